package com.rentadex.lorbelia.activity;

/**
 * Shows or hides the suggestion panel, after the action panel has been switched.
 */
class PanelVisibilityTask implements Runnable {

	final UDAddressActivity activity;

	final int visibility;

	PanelVisibilityTask(UDAddressActivity activity, int visibility) {
		this.activity = activity;
		this.visibility = visibility;
	}

	@Override
	public void run() {
		activity.uiPanel1.setVisibility(visibility);
	}
}
