/*
 * Startup step that only runs AppInitializer.init, the same call InitCommonStep makes, and always
 * succeeds.
 */
package com.rentadex.lorbelia.app;

import com.rentadex.lorbelia.utils.AppInitializer;

public class LoadDataStep extends Step {

    @Override
    protected String getTag() {
        return "LoadDataStep";
    }

    @Override
    protected boolean runSubSteps() {
        AppInitializer.init();
        return true;
    }

}
