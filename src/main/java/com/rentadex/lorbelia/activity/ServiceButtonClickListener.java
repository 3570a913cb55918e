package com.rentadex.lorbelia.activity;

import android.view.View;

import com.rentadex.lorbelia.utils.JumpUtil;
import com.lorbelia.protocol.ModelPROTO;

/**
 * A tap on a service's button opens the button's page in the browser.
 */
class ServiceButtonClickListener implements View.OnClickListener {
	final ServiceIntroductionsActivity activity;

	final ModelPROTO.appServiceDescButtonModel buttonModel;

	ServiceButtonClickListener(ServiceIntroductionsActivity activity, ModelPROTO.appServiceDescButtonModel buttonModel) {
		this.activity = activity;
		this.buttonModel = buttonModel;
	}

	@Override
	public void onClick(View v) {
		JumpUtil.openBrowser(activity, buttonModel.getUrl());
	}
}
