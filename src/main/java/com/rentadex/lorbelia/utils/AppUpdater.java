/*
 * Runs the in-app update flow. checkUpdate queues a Volley request for the version JSON, and
 * VersionResponseListener or UpdateErrorListener report the outcome through the callback. The
 * caller then passes the download URL to downloadApk or startUpdate, which start a DownloadThread
 * that calls fetchApk and then installApk. fetchApk streams the package to a fixed file and checks
 * that its signing certificates match the installed app's, deleting the file and throwing if they
 * differ. The helper classes read the context and callback fields directly, so setCallback must be
 * called before checkUpdate for results to be seen.
 */
package com.rentadex.lorbelia.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.rentadex.lorbelia.app.BaseApplication;
import com.rentadex.lorbelia.app.VolleyQueues;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

/**
 * 应用升级器
 * 
 * 提示用户进行升级，然后从网络端拉取当前最新版本的安装包，并安装。
 */
public class AppUpdater
{

    /**
     * Read by the listeners and DownloadThread for package info and string resources; if it is
     * null, checkUpdate reports an error instead of sending the request.
     */
    Context         context;

    /**
     * May stay null; every use checks it first, so results are dropped silently when no callback
     * is set.
     */
    UpdateCallback  callback;

    public AppUpdater(Context context)
    {
        this.context = context;
    }

    public void setCallback(UpdateCallback callback)
    {
        this.callback = callback;
    }

    /**
     * 检查应用程序是否需要更新，如果需要更新，触发回调函数。
     */
    public void checkUpdate()
    {
        // No request is queued in this case, so the callback's onError is the only outcome.
        if (context == null)
        {
            if (callback != null)
                callback.onError("context is NULL！");
            return;
        }

        AppConfig.getVersionJsonUrl();
        // The request body is null, which makes Volley's JsonObjectRequest send a GET.
        VolleyQueues.getDefaultQueue().add(
                new UpdateRequest(
                        this,AppConfig.getVersionJsonUrl(), null, new VersionResponseListener(this),
                        new UpdateErrorListener(this)));
    }

    /**
     * @param url 安装包地址
     */
    public void downloadApk(final String url)
    {
        // Returns at once; the fetch and install run on a new thread, and failures come back
        // through the callback's onError.
        new DownloadThread(this,url).start();
    }

    /**
     * Another name of downloadApk, as SettingActivity's confirm listener calls it.
     */
    public void startUpdate(final String url)
    {
        downloadApk(url);
    }

    /**
     * @param url 安装包地址
     * @return 下载后的安装包，无SD卡时为null
     */
    public File fetchApk(final String url)
            throws Exception
    {
        File apkfile = null;
        /* 有无SD卡 */
        String status = Environment.getExternalStorageState();
        // Without mounted external storage, no connection is made and null is returned.
        if (status.equals(Environment.MEDIA_MOUNTED))
        {
            /* 建立一个URL对象 */
            URL URL = new URL(url);

            /* Open a connection to that URL. */
            HttpURLConnection urlConnection = (HttpURLConnection) URL
                    .openConnection();
            // The connect and read timeouts are 5 * 1000 = 5000 ms.
            urlConnection.setConnectTimeout(5 * 1000);
            urlConnection.setReadTimeout(5 * 1000);

            InputStream is = null;
            FileOutputStream fos = null;
            try
            {
                is = urlConnection.getInputStream();

                // The fixed file name means each download overwrites the previous package in that
                // directory.
                apkfile = new File(FileUtils.getApkDir(), "lorbelia.apk");
                fos = new FileOutputStream(apkfile);

                BufferedInputStream bis = new BufferedInputStream(is);
                byte[] buffer = new byte[1024];
                int count = 0;
                int len = 0;
                // Copies in chunks of up to 1024 bytes until read returns -1 at the end of the
                // stream.
                while ((len = bis.read(buffer)) != -1)
                {
                    fos.write(buffer, 0, len);
                    count += len;
                }
                // These closes cover the normal path; the finally block closes again on the
                // failure path, and closing an already closed stream has no effect.
                fos.close();
                bis.close();
                is.close();
            }
            finally
            {
                try
                {
                    if (fos != null)
                        fos.close();
                }
                finally
                {
                    try
                    {
                        if (is != null)
                            is.close();
                    }
                    finally
                    {
                        // Nested finally blocks make disconnect run even if one of the closes
                        // throws.
                        urlConnection.disconnect();
                    }
                }
            }

            // Checked only after the file is fully written and closed; on a mismatch the file is
            // deleted, and the SecurityException reaches DownloadThread, which skips installation.
            if (!matchesAppSignature(apkfile))
            {
                apkfile.delete();
                throw new SecurityException("apk signature mismatch");
            }
        }
        return apkfile;
    }

    /**
     * @param apkfile 安装包
     * @return 安装包签名与当前应用签名一致时为true
     */
    @SuppressWarnings("deprecation")
    private boolean matchesAppSignature(File apkfile)
            throws PackageManager.NameNotFoundException
    {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkfile.getAbsolutePath(),
                PackageManager.GET_SIGNATURES);
        // An archive whose signatures cannot be read counts as a mismatch rather than an error.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0)
            return false;
        PackageInfo installed = pm.getPackageInfo(context.getPackageName(),
                PackageManager.GET_SIGNATURES);
        if (installed.signatures == null || installed.signatures.length == 0)
            return false;
        // Compares as sets, so order and duplicates are ignored: archive {A} against installed {A}
        // is true, and {A, B} against {A} is false.
        return new HashSet<Signature>(Arrays.asList(archive.signatures))
                .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
    }

    /**
     * @param apkfile 安装包
     */
    public void installApk(File apkfile)
    {
        Intent intent = new Intent();

        intent.setAction("android.intent.action.VIEW");

        // The package-archive MIME type lets the system installer handle the VIEW intent; the
        // app's file provider lets it read the file.
        intent.setDataAndType(FileProvider.getUriForFile(BaseApplication.getContext(), context.getPackageName() + ".fileprovider", apkfile),
                "application/vnd.android.package-archive");
        // Lets the installer read the content URI that the file provider issued.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);// 启动安装
    }

    /**
     * @see AppUpdater
     * 
     * 应用更新回调函数，用于提示用户进行相关操作            
     */
    public static interface UpdateCallback
    {
        /**
         * <p>版本更新，有新版本可以更新    
         * 
         * @param versionName
         * @param updateDes
         * @param url
         */
        public void onComplete(String versionName, String updateDes, String url);

        /**
         * <p>获取版本信息出错 
         * 
         * @param msg 错误信息
         */
        public void onError(final String msg);
    }

}
