/*
 * A startup Step that reports success at once and names itself with a fixed string.
 */
package com.rentadex.lorbelia.app;

public class InitDatabaseStep extends Step{
    @Override
    protected boolean doStep() {

        return true;
    }

    @Override
    protected String getStepName() {
        return "InitDatabaseStep";
    }
}
