/*
 * Times each Activity lifecycle callback by pairing the before and after hooks of
 * ActivityMonitorController's callback. Each before hook stamps the wall-clock time in a per-phase
 * map keyed by the activity's hashCode. The matching after hook subtracts that stamp from the
 * current time and logs the difference in milliseconds. No map entry is ever removed; it is only
 * overwritten by the next call of that phase for the same hash code. Two static fields expose the
 * last resumed activity's short class name and a count of completed creates.
 */
package com.rentadex.performance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;

/**
 * Activity life cycle use time
 */
public class ActivityLifeCycleTimeUse extends ActivityMonitorController.ActivityLifeCycleCallback {
    /**
     * Each phase has its own map, so a start stamp for one phase cannot overwrite a pending stamp
     * of another phase for the same activity.
     */
    private HashMap<Integer, Long> createTimes = new HashMap<>();
    private HashMap<Integer, Long> destroyTimes = new HashMap<>();
    private HashMap<Integer, Long> newIntentTimes = new HashMap<>();
    private HashMap<Integer, Long> pauseTimes = new HashMap<>();
    private HashMap<Integer, Long> resumeTimes = new HashMap<>();
    private HashMap<Integer, Long> startTimes = new HashMap<>();
    private HashMap<Integer, Long> stopTimes = new HashMap<>();

    /**
     * Holds the literal text "null" until the first resume completes.
     */
    public static String currentActivityName = "null";
    /**
     * Only ever incremented, never decremented on destroy.
     */
    public static int createdCount = 0;

    private void recordTime(HashMap<Integer, Long> hashMap, Activity activity) {
        if (activity != null) {
            // A later put for the same hash code replaces the earlier stamp.
            hashMap.put(activity.hashCode(), System.currentTimeMillis());
        }
    }

    private void logElapsed(HashMap<Integer, Long> hashMap, Activity activity, String msg) {
        if (activity != null) {
            int hashCode = activity.hashCode();
            Long alLong = hashMap.get(hashCode);
            // Nothing is logged if no before hook stored a stamp for this hash code. For example,
            // a stamp of 1000 read at time 1045 logs "use time: 45".
            if (alLong != null) {
                long usedTime = System.currentTimeMillis() - alLong;
                Log.i("Example.Performace", msg + "  activity: " + hashCode + " classname:" + activity.getComponentName().getShortClassName() + " use time: " + usedTime);
            }
        }
    }

    @Override
    public void beforeActivityCreate(Activity activity, Bundle bundle) {
        super.beforeActivityCreate(activity, bundle);
        recordTime(createTimes, activity);
    }

    @Override
    public void afterActivityCreate(Activity activity, Bundle bundle) {
        super.afterActivityCreate(activity, bundle);
        logElapsed(createTimes, activity, "onActivityCreate");
        // Incremented even when the activity is null or no stamp was found, because it sits
        // outside the null checks in logElapsed.
        createdCount++;
    }

    @Override
    public void beforeActivityDestroy(Activity activity) {
        super.beforeActivityDestroy(activity);
        recordTime(destroyTimes, activity);
    }

    @Override
    public void afterActivityDestroy(Activity activity) {
        super.afterActivityDestroy(activity);
        // The destroy stamp stays in the map after it is logged.
        logElapsed(destroyTimes, activity, "onActivityDestroy");
    }

    @Override
    public void beforeActivityNewIntent(Activity activity, Intent intent) {
        super.beforeActivityNewIntent(activity, intent);
        recordTime(newIntentTimes, activity);
    }

    @Override
    public void afterActivityNewIntent(Activity activity, Intent intent) {
        super.afterActivityNewIntent(activity, intent);
        logElapsed(newIntentTimes, activity, "onActivityNewIntent");
    }

    @Override
    public void beforeActivityPause(Activity activity) {
        super.beforeActivityPause(activity);
        recordTime(pauseTimes, activity);
    }

    @Override
    public void afterActivityPause(Activity activity) {
        super.afterActivityPause(activity);
        logElapsed(pauseTimes, activity, "onActivityPause");
    }

    @Override
    public void beforeActivityResume(Activity activity) {
        super.beforeActivityResume(activity);
        recordTime(resumeTimes, activity);
    }

    @Override
    public void afterActivityResume(Activity activity) {
        super.afterActivityResume(activity);
        logElapsed(resumeTimes, activity, "onActivityResume");
        // Set on every completed resume, so it names the most recently resumed activity.
        currentActivityName = activity.getComponentName().getShortClassName();
    }

    @Override
    public void beforeActivityStart(Activity activity) {
        super.beforeActivityStart(activity);
        recordTime(startTimes, activity);
    }

    @Override
    public void afterActivityStart(Activity activity) {
        super.afterActivityStart(activity);
        logElapsed(startTimes, activity, "onActivityStart");
    }

    @Override
    public void beforeActivityStop(Activity activity) {
        super.beforeActivityStop(activity);
        recordTime(stopTimes, activity);
    }

    @Override
    public void afterActivityStop(Activity activity) {
        super.afterActivityStop(activity);
        logElapsed(stopTimes, activity, "onActivityStop");
    }
}
