/*
 * Runs fetchApk and then installApk off the main thread. If either step throws, the error is
 * posted to the main handler as the update_error message and the stack trace is printed.
 */
package com.rentadex.lorbelia.utils;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.AppHandler;

import java.io.File;

/**
 * 
 *         下载线程
 */
class DownloadThread extends Thread
{

    final AppUpdater updater;
    final String url;

    DownloadThread(AppUpdater updater, String url)
    {
        super();
        this.updater = updater;
        this.url = url;
    }

    @Override
    public void run()
    {
        File apkfile;
        try
        {
            // If this throws, installApk is skipped.
            apkfile = updater.fetchApk(url);
            updater.installApk(apkfile);
        } catch (Exception e)
        {
            // The callback touches the screen, so it is told on the main thread.
            if (updater.callback != null)
                AppHandler.getMainHandler().post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        updater.callback.onError(updater.context
                                .getString(R.string.update_error));
                    }
                });
            e.printStackTrace();
        }
    }
}
