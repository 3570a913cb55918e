/*
 * Posts a notification from a prepared builder when run, building it at that moment and sending it
 * through the system notification service.
 */
package com.rentadex.lorbelia.app;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

class NotifyTask implements Runnable {

    final MessageManager owner;
    final Context context;
    final NotificationCompat.Builder builder;

    NotifyTask(MessageManager owner, Context context, NotificationCompat.Builder builder){
        this.owner = owner;
        this.context = context;
        this.builder = builder;
    }

    /**
     * The fixed id 99999 means each post replaces the notification previously posted with that id
     * instead of adding another.
     */
    @Override
    public void run() {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(99999, this.builder.build());
    }
}
