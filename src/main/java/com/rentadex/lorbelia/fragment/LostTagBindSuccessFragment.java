/*
 * Shows the confirmation screen after a tag is bound, with the pet and tag id in the header and a
 * button that leads to a home tab. For as long as it exists it is the host activity's back
 * listener: it registers in onCreate, unregisters in onDestroy, and onBack finishes the whole
 * activity instead of going back to earlier screens. The host must be a PreventLostTagActivity, or
 * the casts throw ClassCastException.
 */
package com.rentadex.lorbelia.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.activity.PreventLostTagActivity;
import com.rentadex.lorbelia.widget.LostTagHeader;
import com.lorbelia.protocol.CommonDataProto;

public class LostTagBindSuccessFragment extends BaseFragment implements PreventLostTagActivity.OnBackListener {

	private LostTagHeader header;
	private Button bindButton;
	private CommonDataProto.PetInfo petInfo;
	private long tagId;

	/**
	 * Uses the same argument keys as LostTagBindFragment; onCreate reads them back.
	 */
	public static LostTagBindSuccessFragment newInstance(CommonDataProto.PetInfo petInfo, long tagId) {
		LostTagBindSuccessFragment fragment = new LostTagBindSuccessFragment();
		Bundle args = new Bundle();
		args.putSerializable("key_pet_info", petInfo);
		args.putLong("key_tagid", tagId);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((PreventLostTagActivity) activity).registerOnBackListener(this);
		petInfo = (CommonDataProto.PetInfo) getArguments().getSerializable("key_pet_info");
		tagId = getArguments().getLong("key_tagid");
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		((PreventLostTagActivity)activity).unregisterOnBackListener();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		header = (LostTagHeader) view.findViewById(R.id.lost_tag_header);
		header.setData(petInfo, tagId);
		bindButton = (Button) view.findViewById(R.id.lt_bind_succ_btn);
		bindButton.setOnClickListener(new BindSuccessClickListener(this));
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_lost_tag_bind_success;
	}

	@Override
	public String getLogTag() {
		return "LostTabBindSuccessFragment";
	}

	@Override
	public boolean onBack() {
		activity.finish();
		return true;
	}
}
