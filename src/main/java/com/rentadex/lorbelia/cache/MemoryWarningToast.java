/*
 * Runnable that MemoryCache posts to the app handler. It shows a long toast naming the oversize
 * key and its size in whole kilobytes, so 20000 bytes shows as 19.
 */
package com.rentadex.lorbelia.cache;

import android.widget.Toast;

import com.rentadex.lorbelia.app.BaseApplication;

class MemoryWarningToast implements Runnable {
    final MemoryCache owner;
    final String key;
    final int sizeBytes;

    MemoryWarningToast(MemoryCache owner, String key, int sizeBytes) {
        this.owner = owner;
        this.key = key;
        this.sizeBytes = sizeBytes;
    }

    @Override
    public void run() {
        String log = "内存警告！" + key + "内存为：" + sizeBytes / 1024 + "K";
        Toast.makeText(BaseApplication.getInstance(), log, Toast.LENGTH_LONG).show();
    }
}
