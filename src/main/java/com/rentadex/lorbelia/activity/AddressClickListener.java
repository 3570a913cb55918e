/*
 * Holds the tapped row's packed address bytes and hands that same array to the activity's editor
 * on click.
 */
package com.rentadex.lorbelia.activity;

import android.view.View;

/**
 * Opens the editor on the tapped address.
 */
class AddressClickListener implements View.OnClickListener {

	final AddressesActivity activity;

	final byte[] packedAddress;

	AddressClickListener(AddressesActivity activity, byte[] packedAddress) {
		this.activity = activity;
		this.packedAddress = packedAddress;
	}

	@Override
	public void onClick(View v) {
		activity.openEditor(packedAddress);
	}
}
