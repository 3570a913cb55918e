/*
 * Shows the form that binds a tag to a pet. The pet and the tag id come from the arguments. The
 * phone comes from the stored profile when it has one; otherwise the user types a phone and an SMS
 * verification code. onClick validates the input and sends requests through UserEngine, and the
 * answers come back to BindCallback, which is registered only between onResume and onPause. A
 * 60-second SmsCountDownTimer keeps the code button locked after a code is sent. A counter next to
 * the summary shows the value calcPadding derives from the summary's length.
 */
package com.rentadex.lorbelia.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.rentadex.lorbelia.engine.UserCallback;
import com.rentadex.lorbelia.engine.UserEngine;
import com.rentadex.lorbelia.utils.LengthInputFilter;
import com.rentadex.lorbelia.utils.TextLengthUtil;
import com.rentadex.lorbelia.utils.ValidateUtil;
import com.rentadex.lorbelia.widget.LostTagHeader;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.ErrProto;
import com.lorbelia.protocol.InterfaceProto;

public class LostTagBindFragment extends BaseFragment implements
		View.OnClickListener {

	protected LostTagHeader header;
	protected EditText phoneEdit;
	protected View verifyLayout;
	protected EditText verifyCodeEdit;
	protected TextView codeButton;
	protected EditText summaryEdit;
	protected TextView bindNumberText;

	protected long tagId;
	protected CommonDataProto.PetInfo petInfo;
	protected CommonDataProto.UserProfile userProfile;
	protected UserEngine presenter;
	protected BindCallback callback;
	protected Button bindButton;
	protected SmsCountDownTimer countDownTimer;
	protected InputMethodManager inputMethodManager;
	protected FragmentManager fragmentManager;

	/**
	 * Puts the tag id and pet into the arguments bundle so that onCreate can read them back,
	 * including after the fragment is recreated.
	 */
	public static LostTagBindFragment newInstance(CommonDataProto.PetInfo petInfo, long tagId) {
		LostTagBindFragment fragment = new LostTagBindFragment();
		Bundle args = new Bundle();
		args.putLong("key_tagid", tagId);
		args.putSerializable("key_pet_info", petInfo);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires the arguments set by newInstance; without them getArguments() is null and this
		// line throws NullPointerException.
		tagId = getArguments().getLong("key_tagid");
		petInfo = (CommonDataProto.PetInfo) getArguments().getSerializable("key_pet_info");
		// activity is set in BaseFragment.onAttach, which runs before onCreate, so it is non-null
		// here.
		fragmentManager = activity.getSupportFragmentManager();
		presenter = new UserEngine();
		callback = new BindCallback();
		inputMethodManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// 60000 ms in total with a tick every 1000 ms; onTick shows the whole seconds that remain.
		countDownTimer = new SmsCountDownTimer(60 * 1000, 1000);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Because the callback is registered only while resumed, UserEngine answers that arrive
		// while the fragment is paused do not reach it.
		presenter.addCallback(callback);
	}

	@Override
	public void onPause() {
		super.onPause();
		presenter.removeCallback(callback);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		header = (LostTagHeader) view.findViewById(R.id.lost_tag_header);
		header.setData(petInfo, tagId);
		verifyLayout = view.findViewById(R.id.lt_get_verify_code_layout);
		verifyCodeEdit = (EditText) view.findViewById(R.id.lt_verify_code_edit);
		codeButton = (TextView) view.findViewById(R.id.lt_get_verify_code_btn);
		phoneEdit = (EditText) view.findViewById(R.id.lt_phone_number);
		summaryEdit = (EditText) view.findViewById(R.id.lt_bind_summary);
		bindNumberText = (TextView) view.findViewById(R.id.lt_bind_number);

		bindButton = (Button) view.findViewById(R.id.lt_bind_btn);
		bindButton.setOnClickListener(this);

		codeButton.setOnClickListener(this);

		// A profile that has a phone skips SMS verification: the phone is shown read-only and the
		// code row is hidden. Without a phone the user must enter both.
		userProfile = AccountManager.getInstance().getProfile();
		if (userProfile.hasPhone()) {
			phoneEdit.setText(userProfile.getPhone());
			phoneEdit.setEnabled(false);
			verifyLayout.setVisibility(View.GONE);
		} else {
			phoneEdit.setEnabled(true);
			phoneEdit.setText("");
			verifyLayout.setVisibility(View.VISIBLE);
		}
		// Sets the counter from an empty summary before anything has been typed.
		bindNumberText
				.setText("" + calcPadding(""));

		initSummaryInput();
	}

	protected void initSummaryInput() {
		// The summary is limited by LengthInputFilter with the same 80 bound that calcPadding
		// counts against.
		InputFilter[] filters = {
				new LengthInputFilter(summaryEdit, 80),
				};
		summaryEdit.setFilters(filters);
		summaryEdit.addTextChangedListener(new SummaryTextWatcher(this));
		summaryEdit.setOnEditorActionListener(new BindEditorActionListener(this));
		summaryEdit.setOnKeyListener(new BindKeyListener(this));
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.fragment_lost_tag_bind;
	}

	@Override
	public String getLogTag() {
		return "LostTagBindFragment";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Sends the code request only for a valid phone and disables the button. BindCallback
		// re-enables it on failure, and on success the countdown keeps it disabled.
		case R.id.lt_get_verify_code_btn:
			String phone = phoneEdit.getText().toString();
			if (validatePhone(phone)) {
				presenter.sendSmsCodeRequest(phone);
				codeButton.setEnabled(false);
			}
			break;
		case R.id.lt_bind_btn:
			if (canSubmit()) {
				String newPhone = phoneEdit.getText().toString();
				// Without a stored phone, the bind request carries the typed verification code.
				if (!userProfile.hasPhone()) {
					String verifyCode = verifyCodeEdit.getText().toString();
					String summary = summaryEdit.getText().toString();
					presenter.sendBindMpNewRequest(tagId, newPhone, summary,
							petInfo.getPetId(), verifyCode);
				} else {
					String summary = summaryEdit.getText().toString();
					// With a stored phone, the request passes null as the code and is sent only
					// when tagId is non-zero.
					if (tagId != 0) {
						presenter.sendBindMpNewRequest(tagId, newPhone,
								summary, petInfo.getPetId(), null);
					}
				}
				// The button stays disabled and the dialog stays open until a BindCallback or
				// BindTagCallback path re-enables the button or dismisses the dialog.
				getProgressDialog().setMessageRes(R.string.ff_bindint_tag_tip)
						.show();
				bindButton.setEnabled(false);
			} else {
				ToastBuilder.showMessageRes(R.string.ff_bind_info_not_complete);
			}
			break;
		}
	}
	
	protected int calcPadding(String str){
		// Half of what remains of 80, rounded up. If getLength returns 10, then (80 - 10) / 2f =
		// 35.0 gives 35; for 11 it is 34.5, which gives 35.
		return (int) Math.ceil((80 - TextLengthUtil.getLength(str)) / 2f);
	}

	/**
	 * When the profile has a phone, only a non-empty summary is needed. Otherwise the summary,
	 * phone and code must all be non-empty; the phone format is not checked here.
	 */
	protected boolean canSubmit() {
		boolean result = false;
		String summary = summaryEdit.getText().toString();
		if (userProfile.hasPhone()) {
			if (!TextUtils.isEmpty(summary)) {
				result = true;
			}
		} else {
			String phone = phoneEdit.getText().toString();
			String verifyCode = verifyCodeEdit.getText().toString();
			if (!TextUtils.isEmpty(summary) && !TextUtils.isEmpty(phone)
					&& !TextUtils.isEmpty(verifyCode)) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * Checks emptiness first and format second, shows one toast for the first check that fails,
	 * and returns true only when both pass.
	 */
	protected boolean validatePhone(String phone) {
		boolean result = false;
		if (!ValidateUtil.checkNotEmpty(activity, false, phone)) {
			ToastBuilder.showMessageRes(R.string.toast_phone_null);
		} else if (!ValidateUtil.checkPhoneFormat(activity, false,
				phone)) {
			ToastBuilder.showMessageRes(R.string.toast_phone_error);
		} else {
			result = true;
		}
		return result;
	}
	
	/**
	 * Receives UserEngine results for the fragment. The fragment field lets BindTagCallback reach
	 * the fragment's state.
	 */
	protected class BindCallback extends UserCallback.UserCallbackAdapter{

		final LostTagBindFragment fragment = LostTagBindFragment.this;

		@Override
		public void onGetSmsCodeSuccess(InterfaceProto.ResponseItem item) {
			InterfaceProto.AppError err = item.getErr();
			// A delivered response can still carry a service error, so success needs AEC_SUCCESS
			// as well.
			if (err.getErrorCode() == ErrProto.APP_ERROR_CODE.AEC_SUCCESS) {
				ToastBuilder.showMessageRes(R.string.toast_sms_ok);
				countDownTimer.start();
			} else {
				ToastBuilder.showMessage(ErrorMessages
						.getServiceErrorMessage(activity, err.getErrorCode().getNumber(), err.getMsg()));
				codeButton.setEnabled(true);
			}
		}

		@Override
		public void onGetSmsCodeFail(int errorCode) {
			codeButton.setEnabled(true);
			ToastBuilder.showMessage(ErrorMessages
					.getNetworkErrorMessage(errorCode));
		}

		@Override
		public void onBindPhoneSuccess(InterfaceProto.ResponseItem item) {
			InterfaceProto.AppError err = item.getErr();
			// Once the phone is verified, stores a rebuilt profile with the new phone (locally and
			// in AccountManager), locks the phone field, and then sends the bind request.
			if (err.getErrorCode() == ErrProto.APP_ERROR_CODE.AEC_SUCCESS) {
				String newPhone = phoneEdit.getText().toString();
				CommonDataProto.UserProfile.Builder builder = CommonDataProto.UserProfile
						.newBuilder(userProfile);
				builder.setPhone(newPhone);
				userProfile = builder.build();
				AccountManager.getInstance().setProfile(userProfile);
				verifyLayout.setVisibility(View.GONE);
				phoneEdit.setEnabled(false);

				String summary = summaryEdit.getText().toString();
				if (tagId != 0) {
					presenter.sendBindMpRequest(tagId, newPhone, summary,
							petInfo.getPetId());
				}
			} else {
				bindButton.setEnabled(true);
				getProgressDialog().dismiss();
				ToastBuilder.showMessage(ErrorMessages
						.getServiceErrorMessage(activity, err.getErrorCode().getNumber(), err.getMsg()));
			}
		}

		@Override
		public void onBindPhoneFail(int errorCode) {
			bindButton.setEnabled(true);
			getProgressDialog().dismiss();
			ToastBuilder.showMessage(ErrorMessages
					.getNetworkErrorMessage(errorCode));
		}

		@Override
		public void onBindTagNewSuccess(InterfaceProto.ResponseItem item) {
			super.onBindTagNewSuccess(item);
			getProgressDialog().dismiss();
			// ResponseHandler passes the item to BindTagCallback's onError or onComplete.
			new ResponseHandler(new BindTagCallback(this))
					.handleResponseItem(item);
		}

		@Override
		public void onBindTagNewFail(int errorCode) {
			bindButton.setEnabled(true);
			getProgressDialog().dismiss();
			String errorMessage = ErrorMessages.getNetworkErrorMessage(activity,
					errorCode);
			ToastBuilder.createWithText(activity, errorMessage, Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// cancel stops further ticks. onFinish is then called directly because cancel does not
		// invoke it, and that restores the code button.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer.onFinish();
		}
	}

	class SmsCountDownTimer extends CountDownTimer {
		public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long l) {
			// IllegalStateException is swallowed because getString throws it once the fragment is
			// detached, and ticks can still arrive after that.
			try {
				codeButton.setEnabled(false);
				codeButton.setText(getString(R.string.toast_sms_s, l / 1000));
			} catch (IllegalStateException e) {
			}
		}

		@Override
		public void onFinish() {
			// Same guard as onTick, for a finish that arrives after the fragment has detached.
			try {
				codeButton.setEnabled(true);
				codeButton.setText(R.string.login_sms_hint2);
			} catch (IllegalStateException e) {
			}
		}
	}

}
