package com.rentadex.lorbelia.utils;

import android.os.Environment;

import com.rentadex.lorbelia.app.BaseApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The app's file locations and small file helpers. Directories are made on first use.
 */
public class FileUtils {

    private static String makeDir(File parent, String name) {
        File dir = new File(parent, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** Photos taken or cropped for upload. */
    public static String getImageDir() {
        return makeDir(BaseApplication.getContext().getFilesDir(), "image");
    }

    /** Pictures the user saves from the gallery, in the shared pictures folder when there is one. */
    public static String getCameraDir() {
        File pictures = isExternalStorageWritable()
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) : null;
        if (pictures == null) {
            pictures = BaseApplication.getContext().getFilesDir();
        }
        return makeDir(pictures, "lorbelia");
    }

    /** The file that keeps the session id. */
    public static String getSidFilePath() {
        return new File(BaseApplication.getContext().getFilesDir(), "sid").getAbsolutePath();
    }

    /** The image memory/disk cache's directory. */
    public static String getCachePath() {
        return makeDir(BaseApplication.getContext().getCacheDir(), "image");
    }

    public static String getUrlDrawableCachePath() {
        return makeDir(BaseApplication.getContext().getCacheDir(), "urldrawable");
    }

    /** Where a downloaded update apk is kept. */
    public static String getApkDir() {
        return AppConfig.getDownloadDir();
    }

    public static boolean isExternalStorageWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Makes the parent directories and an empty file at path, if it is not there yet.
     */
    public static boolean createFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            return true;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            LogUtils.warn("FileUtils", "create file " + path + " failed.", e);
            return false;
        }
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.exists() && file.delete();
    }

    /**
     * The file's first line, or "" when the file is missing or unreadable.
     */
    public static String readFirstLine(String path) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(path));
            String line = reader.readLine();
            return line == null ? "" : line;
        } catch (IOException e) {
            return "";
        } finally {
            IoUtils.closeQuietly(reader);
        }
    }

    /**
     * Replaces the file's content with text. A failed write is only logged.
     */
    public static void writeStringToFile(String path, String text) {
        createFile(path);
        FileWriter writer = null;
        try {
            writer = new FileWriter(path, false);
            writer.write(text == null ? "" : text);
        } catch (IOException e) {
            LogUtils.warn("FileUtils", "write file " + path + " failed.", e);
        } finally {
            IoUtils.closeQuietly(writer);
        }
    }
}
