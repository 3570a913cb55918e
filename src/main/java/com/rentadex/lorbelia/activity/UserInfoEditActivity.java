/*
 * Shows a user's profile (avatar, nickname, gender, ID, signature, phone, city). When the profile
 * belongs to the signed-in account and editing is allowed, each field can be changed. onCreate
 * takes the profile from the intent or from the account, binds the views, then fills them from two
 * protobuf builders: profileBuilder for the whole profile and baseInfoBuilder for its base info.
 * Text fields are edited in other activities and come back through onActivityResult, which writes
 * them into the builders and the account cache. Gender and avatar changes go to the server and are
 * applied in BaseInfoCbk when the reply arrives.
 */
package com.rentadex.lorbelia.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.protobuf.InvalidProtocolBufferException;
import com.rentadex.image.ImageLoader;
import com.rentadex.lorbelia.app.ImageUploadRequest;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.app.VolleyQueues;
import com.rentadex.lorbelia.data.CommonDatabaseHelper;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.UserCallback;
import com.rentadex.lorbelia.engine.UserEngine;
import com.rentadex.lorbelia.gallery.RectUtils;
import com.rentadex.lorbelia.utils.AppConfig;
import com.rentadex.lorbelia.utils.JumpUtil;
import com.rentadex.lorbelia.utils.LogUtils;
import com.rentadex.lorbelia.widget.ActionSheet;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.lorbelia.protocol.AreaDataProto;
import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.ErrProto;
import com.lorbelia.protocol.InterfaceProto;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UserInfoEditActivity extends TitleBarActivity implements View.OnClickListener {

    /**
     * Extra holding the serialized UserProfile to show; onCreate casts it directly, so a missing
     * or differently typed value falls back to the account's own profile.
     */
    public static final String KEY_USERID = "key_userid";
    
    /**
     * Boolean extra saying whether editing is allowed; treated as true when absent.
     */
    public static final String KEY_UPDATE = "key_update";

    /* 性别 1男2女 **/
    public static final int GENDER_MALE = 1;

    public static final int GENDER_FEMALE = 2;

    protected CommonDataProto.UserProfile.Builder profileBuilder;

    protected CommonDataProto.UserBaseInfo.Builder baseInfoBuilder;

    /**
     * Gender currently shown, 1 or 2; it can run ahead of baseInfoBuilder while a gender update is
     * in flight, and is reset from it on failure.
     */
    protected int gender = GENDER_FEMALE;

    protected UserEngine profileManager;

    protected UserCallback profileCallback;

    /**
     * Local path of the chosen avatar image handed in by intent; read by uploadPhoto.
     */
    protected String photoPath;

    protected ActionSheet photoDialog;

    /**
     * Path of the camera capture, passed to the photo preview when request 1002 returns.
     */
    protected String cameraImagePath;

    protected View photoLayout;

    protected ImageView photoImage;

    protected TextView nickText;

    protected TextView genderValueText;
    
    protected TextView idText;

    protected TextView genderLabelText;

    protected View genderLayout;

    protected View idLayout;

    protected View qrLayout;

    protected View nickLayout;

    protected Drawable defaultAvatar;

    /**
     * Holds the most recent avatar upload request; replaced on each upload.
     */
    protected ImageUploadRequest uploadRequest;

    /**
     * Used as both width and height when loading the avatar thumbnail.
     */
    protected int avatarSize;

    protected View signatureLayout;

    protected View phoneLayout;

    protected View addressLayout;

    protected TextView signatureText;

    protected TextView phoneText;

    protected TextView addressText;

    protected TextView signatureArrow;

    protected TextView phoneArrow;

    protected TextView addressArrow;

    protected TextView nickArrow;

    protected TextView qrArrow;
    
    /**
     * Copied from KEY_UPDATE; it enables the edit listeners only together with the own-profile
     * check.
     */
    protected boolean editable = true;

    /**
     * The profile is loaded before handleIntent and initViews because both read profileBuilder,
     * and the views are bound before populateViews writes into them. A missing KEY_USERID extra
     * makes the cast yield null and toBuilder throw, so the catch falls back to the signed-in
     * account's profile with editable left at its default true.
     */
    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_edit);
        
        try {
            profileBuilder = ((CommonDataProto.UserProfile) getIntent().getSerializableExtra(
                    UserInfoEditActivity.KEY_USERID)).toBuilder();
            editable = getIntent().getBooleanExtra(KEY_UPDATE, true);
        } catch (Exception ex) {
            profileBuilder = AccountManager.getInstance().getProfile().toBuilder();
        }
        if (profileBuilder == null) {
            profileBuilder = AccountManager.getInstance().getProfile().toBuilder();
        }

        handleIntent(getIntent());
        initViews();
        defaultAvatar = getResources().getDrawable(R.drawable.ic_user_default);
        profileManager = new UserEngine();
        profileCallback = new BaseInfoCbk();

        baseInfoBuilder = profileBuilder.getUserBaseInfoBuilder();
        if (baseInfoBuilder == null) {
            baseInfoBuilder = CommonDataProto.UserBaseInfo.newBuilder();
        }
        populateViews();

        setupLeft(false, true, 0);
        // The user's own profile gets the fixed edit title; someone else's shows their nickname
        // instead.
        if(profileBuilder.getUserBaseInfo().getUserId() ==
                AccountManager.getInstance().getProfile().getUserBaseInfo()
                    .getUserId()){
            setupTitle(true, R.string.user_edit_title);
        }else{
            setupTitle(true, profileBuilder.getUserBaseInfo().getNickName() );
        }
    }

    /**
     * Copies builder values into the views. Fields the profile lacks keep whatever text the layout
     * holds, except the ID, which is always written. Gender stays at the field default (female)
     * when sex is unset.
     */
    protected void populateViews() {
        // 性别
        if (baseInfoBuilder.hasSex()) { // 如果含有性别
            gender = baseInfoBuilder.getSex();
        }
        updateGenderView();
        // 头像
        if (baseInfoBuilder.hasHeadImg()) {
            ImageLoader request = ImageLoader.getDrawable(baseInfoBuilder.getHeadImg().getThumbImgurl(),
                            avatarSize,
                            avatarSize,
                            defaultAvatar,
                            defaultAvatar);
            photoImage.setImageDrawable(request);
        }
        // 昵称
        if (baseInfoBuilder.hasNickName()) {
            nickText.setText(baseInfoBuilder.getNickName());
        }
        if (profileBuilder.hasSignature()) {
            signatureText.setText(profileBuilder.getSignature());
        }
        if (profileBuilder.hasPhone()) {
            phoneText.setText(profileBuilder.getPhone());
        }
        // Concatenating with an empty string turns the numeric user ID into text.
        idText.setText(""+profileBuilder.getUserBaseInfo().getUserId());
        if (profileBuilder.hasCityId()) {
            // The city lookup runs synchronously against the local database during creation, and
            // its elapsed milliseconds are logged.
            long cost = SystemClock.elapsedRealtime();
            AreaDataProto.CityInfo city = CommonDatabaseHelper.getInstance().getCityById(
                    profileBuilder.getCityId());
            LogUtils.info("UserInfoEditActivity",
                    "get city info by id cost: " + (SystemClock.elapsedRealtime() - cost));
            addressText.setText(city.getCityName());
        }

    }

    /**
     * Also handles a photo path when an already running instance receives a new intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * This screen's callback is attached to profileManager only between here and onPause, that is,
     * while it is in the foreground.
     */
    @Override

    protected void onResume() {

        super.onResume();
        profileManager.addCallback(profileCallback);
    }

    @Override

    protected void onPause() {

        super.onPause();
        profileManager.removeCallback(profileCallback);
    }

    /**
     * A non-empty photo path extra starts an avatar upload at once, behind a progress dialog that
     * BaseInfoCbk dismisses when a profile update reply comes in.
     */
    protected void handleIntent(Intent intent) {

        String photo = intent.getStringExtra("PhotoConst.SINGLE_PHOTO_PATH");
        if (!TextUtils.isEmpty(photo)) {
            photoPath = photo;
            getProgressDlg().setMessageRes(R.string.saving_photo).show();
            uploadPhoto();
        }
    }
    /**
     * Looks up every view, then wires the rows only for an editable view of the user's own
     * profile. Otherwise the row arrows and the whole phone row are hidden, and the rows stay
     * unclickable. The avatar image is clickable in both cases so anyone can open it.
     */
    protected void initViews() {
        photoLayout = findViewById(R.id.user_photo_layout);
        photoImage = (ImageView)findViewById(R.id.profile_user_photo);
        nickLayout = findViewById(R.id.user_nick_layout);
        nickText = (TextView)findViewById(R.id.profile_user_nick);
        genderLayout = findViewById(R.id.gender_layout);
        genderValueText = (TextView)findViewById(R.id.item_gender_value);
        genderLabelText = (TextView)findViewById(R.id.item_gender_label);
        idLayout = findViewById(R.id.lorbeliaID_layout);
        idText = (TextView)findViewById(R.id.item_id_value);
        qrLayout = findViewById(R.id.ewm_layout);
        signatureLayout = findViewById(R.id.signature_layout);
        signatureText = (TextView)findViewById(R.id.profile_user_signature);
        phoneLayout = findViewById(R.id.phone_number_layout);
        phoneText = (TextView)findViewById(R.id.profile_user_phont_number);
        addressLayout = findViewById(R.id.user_address_layout);
        addressText = (TextView)findViewById(R.id.profile_user_address);
        nickArrow = (TextView) findViewById(R.id.nick_arrow);
        signatureArrow = (TextView) findViewById(R.id.signature_arrow);
        phoneArrow = (TextView) findViewById(R.id.phone_number_arrow);
        addressArrow = (TextView) findViewById(R.id.addr_arrow);
        qrArrow = (TextView) findViewById(R.id.ewm_arrow);
        
        if(editable && profileBuilder.getUserBaseInfo().getUserId() ==
                AccountManager.getInstance().getProfile().getUserBaseInfo()
                    .getUserId()){
            photoLayout.setOnClickListener(this);
            nickLayout.setOnClickListener(this);
            genderLayout.setOnClickListener(this);
            qrLayout.setOnClickListener(this);
            signatureLayout.setOnClickListener(this);
            phoneLayout.setOnClickListener(this);
            addressLayout.setOnClickListener(this);
        }else{
            nickArrow.setVisibility(View.GONE);
            signatureArrow.setVisibility(View.GONE);
            phoneArrow.setVisibility(View.GONE);
            addressArrow.setVisibility(View.GONE);
            qrArrow.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);
        }
        photoImage.setOnClickListener(this);
    }
    
    /**
     * The request codes used here (1003 nickname, 1004 signature, 1005 phone, 1006 city) must
     * match the branches in onActivityResult.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_photo_layout:
                getPhotoDialog().show();
                break;
            case R.id.profile_user_photo:
                List<CommonDataProto.ImgInfo> imgList = new ArrayList<CommonDataProto.ImgInfo>();
                // With no thumbnail URL there is nothing to view, so the owner gets the photo
                // picker instead and anyone else gets no action.
                if (TextUtils.isEmpty(profileBuilder.getUserBaseInfo().getHeadImg().getThumbImgurl())) {
                    if(editable && profileBuilder.getUserBaseInfo().getUserId() ==
                            AccountManager.getInstance().getProfile().getUserBaseInfo()
                                .getUserId()){
                        getPhotoDialog().show();
                    }
                    break;
                }
                imgList.add(profileBuilder.getUserBaseInfo().getHeadImg());
                // Opens the viewer at index 0 of a one-image list, passing the avatar's on-screen
                // bounds.
                JumpUtil.openPhotoViewer(this, imgList, 0, RectUtils.getViewBounds(photoImage));
                break;
            case R.id.user_nick_layout:
                JumpUtil.openTextEditor(this, 1003, baseInfoBuilder.getNickName(), CommonEditActivity.TYPE_USER_NICK);
                break;
            case R.id.gender_layout:
                // Toggles ahead of the server. With gender 2 it becomes 1 and the request asks for
                // 1, while baseInfoBuilder still holds 2 until the reply confirms or a failure
                // restores it.
                gender = gender == GENDER_FEMALE ? GENDER_MALE : GENDER_FEMALE;
                getProgressDlg().setMessageRes(R.string.saving_gender).show();
                // The request carries a fresh profile with only sex set, not the whole cached
                // profile.
                CommonDataProto.UserProfile.Builder uploadBuilder = CommonDataProto.UserProfile.newBuilder();
                CommonDataProto.UserBaseInfo.Builder infoBuilder = CommonDataProto.UserBaseInfo.newBuilder();
                infoBuilder.setSex(gender);
                uploadBuilder.setUserBaseInfo(infoBuilder);
                profileManager.sendUpdateUserProfileRequest(uploadBuilder.build());
                break;
            case R.id.ewm_layout:
                JumpUtil.openSearchFriend(this, false);
                break;
            case R.id.signature_layout:
                JumpUtil.openTextEditor(this, 1004, profileBuilder.getSignature(), CommonEditActivity.TYPE_USER_SIGNATURE);
                break;
            case R.id.phone_number_layout: {
                // A bound phone opens the phone screen; otherwise the phone login screen opens
                // with three boolean flags set. Both use 1005, so the returned number lands in the
                // same branch.
                if (profileBuilder.hasPhone()) {
                    startActivityForResult(new Intent(this, PhoneActivity.class),
                            1005);
                } else {
                    Intent intent = new Intent(this, LoginPhoneActivity.class);
                    intent.putExtra("key_bind", true);
                    intent.putExtra("key_go", true);
                    intent.putExtra("key_null", true);
                    startActivityForResult(intent, 1005);
                }
                break;
            }
            case R.id.user_address_layout:
                startActivityForResult(new Intent(this, AreaSelectActivity.class),
                        1006);
                break;
            default:

        }
    }

    /**
     * Only RESULT_OK results are handled. Request 1002 forwards the camera shot to the preview and
     * saves nothing. Every other code writes the returned value into the builders and then stores
     * the rebuilt profile in AccountManager, so edits made in other screens take effect locally
     * without any request sent from here.
     */
    @Override


    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1002) {
                JumpUtil.openPhotoPreview(this, 0, UserInfoEditActivity.class.getName(), cameraImagePath);
            } else {
                if (requestCode == 1003) {
                    String nickName = data.getStringExtra("key_result");
                    baseInfoBuilder.setNickName(nickName);
                    // Copies the edited base info back into the profile before it is built.
                    profileBuilder.setUserBaseInfo(baseInfoBuilder);
                    nickText.setText(nickName);
                } else if (requestCode == 1006) {
                    AreaDataProto.CityInfo info = (AreaDataProto.CityInfo)data.getSerializableExtra("key_city");
                    // A null city leaves the address unchanged, but the profile is still saved
                    // below.
                    if(info != null){
                        addressText.setText(info.getCityName());
                        profileBuilder.setCityId(info.getCityId());
                    }
                } else if(requestCode == 1005){
                    String phoneNumber = data.getStringExtra("key_result");
                    profileBuilder.setPhone(phoneNumber);
                    phoneText.setText(phoneNumber);
                } else if(requestCode == 1004){
                    String signature = data.getStringExtra("key_result");
                    profileBuilder.setSignature(signature);
                    signatureText.setText(signature);
                }
                AccountManager.getInstance().setProfile(profileBuilder.build());
            }

        }

    }

    /**
     * Builds the action sheet once and reuses it. Buttons are added in the order album, camera,
     * cancel, and clicks go to an AvatarPickerListener given this activity.
     */
    protected ActionSheet getPhotoDialog() {

        if (photoDialog == null) {
            photoDialog = ActionSheet.create(this);
            photoDialog.addButton(R.string.select_photo_from_album);
            photoDialog.addButton(R.string.select_photo_from_camera);
            photoDialog.addCancelButton(R.string.select_photo_cancel);

            photoDialog.setOnButtonClickListener(new AvatarPickerListener(this));
        }
        return photoDialog;
    }

    /**
     * Any value other than GENDER_MALE, including 0, is shown as female.
     */
    protected void updateGenderView() {
        if (gender == GENDER_MALE) {
            genderValueText.setText(R.string.item_gender_mail);
            genderLabelText.setText(R.string.gender_label_icon_mail);
            genderLabelText.setTextColor(getResources().getColor(R.color.colorC5));
        } else {
            genderValueText.setText(R.string.item_gender_femail);
            genderLabelText.setText(R.string.gender_label_icon_femail);
            genderLabelText.setTextColor(getResources().getColor(R.color.colorC10));
        }
    }

    /**
     * Queues an upload of photoPath to the server URL at index 0, but only when the file exists.
     * The success, error and progress listeners each receive this activity.
     */
    protected void uploadPhoto() {
        File file = new File(photoPath);
        if (file.exists()) {
            uploadRequest = new ImageUploadRequest(AppConfig.getServerUrl(0),
                    new UploadSuccessCallback(this), new UploadErrorCallback(this));
            uploadRequest.addFile(file.getName(), photoPath);
            uploadRequest.setProgressListener(new UploadProgressListener(this));
            VolleyQueues.getUploadQueue().add(uploadRequest);
        }
    }

    /**
     * Reacts to profile update replies; only the success and failure hooks are overridden from the
     * adapter.
     */
    protected class BaseInfoCbk extends UserCallback.UserCallbackAdapter {
        @Override
        public void onUpdateUserProfileSuccess(InterfaceProto.ResponseItem item) {
            // A delivered reply can still carry an application error code. Only AEC_SUCCESS
            // applies the change; any other code shows a service error message built from the code
            // and the server's text.
            InterfaceProto.AppError err = item.getErr();
            getProgressDlg().dismiss();
            if (err.getErrorCode() == ErrProto.APP_ERROR_CODE.AEC_SUCCESS) {
                InterfaceProto.UpdateUserProfileRsp rsp = null;
                try {
                    // A body that fails to parse is only logged; rsp stays null and nothing is
                    // applied.
                    rsp = InterfaceProto.UpdateUserProfileRsp.parseFrom(item.getBinBody());
                } catch (InvalidProtocolBufferException ex) {
                    LogUtils.error("UserInfoEditActivity",
                            "onUpdateUserProfileSuccess ex: InvalidProtocolBufferException");
                }
                if (rsp != null) {

                    // A returned head image replaces the cached one and reloads the avatar
                    // thumbnail.
                    if (rsp.hasHeadimg()) {
                        baseInfoBuilder.setHeadImg(rsp.getHeadimg());
                        ImageLoader request = ImageLoader.getDrawable(baseInfoBuilder
                                .getHeadImg().getThumbImgurl(),
                                avatarSize,
                                avatarSize,
                                defaultAvatar,
                                defaultAvatar);
                        photoImage.setImageDrawable(request);
                    }
                    // Commits the pending gender, so baseInfoBuilder and the shown gender agree
                    // again.
                    baseInfoBuilder.setSex(gender);
                    profileBuilder.setUserBaseInfo(baseInfoBuilder);
                    updateGenderView();
                    // After refreshProfile is called, the account cache receives the locally
                    // rebuilt profile.
                    AccountManager.getInstance().refreshProfile();
                    AccountManager.getInstance().setProfile(profileBuilder.build());
                }
            } else {
                String errMsg = ErrorMessages.getServiceErrorMessage(UserInfoEditActivity.this,
                        err.getErrorCode().getNumber(), err.getMsg());
                ToastBuilder.createWithText(UserInfoEditActivity.this, errMsg, Toast.LENGTH_SHORT)
                        .show();
            }
        }

        @Override
        public void onUpdateUserProfileFail(int errCode) {
            getProgressDlg().dismiss();
            gender = baseInfoBuilder.getSex();
            updateGenderView();
            String errMsg = ErrorMessages.getNetworkErrorMessage(UserInfoEditActivity.this,
                    errCode);
            ToastBuilder.createWithText(UserInfoEditActivity.this, errMsg, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Always reports RESULT_OK to the caller, whether or not anything was edited.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_OK);
        finish();
    }
    
    /**
     * The title bar back button ends the screen the same way as the system back key.
     */
    @Override
    public void onLeftButtonClick() {
        super.onLeftButtonClick();
        setResult(RESULT_OK);
        finish();
    }
}
