/*
 * Maps Mode ordinals to switch keys: MANUAL_REFRESH_ONLY 1, PULL_FROM_END 2, PULL_FROM_START 3,
 * and 0 for the rest. The same modes have different keys in ModeSwitchMap2 and StateSwitchMaps, so
 * each switch must read its own table.
 */
package com.rentadex.lorbelia.widget;

class ScrollModeSwitchMap {

	static final int[] modeMap = new int[PullToRefreshBase.Mode.values().length];

	static {
		try {
			modeMap[PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY.ordinal()] = 1;
		} catch (NoSuchFieldError nosuchfielderror) {
		}
		try {
			modeMap[PullToRefreshBase.Mode.PULL_FROM_END.ordinal()] = 2;
		} catch (NoSuchFieldError nosuchfielderror1) { }
		
		try {
			modeMap[PullToRefreshBase.Mode.PULL_FROM_START.ordinal()] = 3;
		} catch (NoSuchFieldError nosuchfielderror2) { }
	}
}
