/*
 * Runnable that shows the input panel's current emoji fragment with slide animations, either
 * adding it to the emoji container or showing an instance that is already added, then commits.
 */
package com.rentadex.lorbelia.widget;

import android.support.v4.app.FragmentTransaction;

import com.rentadex.lorbelia.R;

class EmojiFragmentShowTask implements Runnable {
	final InputPanelView panel;
	final boolean attach;

	EmojiFragmentShowTask(InputPanelView panel, boolean attach) {
		this.panel = panel;
		this.attach = attach;
	}

	@Override
	public void run() {
		FragmentTransaction transaction = panel.fragmentManager
				.beginTransaction()
				.setCustomAnimations(R.anim.activity_2_enter_in,
						R.anim.activity_2_back_out);
		// Adding a fragment that is already added throws IllegalStateException, so attach must be
		// true only on first display.
		if (attach)
			transaction.add(
					R.id.emoji_fragment_container,
					panel.currentFragment);
		else
			transaction.show(panel.currentFragment);
		transaction.commit();
	}
}
