/*
 * Deferred startup step that first syncs conversation user ids, then sets up crash reporting and
 * usage statistics and initialises the image SDK with debug logging off. After that it reloads
 * cached user action and interface stats and finally asks the server for the user's profile. A
 * statistics start failure is logged and swallowed, so the step always returns true.
 */
package com.rentadex.lorbelia.app;

import android.content.Context;

import com.rentadex.lorbelia.stat.InterfaceStatManager;
import com.rentadex.lorbelia.stat.UserActionStatManager;
import com.rentadex.lorbelia.utils.DisplayUtils;
import com.rentadex.lorbelia.utils.LogUtils;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatReportStrategy;
import com.tencent.stat.StatService;

import org.lasque.tusdk.core.TuSdk;

/**
 * 延迟初始化的内容.
 */
public class InitDelayStep extends Step {

    @Override
    protected String getTag() {
        return "InitDelayStep";
    }

    @Override
    protected boolean runSubSteps() {
        MessageManager.getInstance().syncConversationUserIds();
        // 初始化异常收集系统.
        initCrashReport();

        // 初始化行为收集系统.
        initStatistics();

        // 初始化图片处理SDK
        TuSdk.enableDebugLog(false);
        // The SDK is initialised with the application context, not the base context.
        TuSdk.init(BaseApplication.getContext().getApplicationContext(),
                "YOUR_TUSDK_APP_KEY");

        // 初始化UserActionStat
        UserActionStatManager.getInstance().loadCachedStats();

        // 启动时先申请一次 InterfaceStat
        InterfaceStatManager.getInstance().loadCachedStats();

        // 启动时从服务端取用户资料
        AccountManager.getInstance().refreshProfile();

        return true;
    }

    /**
     * Configures Bugly with this build's channel and version name, read through DisplayUtils, and
     * a report delay of 5 * 1000 = 5000, using the application context for every call.
     */
    private void initCrashReport() {
        Context context = BaseApplication.getInstance().getApplicationContext();
        CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(
                BaseApplication.getInstance().getApplicationContext());
        userStrategy.setAppChannel(DisplayUtils.getChannel(BaseApplication.getInstance()
                .getApplicationContext()));
        userStrategy.setAppVersion(DisplayUtils.getVersionName(BaseApplication.getInstance()
                .getApplicationContext()));
        userStrategy.setAppReportDelay(5 * 1000);
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", true, userStrategy);
    }

    private void initStatistics() {
        StatConfig.setDebugEnable(false);
        // MTA is told not to catch exceptions itself; crash collection in this step is done by the
        // Bugly setup above.
        StatConfig.setAutoExceptionCaught(false);
        StatConfig.setStatSendStrategy(StatReportStrategy.APP_LAUNCH);
        try {
            // A failed start throws MtaSDkException, which is logged below and not rethrown, so
            // the step still succeeds.
            StatService.startStatService(BaseApplication.getContext(), "YOUR_MTA_APP_KEY", "2.0.2");
        } catch (MtaSDkException e) {
            // MTA初始化失败
            LogUtils.info("MTA start failed.");
            LogUtils.info(String.valueOf(e));
        }
    }

}
