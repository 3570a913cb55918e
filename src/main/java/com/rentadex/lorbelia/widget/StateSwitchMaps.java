/*
 * Builds four lookup tables that turn the ordinals of PullToRefreshBase's AnimationStyle, Mode,
 * State and Orientation enums into fixed positive switch keys, with 0 for any constant not listed.
 * Each table is sized from its enum's values(), so every ordinal has a slot. Each assignment sits
 * in its own NoSuchFieldError guard, so a constant missing at run time leaves its slot at 0
 * instead of stopping class initialisation.
 */
package com.rentadex.lorbelia.widget;

class StateSwitchMaps {
	static final int[] animationStyleMap = new int[PullToRefreshBase.AnimationStyle.values().length];
	static final int[] modeMap;
	static final int[] stateMap;
	static final int[] orientationMap;

	static {
		try {
			animationStyleMap[PullToRefreshBase.AnimationStyle.ROTATE.ordinal()] = 1;
		} catch (NoSuchFieldError nosuchfielderror) {
		}
		try {
			animationStyleMap[PullToRefreshBase.AnimationStyle.FLIP.ordinal()] = 2;
		} catch (NoSuchFieldError nosuchfielderror1) {
		}
		// modeMap gives PULL_FROM_END 1, PULL_FROM_START 2, MANUAL_REFRESH_ONLY 3 and BOTH 4. The
		// first two match ModeSwitchMap2, but ScrollModeSwitchMap numbers the same modes
		// differently.
		modeMap = new int[PullToRefreshBase.Mode.values().length];
		try {
			modeMap[PullToRefreshBase.Mode.PULL_FROM_END.ordinal()] = 1;
		} catch (NoSuchFieldError nosuchfielderror2) {
		}
		try {
			modeMap[PullToRefreshBase.Mode.PULL_FROM_START.ordinal()] = 2;
		} catch (NoSuchFieldError nosuchfielderror3) {
		}
		try {
			modeMap[PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY.ordinal()] = 3;
		} catch (NoSuchFieldError nosuchfielderror4) {
		}
		try {
			modeMap[PullToRefreshBase.Mode.BOTH.ordinal()] = 4;
		} catch (NoSuchFieldError nosuchfielderror5) {
		}
		// stateMap numbers six states in the order listed, from RESET as 1 to OVERSCROLLING as 6.
		stateMap = new int[PullToRefreshBase.State.values().length];
		try {
			stateMap[PullToRefreshBase.State.RESET.ordinal()] = 1;
		} catch (NoSuchFieldError nosuchfielderror6) {
		}
		try {
			stateMap[PullToRefreshBase.State.PULL_TO_REFRESH.ordinal()] = 2;
		} catch (NoSuchFieldError nosuchfielderror7) {
		}
		try {
			stateMap[PullToRefreshBase.State.RELEASE_TO_REFRESH.ordinal()] = 3;
		} catch (NoSuchFieldError nosuchfielderror8) {
		}
		try {
			stateMap[PullToRefreshBase.State.REFRESHING.ordinal()] = 4;
		} catch (NoSuchFieldError nosuchfielderror9) {
		}
		try {
			stateMap[PullToRefreshBase.State.MANUAL_REFRESHING.ordinal()] = 5;
		} catch (NoSuchFieldError nosuchfielderror10) {
		}
		try {
			stateMap[PullToRefreshBase.State.OVERSCROLLING.ordinal()] = 6;
		} catch (NoSuchFieldError nosuchfielderror11) {
		}
		// orientationMap gives HORIZONTAL 1 and VERTICAL 2, with no other orientation keyed.
		orientationMap = new int[PullToRefreshBase.Orientation.values().length];
		try {
			orientationMap[PullToRefreshBase.Orientation.HORIZONTAL.ordinal()] = 1;
		} catch (NoSuchFieldError nosuchfielderror12) {
		}
		try {
			orientationMap[PullToRefreshBase.Orientation.VERTICAL.ordinal()] = 2;
		} catch (NoSuchFieldError nosuchfielderror13) {
		}
	}
}
