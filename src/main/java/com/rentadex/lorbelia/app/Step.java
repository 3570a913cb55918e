/*
 * Runs startup work as timed steps: create maps a type constant to a step class, and execute times
 * runSubSteps, turns any thrown error into a false result and logs the duration for typed steps. A
 * step of type UNKNOWN is a group that creates and executes each listed type in order and stops at
 * the first one that returns false.
 */
package com.rentadex.lorbelia.app;

import android.os.SystemClock;
import android.util.Log;

import com.rentadex.lorbelia.utils.LogUtils;

public class Step implements Runnable {

	public static final int UNKNOWN = 0;
	public static final int LOAD_DATA = 1;
	public static final int MEMORY_CACHE = 2;
	public static final int PROCESS_NAME = 3;
	public static final int PERFORANCE = 4;
	public static final int ASYNC_WAIT = 5;
	public static final int URL_DRAWABLE = 6;
	public static final int CONNECTIVITY = 7;
	public static final int COMMON = 8;
	public static final int SPLASH = 9;
	public static final int DELAY = 10;

	/**
	 * These arrays can be passed as moreSteps with UNKNOWN so that their types run in the listed
	 * order.
	 */
	public static final int[] STEP_GROUP_A = {
			PROCESS_NAME,
			MEMORY_CACHE,
			PERFORANCE,
			COMMON
	};

	public static final int[] STEP_GROUP_B = {
			LOAD_DATA,
			ASYNC_WAIT,
			SPLASH
	};

	public static final int[] STEP_GROUP_C = {
			URL_DRAWABLE,
			CONNECTIVITY
	};

	protected int stepType;
	private int[] subSteps;

	public static Step create(final int type, int[] moreSteps) {
		Step step = null;
		switch (type) {
		case LOAD_DATA:
			step = new LoadDataStep();
			break;
		case MEMORY_CACHE:
			step = new MemoryCacheStep();
			break;
		case PROCESS_NAME:
			step = new ProcessNameStep();
			break;
		case PERFORANCE:
			step = new PerformanceStep();
			break;
		case URL_DRAWABLE:
			step = new InitUrlDrawableStep();
			break;
		case CONNECTIVITY:
			step = new InitConnectStep();
			break;
		case COMMON:
			step = new InitCommonStep();
			break;
		case SPLASH:
			step = new InitSplashStep();
			break;
		case DELAY:
			step = new InitDelayStep();
			break;
		// Types without a case, such as ASYNC_WAIT or any number above DELAY, get a plain Step
		// whose runSubSteps returns true.
		default:
			step = new Step();
			break;
		}
		step.stepType = type;
		// Only a group keeps the list; an UNKNOWN step given null throws inside runSubSteps, and
		// execute reports that as false.
		if (type == UNKNOWN) {
			step.subSteps = moreSteps;
		}
		return step;
	}

	@Override
	public void run() {
		execute();
	}

	public final boolean execute() {
		long start = SystemClock.elapsedRealtime();
		boolean result = false;
		try {
			result = runSubSteps();
		} catch (Throwable ex) {
			LogUtils.error(getTag(), "do step ex.", ex);
		}
		long cost = SystemClock.elapsedRealtime() - start;
		if (stepType != UNKNOWN) {
			Log.d(getTag(), getTag() + " step time cost: " + cost);
		}
		return result;
	}

	protected boolean runSubSteps() {

		if (stepType == UNKNOWN) {
			for (final int stepType : subSteps) {
				Step step = Step.create(stepType, null);
				if (!step.execute()) {
					return false;
				}
			}
		}
		return true;
	}

	protected String getTag() {
		return "Step";
	}
}
