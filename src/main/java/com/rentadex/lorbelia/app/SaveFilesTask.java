/*
 * Handler task that writes a compressed copy of each batch image from its source path to its cache
 * path, then starts the uploads, so each file exists before it is sent.
 */
package com.rentadex.lorbelia.app;

import com.rentadex.lorbelia.utils.BitmapUtils;

class SaveFilesTask implements Runnable {
    final PublishManager owner;

    SaveFilesTask(PublishManager owner) {
        this.owner = owner;
    }

    public void run() {
        for (String cachePath : this.owner.batch.itemsByPath.keySet()) {
           PublishManager.UploadItem uploadItem = this.owner.batch.itemsByPath.get(cachePath);
            BitmapUtils.saveCompressed(uploadItem.cachePath, uploadItem.sourcePath);
        }
        this.owner.uploadPendingFiles();
    }
}
