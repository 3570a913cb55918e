/*
 * Startup step for shared setup that runs in a fixed order: environment first, then the account is
 * restored, messaging is asked to connect, platform parameters and server time are loaded, and
 * network watching starts last. The step always reports success.
 */
package com.rentadex.lorbelia.app;

import com.rentadex.lorbelia.utils.AppConfig;
import com.rentadex.lorbelia.utils.AppInitializer;
import com.rentadex.lorbelia.utils.TimeFormatterUtils;

/**
 * 初始化公共部分.
 */
public class InitCommonStep extends Step {

    @Override
    protected String getTag() {
        return "InitCommonStep";
    }

    @Override
    protected boolean runSubSteps() {
        // 初始化开发环境.
        AppConfig.initEnvironment();
        // 恢复用户信息.
        AccountManager.getInstance();

        // 初始化消息管理器.
        MessageManager.getInstance().connectIfNeeded();

        // 初始化平台在线参数.
        AppInitializer.init();
        // 初始化服务器时间戳.
        TimeFormatterUtils.initServerTime();
        // Network watching gets the application context and starts only after messaging has
        // already been asked to connect.
        NetworkChangeListener.getInstance().init(BaseApplication.getContext());
        return true;
    }

}
