/*
 * Edits the signed-in user's avatar, nickname and gender and lists their pets, starting from the
 * profile held by AccountManager. onCreate copies that profile into builders, and handleIntent
 * takes a newly picked photo. The done button or the title-bar button runs saveProfile, which
 * leaves at once when nothing changed; otherwise it uploads a pending local photo first or sends
 * the profile update through UserEngine. BaseInfoCbk receives the update result, is attached only
 * between onResume and onPause, and on success stores the new profile and navigates onward. Both
 * save buttons stay enabled only while there is a photo and a non-empty nickname.
 */
package com.rentadex.lorbelia.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.protobuf.InvalidProtocolBufferException;
import com.rentadex.image.ImageLoader;
import com.rentadex.lorbelia.app.ImageUploadRequest;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.app.BaseApplication;
import com.rentadex.lorbelia.app.VolleyQueues;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.UserCallback;
import com.rentadex.lorbelia.engine.UserEngine;
import com.rentadex.lorbelia.fragment.BaseFragment;
import com.rentadex.lorbelia.utils.ActivityTransitionUtils;
import com.rentadex.lorbelia.utils.AppConfig;
import com.rentadex.lorbelia.utils.JumpUtil;
import com.rentadex.lorbelia.utils.LogUtils;
import com.rentadex.lorbelia.widget.ActionSheet;
import com.rentadex.lorbelia.widget.IconTextView;
import com.rentadex.lorbelia.widget.SvgImageView;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.ErrProto;
import com.lorbelia.protocol.InterfaceProto;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UserProfileEditActivity extends TitleBarActivity implements View.OnClickListener, View.OnFocusChangeListener {
	/**
	 * Values stored in the profile's sex field; refreshGender displays anything other than
	 * GENDER_MALE as female.
	 */
	public static final int GENDER_MALE = 1;
	public static final int GENDER_FEMALE = 2;
	/**
	 * Intent extra keys read in onCreate; when absent, KEY_ISLOGIN defaults to false and KEY_GO to
	 * true.
	 */
	public static final String KEY_ISLOGIN = "key_islogin";
	public static final String KEY_GO = "key_isgo";
	protected View genderLayout;
	protected EditText nickInput;
	protected View photoLayout;
	protected ImageView photoView;
	protected Button doneButton;
	protected ViewGroup petLayout;
	protected TextView genderLabel, genderValue;

	protected Drawable defaultUserPhoto, defaultPetPhoto;

	protected int photoSize;
	protected int petItemSize;
	/**
	 * Local file of a newly chosen avatar; once set, hasProfileChanged reports a change and
	 * saveProfile uploads the file before any profile request.
	 */
	protected String localPhotoPath;
	/**
	 * Whether localPhotoPath has already been uploaded; handleIntent resets it to false for each
	 * new photo.
	 */
	protected boolean photoUploaded;
	protected ActionSheet photoDialog;
	/**
	 * Editable copy of AccountManager's profile. baseInfoBuilder is its nested base-info builder,
	 * so sex and nickname written through it are carried by profileBuilder.build().
	 */
	protected CommonDataProto.UserProfile.Builder profileBuilder;
	protected CommonDataProto.UserBaseInfo.Builder baseInfoBuilder;

	/**
	 * Maps each pet thumbnail built by refreshPets to its PetInfo, so onClick can tell which pet
	 * was tapped.
	 */
	protected Map<ImageView, CommonDataProto.PetInfo> petViews;
	/**
	 * Stays female until loadProfile finds a stored sex.
	 */
	protected int gender = GENDER_FEMALE;
	protected UserEngine profileManager;
	protected UserCallback profileCallback;
	protected ImageUploadRequest uploadRequest;

	protected boolean fromLogin;

	protected boolean goHome;

	// Path of the photo taken with the camera, set by the photo picker
	protected String photoPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_profile_edit);

		// These two flags decide where saveProfile and the update callback navigate after saving.
		try {
			fromLogin = getIntent().getBooleanExtra(KEY_ISLOGIN, false);
			goHome = getIntent().getBooleanExtra(KEY_GO, true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		initViews();

		setupRight(true, false, R.string.profile_done);
		setupTitle(true, R.string.profile_title);

		Resources resources = getResources();
		defaultUserPhoto = resources.getDrawable(R.drawable.ic_user_default);
		defaultPetPhoto = resources.getDrawable(R.drawable.ic_pet_default);

		// Pixel sizes passed to ImageLoader as the requested size for avatar and pet images.
		photoSize = resources.getDimensionPixelSize(R.dimen.common_card_image_height);
		petItemSize = resources.getDimensionPixelSize(R.dimen.pet_item_size);

		photoView.setImageDrawable(defaultUserPhoto);
		// petViews must exist before loadProfile and handleIntent, because both can reach
		// refreshPets.
		petViews = new HashMap<ImageView, CommonDataProto.PetInfo>();

		// loadProfile fills the builders first, so handleIntent sees a non-null profileBuilder;
		// without a photo extra it then goes to resetProfile and reloads the pet list.
		loadProfile();
		handleIntent(getIntent());

		// The engine and callback are created here and attached in onResume, which always runs
		// after onCreate.
		profileManager = new UserEngine();
		profileCallback = new BaseInfoCbk();
	}

	/**
	 * Title-bar save runs only while doneButton is enabled, so it follows the same completeness
	 * check and the disabling applied during a save.
	 */
	@Override
	public void onRightButtonClick() {
		super.onRightButtonClick();
		if (doneButton.isEnabled()) {
			saveProfile();
		}
	}

	protected void initViews() {
		nickInput = (EditText) findViewById(R.id.profile_user_nick);
		doneButton = (Button) findViewById(R.id.profile_done_btn);

		petLayout = (ViewGroup) findViewById(R.id.add_pet_latyou);

		genderLayout = findViewById(R.id.gender_layout);
		genderValue = (TextView) findViewById(R.id.item_gender_value);

		photoView = (ImageView) findViewById(R.id.profile_user_photo);
		photoLayout = findViewById(R.id.user_photo_layout);

		genderLabel = (TextView) findViewById(R.id.item_gender_label);

		photoLayout.setOnClickListener(this);
		genderLayout.setOnClickListener(this);
		petLayout.setOnClickListener(this);
		doneButton.setOnClickListener(this);
		nickInput.setOnFocusChangeListener(this);
		nickInput.addTextChangedListener(new NickTextWatcher(this));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(intent);
	}

	/**
	 * A non-empty photo extra replaces the avatar with that local file, marks it not yet uploaded
	 * and rechecks completeness. Otherwise the profile is loaded if it never was, or only the pet
	 * list is refreshed from AccountManager.
	 */
	protected void handleIntent(Intent intent) {
		String photo = intent.getStringExtra("PhotoConst.SINGLE_PHOTO_PATH");
		if (!TextUtils.isEmpty(photo)) {
			localPhotoPath = photo;
			photoUploaded = false;
			ImageLoader drawable = ImageLoader.load(ActivityTransitionUtils.getImageUrl(photo, photoSize), photoSize,
					photoSize, defaultUserPhoto, defaultUserPhoto);
			photoView.setImageDrawable(drawable);
			updateSaveButton();
		} else if (profileBuilder == null) {
			loadProfile();
		} else {
			resetProfile();
		}
	}

	/**
	 * Rebuilds both builders from AccountManager's current profile and copies sex, avatar
	 * thumbnail and nickname into the views. Each unset field leaves the view's current default in
	 * place.
	 */
	protected void loadProfile() {
		profileBuilder = AccountManager.getInstance().getProfile().toBuilder();
		baseInfoBuilder = profileBuilder.getUserBaseInfoBuilder();
		if (baseInfoBuilder == null) {
			baseInfoBuilder = CommonDataProto.UserBaseInfo.newBuilder();
		}

		if (baseInfoBuilder.hasSex()) {
			gender = baseInfoBuilder.getSex();
		}
		refreshGender();

		if (baseInfoBuilder.hasHeadImg()) {
			ImageLoader drawable = ImageLoader.load(baseInfoBuilder.getHeadImg().getThumbImgurl(), photoSize, photoSize,
					defaultUserPhoto, defaultUserPhoto);
			photoView.setImageDrawable(drawable);
		}

		if (baseInfoBuilder.hasNickName()) {
			nickInput.setText(baseInfoBuilder.getNickName());
		}

		refreshPets();
		updateSaveButton();
	}

	/**
	 * Swaps only the pet list for AccountManager's current pets. The gender field and the nickname
	 * text are untouched, so unsaved edits to them survive.
	 */
	protected void resetProfile() {
		profileBuilder.clearPetInfo();
		profileBuilder.addAllPetInfo(AccountManager.getInstance().getPets());
		refreshPets();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The callback is detached while paused and re-attached in onResume.
		profileManager.removeCallback(profileCallback);
	}

	@Override
	protected void onResume() {
		super.onResume();
		profileManager.addCallback(profileCallback);
	}

	/**
	 * Rebuilds one thumbnail per pet, then appends the add button only when there are fewer than
	 * 10 pets. Example: with 3 pets, pets 2 and 3 and the add button get pet_item_left_margin
	 * while pet 1 has none; with 10 pets no add button is added.
	 */
	protected void refreshPets() {
		petLayout.removeAllViews();
		petViews.clear();

		List pets = profileBuilder.getPetInfoList();

		LayoutInflater inflater = LayoutInflater.from(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(petItemSize, petItemSize);
		lp.gravity = Gravity.CENTER_VERTICAL;
		Iterator iterator = pets.iterator();

		while (iterator.hasNext()) {
			CommonDataProto.PetInfo petInfo = (CommonDataProto.PetInfo) iterator.next();
			SvgImageView view = (SvgImageView) inflater.inflate(R.layout.pet_item, null);

			String microUrl = petInfo.getHeadImg().getThumbImgurl();
			// Only thumbnail URLs starting with http are loaded; an empty or other URL leaves the
			// view as inflated from pet_item.
			if (!TextUtils.isEmpty(microUrl) && (microUrl.startsWith("http") || microUrl.startsWith("https"))) {
				Drawable drawable = ImageLoader.load(microUrl, petItemSize, petItemSize, defaultPetPhoto,
						defaultPetPhoto);
				view.setImageDrawable(drawable);
			}
			petLayout.addView(view, lp);
			petViews.put(view, petInfo);
			// Each view gets fresh params because the first child's params must keep a zero left
			// margin.
			lp = new LinearLayout.LayoutParams(petItemSize, petItemSize);
			lp.gravity = Gravity.CENTER_VERTICAL;
			lp.leftMargin = getResources().getDimensionPixelSize(R.dimen.pet_item_left_margin);
			view.setOnClickListener(this);
		}

		IconTextView addButton = (IconTextView) inflater.inflate(R.layout.add_pet_btn, null);
		addButton.setOnClickListener(this);
		if (pets != null && pets.size() < 10) {
			petLayout.addView(addButton, lp);
		}

	}

	/**
	 * Any value other than GENDER_MALE shows the female text, icon and colour.
	 */
	protected void refreshGender() {
		if (gender == GENDER_MALE) {
			genderValue.setText(R.string.item_gender_mail);
			genderLabel.setText(R.string.gender_label_icon_mail);
			genderLabel.setTextColor(getResources().getColor(R.color.colorC5));

		} else {
			genderValue.setText(R.string.item_gender_femail);
			genderLabel.setText(R.string.gender_label_icon_femail);
			genderLabel.setTextColor(getResources().getColor(R.color.colorC10));
		}

		updateSaveButton();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	@Override
	protected BaseFragment getTitleBarDelegate() {
		return null;
	}

	/**
	 * Fixed ids are handled first. Any other clicked view is searched for among the pet
	 * thumbnails; a match opens PetProfileEditActivity with that pet serialized as bytes under
	 * key_pet_info.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.user_photo_layout:
			getPhotoDialog().show();
			break;
		case R.id.gender_layout:
			// Female becomes male, and male or any other value becomes female.
			gender = gender == GENDER_FEMALE ? GENDER_MALE : GENDER_FEMALE;
			refreshGender();
			break;
		case R.id.profile_done_btn:
			saveProfile();
			break;
		case R.id.add_pet_btn:
			Intent intent = new Intent(this, PetProfileEditActivity.class);
			intent.putExtra("key_result", false);

			startActivity(intent);
			break;
		default:
			Iterator iterator = petViews.keySet().iterator();

			while (iterator.hasNext()) {
				ImageView imageView = (ImageView) iterator.next();
				if (imageView == view) {
					CommonDataProto.PetInfo petInfo = petViews.get(imageView);
					Intent petIntent = new Intent(this, PetProfileEditActivity.class);
					petIntent.putExtra("key_pet_info", petInfo.toByteArray());
					petIntent.putExtra("key_result", false);
					startActivity(petIntent);
				}
			}
		}
	}

	/**
	 * hasProfileChanged must run first: besides reporting a change, it writes the current gender
	 * and nickname into baseInfoBuilder, and the later profileBuilder.build() carries them. With
	 * no change, the screen goes to RecommendActivity after login, or, when goHome is set, to a
	 * fresh HomeTabActivity after closing every activity; in every case this activity finishes.
	 */
	protected void saveProfile() {
		if (!hasProfileChanged()) {
			if (fromLogin) {
				Intent intent = new Intent(this, RecommendActivity.class);
				startActivity(intent);
			} else if (goHome) {
				BaseApplication.getInstance().finishAllActivities();
				Intent intent = new Intent(this, HomeTabActivity.class);
				startActivity(intent);
			}

			finish();
		} else {
			// Both save buttons stay disabled until a result path calls setSaveEnabled(true).
			setSaveEnabled(false);
			// A chosen photo that is not yet uploaded goes first; the profile request is sent only
			// on the other branch.
			if (!TextUtils.isEmpty(localPhotoPath) && !photoUploaded) {
				getProgressDlg().setMessageRes(R.string.saving_photo).show();
				uploadPhoto();
			} else {
				profileManager.sendUpdateUserProfileRequest(profileBuilder.build());
				getProgressDlg().setMessageRes(R.string.saving_profile).show();
			}
		}
	}

	/**
	 * Queues an upload of the local file to AppConfig.getUploadUrl(0) with success, error and
	 * progress listeners. If the file no longer exists, it only closes the progress dialog and
	 * re-enables saving, and no request is sent.
	 */
	protected void uploadPhoto() {
		File file = new File(localPhotoPath);
		if (file.exists()) {
			uploadRequest = new ImageUploadRequest(AppConfig.getUploadUrl(0), new ProfileUploadSuccessListener(this), new ProfileUploadErrorListener(
					this));
			uploadRequest.addFile(file.getName(), localPhotoPath);
			uploadRequest.setProgressListener(new ProfileUploadProgressListener(this));
			VolleyQueues.getUploadQueue().add(uploadRequest);
		} else {
			getProgressDlg().dismiss();
			setSaveEnabled(true);
		}
	}

	@Override
	public void onFocusChange(View view, boolean focus) {
		// The nickname cursor shows only while the field has focus.
		if (view.getId() == R.id.profile_user_nick) {
			nickInput.setCursorVisible(focus);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses the picker sheet so it does not stay attached to a destroyed activity.
		if (photoDialog != null) {
			photoDialog.dismiss();
			photoDialog = null;
		}

	}

	/**
	 * Builds the album, camera and cancel sheet once and reuses it afterwards;
	 * ProfileEditPickerListener handles its buttons.
	 */
	protected ActionSheet getPhotoDialog() {
		if (photoDialog == null) {
			photoDialog = ActionSheet.create(this);
			photoDialog.addButton(R.string.select_photo_from_album);
			photoDialog.addButton(R.string.select_photo_from_camera);
			photoDialog.addCancelButton(R.string.select_photo_cancel);
			photoDialog.setOnButtonClickListener(new ProfileEditPickerListener(this));
		}
		return photoDialog;
	}

	protected void updateSaveButton() {
		if (isProfileComplete()) {
			doneButton.setEnabled(true);
			setRightButtonEnable(true);
		} else {
			doneButton.setEnabled(false);
			setRightButtonEnable(false);
		}
	}

	/**
	 * Complete means an avatar exists, either a local file or a stored thumbnail URL, and the
	 * nickname text is non-empty; gender and pets are not checked. Example: a typed nickname with
	 * no local photo and an empty thumbnail URL gives false.
	 */
	protected boolean isProfileComplete() {
		boolean result = true;
		if (baseInfoBuilder == null) {
			baseInfoBuilder = CommonDataProto.UserBaseInfo.newBuilder();
		}
		if (baseInfoBuilder == null) {
			baseInfoBuilder = profileBuilder.getUserBaseInfoBuilder();
		}
		String picUrl = baseInfoBuilder.getHeadImg().getThumbImgurl();
		result &= !TextUtils.isEmpty(localPhotoPath) || !TextUtils.isEmpty(picUrl);
		result &= !TextUtils.isEmpty(nickInput.getText().toString());
		return result;
	}

	/**
	 * Compares the editor against AccountManager's stored profile. A local photo, a different sex
	 * or a different nickname counts as a change, and the latter two are also copied into
	 * baseInfoBuilder here. Example: stored sex 2, one gender tap makes gender 1, so sex 1 is
	 * written and true is returned. Pet list differences are not compared.
	 */
	protected boolean hasProfileChanged() {
		boolean result = false;
		CommonDataProto.UserProfile profile = AccountManager.getInstance().getProfile();
		CommonDataProto.UserBaseInfo baseInfo = profile.getUserBaseInfo();
		if (!TextUtils.isEmpty(localPhotoPath)) {
			result = true;
		}

		if (baseInfo.getSex() != gender) {
			baseInfoBuilder.setSex(gender);
			result = true;
		}

		String nick = baseInfo.getNickName();
		String nickInputText = nickInput.getText().toString();
		if (!nickInputText.equals(nick)) {
			baseInfoBuilder.setNickName(nickInputText);
			result = true;
		}
		return result;
	}

	protected void setSaveEnabled(boolean enable) {
		if (enable) {
			setRightButtonEnable(true);
			doneButton.setEnabled(true);
		} else {
			setRightButtonEnable(false);
			doneButton.setEnabled(false);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// Only a successful result for request code 1002 opens the preview of the file at
			// photoPath, naming this class to the preview screen.
			if (requestCode == 1002) {
				JumpUtil.jumpToPhotoPreview(this, 0, UserProfileEditActivity.class.getName(), photoPath);
			} 
		}
	}

  /**
   * Handles the profile-update result from UserEngine; the progress dialog is closed first on
   * every path.
   */
  protected class BaseInfoCbk extends UserCallback.UserCallbackAdapter {
	@Override
	public void onUpdateUserProfileSuccess(InterfaceProto.ResponseItem response) {
	  InterfaceProto.AppError error = response.getErr();
	  UserProfileEditActivity.this.getProgressDlg().dismiss();
	  InterfaceProto.UpdateUserProfileRsp rsp;
	  // On a success code the body is parsed; if parsing fails, saving is only re-enabled and
	  // nothing is stored.
	  if(error.getErrorCode() == ErrProto.APP_ERROR_CODE.AEC_SUCCESS) {
		rsp = null;

		try {
		  rsp = InterfaceProto.UpdateUserProfileRsp.parseFrom(response.getBinBody());
		} catch (InvalidProtocolBufferException e) {
		  LogUtils.d("UserProfileEditActivity", "onUpdateUserProfileSuccess ex: InvalidProtocolBufferException");
		}

		if(rsp == null) {
		  UserProfileEditActivity.this.setSaveEnabled(true);
		  return;
		}

		// The server's returned avatar replaces the builder's head image before the whole base
		// info is written back into the profile.
		UserProfileEditActivity.this.baseInfoBuilder.setHeadImg(rsp.getHeadimg());
		UserProfileEditActivity.this.profileBuilder.setUserBaseInfo(UserProfileEditActivity.this.baseInfoBuilder);
		AccountManager.getInstance().refreshProfile();
		AccountManager.getInstance().setProfile(UserProfileEditActivity.this.profileBuilder.build());
		// Navigation matches saveProfile's no-change path, except that RecommendActivity also
		// receives goHome under KEY_ISLOGIN.
		if (UserProfileEditActivity.this.fromLogin) {
		  Intent intent = new Intent(UserProfileEditActivity.this, RecommendActivity.class);
		  intent.putExtra(UserProfileEditActivity.KEY_ISLOGIN, UserProfileEditActivity.this.goHome);
		  UserProfileEditActivity.this.startActivity(intent);
		} else if (UserProfileEditActivity.this.goHome) {
		  BaseApplication.getInstance().finishAllActivities();
		  Intent intent = new Intent(UserProfileEditActivity.this, HomeTabActivity.class);
		  UserProfileEditActivity.this.startActivity(intent);
		}
		UserProfileEditActivity.this.finish();
	  } else {
		String message = ErrorMessages.getServiceErrorMessage(UserProfileEditActivity.this, error.getErrorCode().getNumber(), error.getMsg());
		ToastBuilder.createWithText(UserProfileEditActivity.this, message, Toast.LENGTH_SHORT).show();
	  }

	  // Reached after the error toast and after the success path.
	  UserProfileEditActivity.this.setSaveEnabled(true);
	}

	/**
	 * A network-level failure becomes a localized toast, and saving is allowed again.
	 */
	@Override
	public void onUpdateUserProfileFail(int errcode) {
	  UserProfileEditActivity.this.getProgressDlg().dismiss();
	  String text = ErrorMessages.getNetworkErrorMessage(UserProfileEditActivity.this, errcode);
	  ToastBuilder.createWithText(UserProfileEditActivity.this, text, Toast.LENGTH_SHORT).show();
	  UserProfileEditActivity.this.setSaveEnabled(true);
	}
  }
}
