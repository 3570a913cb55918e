/*
 * Maps Mode ordinals to switch keys: PULL_FROM_END gives 1, PULL_FROM_START gives 2, and any other
 * mode gives 0. A NoSuchFieldError guard on each entry leaves that slot at 0 instead of failing
 * class loading.
 */
package com.rentadex.lorbelia.widget;

class ModeSwitchMap2 {

	static final int[] modeMap = new int[PullToRefreshBase.Mode.values().length];

	static {
		try {
			modeMap[PullToRefreshBase.Mode.PULL_FROM_END.ordinal()] = 1;
		} catch (NoSuchFieldError nosuchfielderror) {
		}
		try {
			modeMap[PullToRefreshBase.Mode.PULL_FROM_START.ordinal()] = 2;
		} catch (NoSuchFieldError nosuchfielderror1) {
		}
	}
}
