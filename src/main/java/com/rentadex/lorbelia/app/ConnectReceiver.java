/*
 * Keeps an alarm going by rescheduling it. Each ACTION_ALARM broadcast this receiver gets sets the
 * next alarm, so one call to scheduleAlarm starts a chain that fires roughly every three hours.
 */
package com.rentadex.lorbelia.app;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.rentadex.lorbelia.utils.LogUtils;

public class ConnectReceiver extends BroadcastReceiver {
	
	/**
	 * 10,800,000 ms, which is three hours, added to elapsedRealtime for each alarm.
	 */
	private static long alarmInterval = 10800000L;

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		LogUtils.d("ConnectReceiver", "onReceive, action: " + action);

		if ("com.lind.lorbelia.ACTION_ALARM".equals(action)) {
			scheduleAlarm();
		} else if ("io.rong.push.message".equals(action)) {
			
		}
	}
	
	public static void scheduleAlarm() {
		Context context = BaseApplication.getContext();
		Intent intent = new Intent();
		intent.setClassName(context, ConnectReceiver.class.getName());
		intent.setAction("com.lind.lorbelia.ACTION_ALARM");

		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		// FLAG_CANCEL_CURRENT with request code 0 cancels any earlier pending intent of this kind,
		// so repeated scheduling leaves a single alarm. ELAPSED_REALTIME does not wake a sleeping
		// device; the alarm is delivered when the device next wakes.
		PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0,
				intent, PendingIntent.FLAG_CANCEL_CURRENT);
		alarmManager.set(AlarmManager.ELAPSED_REALTIME,
				SystemClock.elapsedRealtime() + alarmInterval, alarmIntent);
	}
}
