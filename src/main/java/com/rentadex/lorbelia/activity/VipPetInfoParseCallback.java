/*
 * Handles the answer to a get-pet-by-id request. A good answer is parsed into the activity's
 * petInfo, and refreshUI then draws it; an error shows the server's message and makes the scroll
 * view visible.
 */
package com.rentadex.lorbelia.activity;

import android.view.View;
import android.widget.Toast;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.rentadex.lorbelia.utils.LogUtil2;
import com.rentadex.lorbelia.widget.ToastUtil;
import com.lorbelia.protocol.ErrProto;
import com.lorbelia.protocol.InterfaceProto;

/**
 * The pet asked for by id: it becomes the pet the screen shows and compares against.
 */
class VipPetInfoParseCallback implements ResponseHandler.ResponseListener {

	final VipPetDetailInfoActivity.PetInfoCbk cbk;

	VipPetInfoParseCallback(VipPetDetailInfoActivity.PetInfoCbk cbk) {
		this.cbk = cbk;
	}

	@Override
	public void onError(ErrProto.APP_ERROR_CODE code, String errorMessage, ByteString extra) {
		ToastUtil.makeText(cbk.activity, errorMessage, Toast.LENGTH_SHORT).show();
		// The scroll view is shown here even though no pet was loaded.
		cbk.activity.scrollView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onComplete(ByteString response) {
		try {
			cbk.activity.petInfo = InterfaceProto.GetPetByIdRsp.parseFrom(response).getPet();
			// The builder is copied from the freshly parsed pet, before any edits, so later edited
			// values have an unchanged copy to be compared with.
			cbk.activity.originalBuilder = cbk.activity.petInfo.toBuilder();
			cbk.activity.refreshUI();
		} catch (InvalidProtocolBufferException e) {
			LogUtil2.error(VipPetDetailInfoActivity.TAG, "parse data ex on get pet.", e);
		}
	}

}
