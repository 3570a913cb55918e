/*
 * Offers one pair of hooks for each activity life-cycle step: create, destroy, new intent, pause,
 * resume, start and stop. Each pair has a before hook and an after hook, declared as empty methods
 * on an abstract class, so a subclass overrides only the steps it needs. Nothing in this class
 * calls the hooks. Whatever drives them must call the before hook ahead of the step and the after
 * hook once the step is done.
 */
package com.rentadex.performance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Activity life-cycle monitoring.
 */
public class ActivityMonitorController {

    /**
     * Hooks called before and after each life-cycle step of an activity; each does nothing here,
     * for subclasses to override.
     */
    public static abstract class ActivityLifeCycleCallback {

        public void beforeActivityCreate(Activity activity, Bundle bundle) {
        }

        public void afterActivityCreate(Activity activity, Bundle bundle) {
        }

        public void beforeActivityDestroy(Activity activity) {
        }

        public void afterActivityDestroy(Activity activity) {
        }

        /**
         * intent is the new intent delivered to an activity that is already running.
         */
        public void beforeActivityNewIntent(Activity activity, Intent intent) {
        }

        public void afterActivityNewIntent(Activity activity, Intent intent) {
        }

        public void beforeActivityPause(Activity activity) {
        }

        public void afterActivityPause(Activity activity) {
        }

        public void beforeActivityResume(Activity activity) {
        }

        public void afterActivityResume(Activity activity) {
        }

        public void beforeActivityStart(Activity activity) {
        }

        public void afterActivityStart(Activity activity) {
        }

        public void beforeActivityStop(Activity activity) {
        }

        public void afterActivityStop(Activity activity) {
        }
    }
}
