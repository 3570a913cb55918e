/*
 * Shows a tag that is already bound: the header, the message stored with the tag, and a contact
 * button that opens the dialer with the tag's phone number. All of the data comes from a single
 * GetMPInfoRsp passed in the arguments. onCreate reads it, and it must do so before onViewCreated
 * fills the views.
 */
package com.rentadex.lorbelia.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.widget.LostTagHeader;
import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.InterfaceProto;

public class LostTagBindedFragment extends BaseFragment implements
		View.OnClickListener {
	private LostTagHeader header;
	private TextView messageText;
	private Button contactButton;

	private int logoWidth;
	private Drawable defaultAvatar;
	private CommonDataProto.UserProfile userProfile;
	private InterfaceProto.GetMPInfoRsp rsp;

	/**
	 * The response is stored as a Serializable under key_tag, and onCreate casts it back.
	 */
	public static LostTagBindedFragment newInstance(InterfaceProto.GetMPInfoRsp rsp) {
		LostTagBindedFragment fragment = new LostTagBindedFragment();
		Bundle args = new Bundle();
		args.putSerializable("key_tag", rsp);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		header = (LostTagHeader) view.findViewById(R.id.lost_tag_header);
		header.setData(rsp.getPetInfo(), rsp.getMpInfo().getMpId());
		contactButton = (Button) view.findViewById(R.id.lt_binded_contact_btn);
		messageText = (TextView) view.findViewById(R.id.lt_binded_message);

		messageText.setText(rsp.getMpInfo().getMessage());

		contactButton.setOnClickListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Throws NullPointerException if the fragment was not created through newInstance.
		rsp = (InterfaceProto.GetMPInfoRsp) getArguments().getSerializable("key_tag");
		userProfile = rsp.getUserInfo();
		logoWidth = getResources().getDimensionPixelSize(
				R.dimen.login_logo_width);
		defaultAvatar = getResources().getDrawable(R.drawable.ic_user_default);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_lost_tag_binded;
	}

	@Override
	public String getLogTag() {
		return "LostTagBindedFragment";
	}

	@Override
	public void onClick(View view) {
		// The switch has only one case, so clicks from other views do nothing.
		switch (view.getId()) {
		case R.id.lt_binded_contact_btn:
			// ACTION_DIAL only fills in the number in the dialer and places no call, so no call
			// permission is needed.
			String uri = "tel:" + rsp.getMpInfo().getPhone();
			Intent intent;
			// startActivity throws ActivityNotFoundException when no app handles the intent. Any
			// exception here is logged and a toast is shown instead.
			try {
				intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));
				startActivity(intent);
			} catch (Exception e) {
				Log.w(getLogTag(), "Unable to open dialer for " + uri, e);
				Toast.makeText(getActivity(), "No app can open the dialer", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
