/*
 * Empties the image directory on whichever thread runs it, sending a media scan broadcast for each
 * file it removes.
 */
package com.rentadex.lorbelia.app;

import android.content.Intent;
import android.net.Uri;

import com.rentadex.lorbelia.utils.FileUtils;

import java.io.File;

class FileCleanupTask implements Runnable {

    final AccountManager owner;

    FileCleanupTask(AccountManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Delete all files in the image directory and notify the media scanner.
        File dir = new File(FileUtils.getImageDir());
        // listFiles returns null when the directory is missing or cannot be listed, and in that
        // case nothing is deleted.
        File files[] = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.exists()) {
                    f.delete();
                    // The scan broadcast carries the file's URI and goes out whether or not delete
                    // succeeded.
                    BaseApplication.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(f)));
                }
            }
        }
    }
}
