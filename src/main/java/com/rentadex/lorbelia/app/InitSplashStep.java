package com.rentadex.lorbelia.app;

public class InitSplashStep extends Step {

    @Override
    protected boolean runSubSteps() {
        // Refreshes the splash content. The step returns true whatever the refresh does.
        SplashManager.getInstance().refresh();
        return true;
    }

    @Override
    protected String getTag() {
        return "InitSplashStep";
    }
}
