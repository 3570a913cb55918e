package com.rentadex.lorbelia.utils;

import com.rentadex.lorbelia.R;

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
            // Any failure here, including a signature mismatch, is reported as update_error.
            apkfile = updater.fetchApk(url);
            updater.installApk(apkfile);
        } catch (Exception e)
        {
            if (updater.callback != null)
                updater.callback.onError(updater.context
                        .getString(R.string.update_error));
            e.printStackTrace();
        }
    }
}
