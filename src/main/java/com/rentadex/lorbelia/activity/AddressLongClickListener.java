/*
 * One object serves as both the row's long-click handler and the confirm button's handler, and
 * DeleteCancelListener handles cancel. The dialog is built against the owning AddressesActivity,
 * and confirming passes only the address id to that activity's addressApi.
 */
package com.rentadex.lorbelia.activity;

import android.content.DialogInterface;
import android.view.View;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.utils.DialogUtil;

/**
 * A long press asks whether to delete the address; confirming deletes it on the server.
 */
class AddressLongClickListener implements View.OnLongClickListener, DialogInterface.OnClickListener {

	final AddressesActivity activity;

	final byte[] packedAddress;

	final long addressId;

	AddressLongClickListener(AddressesActivity activity, byte[] packedAddress, long addressId) {
		this.activity = activity;
		this.packedAddress = packedAddress;
		this.addressId = addressId;
	}

	@Override
	public boolean onLongClick(View v) {
		DialogUtil.createConfirmDialog(activity,
				activity.getString(R.string.delete_add),
				activity.getString(R.string.delete_add_title),
				R.string.cancel,
				R.string.delete_ok,
				new DeleteCancelListener(activity),
				this).show();
		// Returning true consumes the long press, so the row's ordinary click does not also fire.
		return true;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The which argument is not checked; this object is passed to the dialog only as its
		// confirm handler.
		activity.addressApi.deleteAddress(addressId);
	}
}
