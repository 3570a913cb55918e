package com.rentadex.lorbelia.activity;

import android.content.DialogInterface;

/**
 * Confirm button of the delete-address dialog: deletes the edited address on the server.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {

	final UDAddressActivity activity;

	DeleteConfirmListener(UDAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.addressRequester.deleteAddress(activity.addressBuilder.getAddrId());
	}
}
