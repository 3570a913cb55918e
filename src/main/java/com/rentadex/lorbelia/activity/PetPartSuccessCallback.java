/*
 * Handles a parsed region-detail reply for PetOrganActivity. The JSON is turned back into the
 * protocol response, and its bytes are stored under the command's name. The current region and its
 * examination history are then handed to the activity, which redraws.
 */
package com.rentadex.lorbelia.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.rentadex.lorbelia.data.CheckReportParser;
import com.rentadex.lorbelia.data.LocalDataStore;
import com.lorbelia.protocol.CMDProto;
import com.lorbelia.protocol.InterfaceProto;

/**
 * The region detail arrived: it is kept for the next opening of the screen and shown.
 */
class PetPartSuccessCallback implements CheckReportParser.CheckReportParserCallback {

	final PetOrganActivity activity;

	PetPartSuccessCallback(PetOrganActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onParsetCheckReportSuccess(String json) {
		InterfaceProto.GetPetExamineRegionProblemDetailRsp rsp = JSON.parseObject(json,
				InterfaceProto.GetPetExamineRegionProblemDetailRsp.class);
		// The key is the command enum's string, so a later read must use that same string; the
		// stored value is the protobuf bytes, not the JSON.
		LocalDataStore.getInstance().putData(
				CMDProto.APP_COMMAND.GetPetExamineRegionProblemDetail.toString(), rsp.toByteArray());
		// Both fields are assigned before refreshViews is called, and the empty view is hidden
		// first, so the new content is not left covered.
		activity.curRegion = rsp.getCurRegionExamin();
		activity.regionExamineList = rsp.getRegionExaminListList();
		activity.emptyView.setVisibility(View.GONE);
		activity.refreshViews();
	}
}
