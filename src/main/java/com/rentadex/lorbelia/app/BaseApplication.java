/*
 * Application object that publishes itself as a static instance and runs the startup Step groups
 * on creation. Group A runs inline, group C runs through AppHandler, and group B runs only in the
 * main process. It also keeps weak references to live BaseActivity screens so that all of them can
 * be finished at once, as logout does.
 */
package com.rentadex.lorbelia.app;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.rentadex.image.ImageLoader;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.activity.BaseActivity;
import com.rentadex.lorbelia.message.DispatchHandler;
import com.rentadex.lorbelia.message.MessageDispatcher;
import com.rentadex.lorbelia.utils.AppConfig;
import com.rentadex.lorbelia.utils.LogUtils;
import com.rentadex.lorbelia.widget.ToastBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BaseApplication extends MultiDexApplication {
	
	/**
	 * Newest first, since addActivity inserts at index 0. Weak references let activities be
	 * collected even if they are never removed from the list.
	 */
	public final List<WeakReference<BaseActivity>> activities = new ArrayList<WeakReference<BaseActivity>>();

	private static BaseApplication instance;

	/**
	 * 获得 BaseApplication 本身的实例。
	 */
	public static BaseApplication getInstance() {
		return instance;
	}

	/**
	 * 获得 BaseApplication 本身的实例。
	 */
	public static Context getContext() {
		return instance;
	}

	public static String packageName = "";

	public static String mainProcessName;
	
	
	/**
	 * Initialised before dataStore by textual order, so dataStore is built from an already created
	 * dispatcher.
	 */
	public static MessageDispatcher accountManager = MessageDispatcher.getInstance();
	
	public static DispatchHandler dataStore = DispatchHandler.getInstance(accountManager);

	@Override
	public void onCreate() {
		
		// Once instance is set, later calls return immediately, so the startup steps run only
		// once.
		if(instance != null){
			return;
		}
		packageName = getPackageName();
		instance = this;
		super.onCreate();

		Step.create(0, Step.STEP_GROUP_A).execute();

		AppHandler.runStep(Step.create(0, Step.STEP_GROUP_C));

		if (packageName.equals(mainProcessName)) {
			AppHandler.runStep(Step.create(0, Step.STEP_GROUP_B));
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		
		if (AppConfig.isDebug()) {
			ToastBuilder toast = new ToastBuilder(this);
			toast.setMessageRes(R.string.low_memory);
			toast.show();
		}

		LogUtils.d("BaseApplication", "----> onLowMemory <----");

		ImageLoader.clearMemoryCache();
	}
	
	
	public void addActivity(BaseActivity activity) {
		activities.add(0, new WeakReference<BaseActivity>(activity));
	}

	public void removeActivity(BaseActivity activity) {
		// WeakReference does not override equals, so match on the referent
		for (int i = activities.size() - 1; i >= 0; i--) {
			WeakReference<BaseActivity> ref = activities.get(i);
			if (ref != null && ref.get() == activity) {
				activities.remove(i);
			}
		}
	}

	public void finishAllActivities() {
		// Walks from the end so that removals do not shift indices still to be visited. Cleared
		// references and activities already finishing are dropped. Live activities are asked to
		// finish but keep their entry until removeActivity or a later pass removes it.
		for (int i = activities.size() - 1; i >= 0; i--) {
			WeakReference<BaseActivity> ref = activities.get(i);
			BaseActivity activity = ref != null ? ref.get() : null;
			if (activity == null) {
				activities.remove(i);
			} else if (!activity.isFinishing()) {
				activity.finish();
			} else {
				activities.remove(i);
			}
		}
	}
	
	public static boolean isMainProcess() {
		return packageName.equals(mainProcessName);
	}
}
