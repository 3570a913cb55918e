package com.rentadex.lorbelia.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.AppHandler;
import com.rentadex.lorbelia.app.SplashManager;
import com.rentadex.lorbelia.app.Step;
import com.rentadex.lorbelia.utils.AppInitializer;
import com.rentadex.lorbelia.utils.DisplayUtils;

public class SplashActivity extends BaseActivity {
    private static final String TAG = "SplashActivity";
    private ImageView splashImage;
    private ImageView defaultSplashImage;
    private Runnable splashNavigator;
    public static final String KEY_FIRST_OPEN = "key-first3";

    // yyb publish
    public static final String CHANNEL_YYB = "10001";
    public static final String CHANNEL_HUAWEI = "10012";
    public static final String CHANNEL_MEIZU = "10014";
    public static final String CHANNEL_OPPO = "10013";
    public static final String CHANNEL_360 = "10002";
    public static final String CHANNEL_BAIDU = "10003";
    public static final String CHANNEL_ANDROID = "10006";
    public static final String CHANNEL_91 = "10007";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (splashNavigator != null) {
            AppHandler.getHandler().removeCallbacks(splashNavigator);
            splashNavigator = null;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

     private ImageView channelImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // App initialisation runs before the layout is set or SplashManager is used.
        AppInitializer.getInstance().init();
        setContentView(R.layout.activity_splash);
        splashImage = (ImageView) findViewById(R.id.splash_image);
        channelImage = (ImageView)findViewById(R.id.splash_yyb);
        defaultSplashImage = (ImageView) findViewById(R.id.splash_default_image);
        // When SplashManager has no drawable, the layout's default splash image stays visible.
        Drawable drawable = SplashManager.getInstance().getSplashDrawable();
        if (drawable != null) {
            splashImage.setImageDrawable(drawable);
            splashImage.setVisibility(View.VISIBLE);
            defaultSplashImage.setVisibility(View.GONE);
        }

        // CHANNEL_BAIDU, CHANNEL_91 and CHANNEL_ANDROID share one badge. CHANNEL_OPPO and any
        // unknown or null channel fall through to the hidden badge.
        String channelId = DisplayUtils.getChannel(this);
        if(CHANNEL_YYB.equals(channelId)){
            channelImage.setVisibility(View.VISIBLE);
            channelImage.setImageResource(R.drawable.yyb_publish);

        }else if(CHANNEL_HUAWEI.equals(channelId)){

            channelImage.setVisibility(View.VISIBLE);
            channelImage.setImageResource(R.drawable.huawei_publish);
        }else if(CHANNEL_360.equals(channelId)){

            channelImage.setVisibility(View.VISIBLE);
            channelImage.setImageResource(R.drawable.qihu_publish);
        }else if(CHANNEL_BAIDU.equals(channelId)
                || CHANNEL_91.equals(channelId)
                || CHANNEL_ANDROID.equals(channelId)){
            channelImage.setVisibility(View.VISIBLE);
            channelImage.setImageResource(R.drawable.baidu_publish);
        }else if(CHANNEL_MEIZU.equals(channelId)){
            channelImage.setVisibility(View.VISIBLE);
            channelImage.setImageResource(R.drawable.meizu_publish);
        }else{
            channelImage.setVisibility(View.GONE);
        }


        // SplashNavigator runs 2000 ms after onCreate, while the Step below is posted to run right
        // away.
        splashNavigator = new SplashNavigator(this);
        AppHandler.getHandler().postDelayed(splashNavigator, 2000);
        AppHandler.post(Step.create(10, null));
        logVersionInfo();
    }

    private void logVersionInfo() {
        PackageInfo info = null;
        try {
            // Looks up this app's own package. A failure is only logged, and that line is skipped.
            info = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (info != null) {
            Log.i(TAG, "version name: " + info.versionName + " | " + "code: " + info.versionCode);
        }
        ApplicationInfo appInfo = null;
        try {
            appInfo = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (appInfo != null) {
            // Bundle.getInt returns 0 when InstallChannel is absent or not stored as an int.
            int channel = appInfo.metaData.getInt("InstallChannel");
            Log.i(TAG, "InstallChannel: " + channel);
        }
    }

}
