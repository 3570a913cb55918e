/*
 * Checks a JSON endpoint for a newer build through the default Volley queue. It then downloads the
 * offered APK on a worker thread, confirms that the APK has this app's package name and signing
 * certificates, and hands it to the system installer through a FileProvider content Uri. Both
 * paths report only through the single listener, which is read when each result arrives, so it
 * should be set before checkUpdate or downloadUpdate. The context serves package lookups, strings
 * and the start of the installer.
 */
package com.rentadex.lorbelia.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.BaseApplication;
import com.rentadex.lorbelia.app.VolleyQueues;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONObject;

public class UpdateUtil {
    /**
     * Optional: every callback site checks it for null, so results are dropped silently when it is
     * unset.
     */
    private OnUpdateListener listener;
    private Context context;

    public UpdateUtil(Context context) {
        this.context = context;
    }

    public void setOnUpdateLinstener(OnUpdateListener l) {
        this.listener = l;
    }

    /**
     * 判断最新版本
     */
    public void checkUpdate() {
        // A null context fails at once through onError and no request is queued.
        if (context == null) {
            if (listener != null) {
                listener.onError("context is NULL！");
            }
            return;
        }
        // 判断版本
        Global.getUpdateUrl();
        JsonObjectRequest jsonObjectRequest =
                new JsonObjectRequest(Global.getUpdateUrl(), null, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject arg) {
                        try {
                            // A response without versionCode ends with no callback at all.
                            if (arg != null && arg.has("versionCode")) {
                                int versionCode = arg.getInt("versionCode");
                                String packageName = context.getPackageName();
                                int currentVersionCode =
                                        context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
                                // Compares the server's integer versionCode with the installed
                                // one. A server value of 42 over an installed 40 offers the
                                // update, while an equal or lower code reports update_new through
                                // onError.
                                if (versionCode > currentVersionCode) {
                                    // 需要更新
                                    if (!arg.isNull("downloadUrl") && listener != null) { // 回调结果
                                        String versionName = arg.optString("versionName");
                                        // The list field reaches the listener as onComplete's
                                        // content argument.
                                        String list = arg.optString("list");
                                        String downloadUrl = arg.optString("downloadUrl");
                                        listener.onComplete(versionName, list, downloadUrl);
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.onError(context.getString(R.string.update_new));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // JSON type errors and a failed package lookup end here and reach the
                            // listener as onError with the exception message.
                            e.printStackTrace();
                            if (listener != null) {
                                listener.onError(e.getMessage());
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        if (listener != null) {
                            listener.onError(arg0.getMessage());
                        }
                    }
                }) {
                    @Override
                    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                        // Decodes the body as UTF-8 whatever the response headers say. Any parse
                        // failure becomes a ParseError, which Volley routes to the error listener
                        // above.
                        Response<JSONObject> returnResponse;
                        try {
                            JSONObject jsonObject = new JSONObject(new String(response.data, "UTF-8"));
                            returnResponse =
                                    Response.success(jsonObject, HttpHeaderParser.parseCacheHeaders(response));
                        } catch (UnsupportedEncodingException e) {
                            returnResponse = Response.error(new ParseError(e));
                        } catch (Exception je) {
                            returnResponse = Response.error(new ParseError(je));
                        }
                        return returnResponse;
                    }
                };
        VolleyQueues.getDefaultQueue().add(jsonObjectRequest);
    }

    /**
     * 下载并安装新版本
     */
    public void downloadUpdate(final String url) {
        // The download runs off the calling thread, so onError from here is invoked on this worker
        // thread. Any exception, including the signature mismatch below, is reported as the
        // update_error string.
        Thread downLoadThread = new Thread() {
            @Override
            public void run() {
                try {
                    File apkFile = downloadApk(url);
                    // A mismatching file is deleted before installation is refused, so it does not
                    // stay in the download directory.
                    if (apkFile != null && !matchesInstalledPackage(apkFile)) {
                        apkFile.delete();
                        throw new SecurityException("Downloaded APK does not match the installed package");
                    }
                    installApk(apkFile);
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onError(context.getString(R.string.update_error));
                    }
                    e.printStackTrace();
                }
            }
        };
        downLoadThread.start();
    }

    /**
     * Returns false when the archive cannot be parsed, names another package or carries no
     * signatures. Otherwise it compares the two signature sets, so order and duplicates do not
     * matter, only matching certificates. A NameNotFoundException for the installed package
     * propagates to the caller's catch.
     */
    private boolean matchesInstalledPackage(File apkFile) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !context.getPackageName().equals(archive.packageName)
                || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        return installed.signatures != null
                && new HashSet<>(Arrays.asList(installed.signatures)).equals(new HashSet<>(Arrays.asList(archive.signatures)));
    }

    /**
     * 下载APK
     */
    public File downloadApk(String url) throws Exception {
        // Returns null without any network access when external storage is not mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            URL requestUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) requestUrl.openConnection();
            // 5000 ms bounds establishing the connection and each read.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
            inputStream = conn.getInputStream();
            int totalSize = 0;
            // The file name is fixed, so each download overwrites the previous APK.
            File saveFile = new File(FileUtil.getAPKDir(), "lorbelia.apk");
            fileOutputStream = new FileOutputStream(saveFile);
            BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);

            byte[] buffer = new byte[1024];
            int readSize;
            while ((readSize = bufferedInputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, readSize);
                totalSize += readSize;
            }

            fileOutputStream.close();
            bufferedInputStream.close();
            inputStream.close();
            return saveFile;
            } finally {
                // The nested finally blocks make the output close, the input close and the
                // disconnect each run even if an earlier step throws.
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                } finally {
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } finally {
                        conn.disconnect();
                    }
                }
            }
        }
        return null;
    }

    /**
     * 安装APK
     */
    public void installApk(File apkFile) {
        // The authority must match the provider declared as the package name plus .fileprovider,
        // and getUriForFile throws IllegalArgumentException for files outside that provider's
        // configured paths.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // A content Uri of the app's file provider, readable by the installer it is handed to.
        intent.setDataAndType(FileProvider.getUriForFile(BaseApplication.getContext(), context.getPackageName() + ".fileprovider", apkFile),
                "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * onComplete carries the server's versionName, list text and downloadUrl, and onError carries
     * a message or a localized string.
     */
    public static interface OnUpdateListener {
        public void onError(String error);

        public void onComplete(String versionName, String content, String downloadUrl);
    }

}
