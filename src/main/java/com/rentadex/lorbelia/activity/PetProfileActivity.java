/*
 * Shows one pet's profile (photo, nickname, gender, birth year and month, breed) and, when the
 * viewer owns the pet and editing is allowed, lets them change each field. onCreate takes the pet
 * either from a VIEW intent's petId query parameter, which triggers a remote fetch, or from a
 * serialized PetInfo extra, which refreshUI paints straight away. Gender, breed and nickname edits
 * are written into the shared petBuilder, and the whole built PetInfo is sent through UserEngine.
 * Server replies reach PetInfoCbk only between onResume and onPause. Other screens report back
 * through request codes 1001 (breed), 1002 (photo crop) and 1003 (nickname), and a new photo
 * arrives through onNewIntent, which uploads it.
 */
package com.rentadex.lorbelia.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.rentadex.image.ImageLoader;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.app.VolleyQueues;
import com.rentadex.lorbelia.data.ImageSpec;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.rentadex.lorbelia.engine.UserCallback;
import com.rentadex.lorbelia.engine.UserEngine;
import com.rentadex.lorbelia.fragment.BaseFragment;
import com.rentadex.lorbelia.gallery.RectUtils;
import com.rentadex.lorbelia.utils.ActivityTransitionUtils;
import com.rentadex.lorbelia.utils.AppConfig;
import com.rentadex.lorbelia.utils.DialogUtils;
import com.rentadex.lorbelia.utils.DisplayUtils;
import com.rentadex.lorbelia.utils.JumpUtil;
import com.rentadex.lorbelia.utils.LogUtils;
import com.rentadex.lorbelia.widget.ActionSheet;
import com.rentadex.lorbelia.widget.BirthPickerDialog;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.lorbelia.protocol.CommonDataProto.ImgInfo;
import com.lorbelia.protocol.CommonDataProto.PetInfo;
import com.lorbelia.protocol.InterfaceProto.ResponseItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One onClick serves every clickable view and dispatches on the view id.
 */
public class PetProfileActivity extends TitleBarActivity implements View.OnClickListener {

    /**
     * Name of the query parameter read from a VIEW intent's data URI.
     */
    public static final String KEY_PETID = "petId";
    public static final String KEY_USERID = "userId";
    /**
     * Extra carrying a serialized PetInfo for the non-VIEW launch path.
     */
    public static final String KEY_PERINFO = "petInfo";
    /**
     * Boolean extra, default true. False keeps the screen read-only and hides the delete button
     * even for the owner's pet.
     */
    public static final String KEY_UPDATE = "key_update";

    /**
     * Matches PetInfo's sex value. Any value other than 2 is displayed as male.
     */
    public static final int GENDER_FEMALE = 2;
    public static final int GENDER_MALE = 1;

    int yearsIndex;
    int photoRequestCode;
    protected String photoPath;
    protected com.rentadex.lorbelia.app.ImageUploadRequest photoUploadRequest;
    /**
     * Parsed with Long.valueOf when no PetInfo was passed. It is reset to "0" if reading the
     * intent throws.
     */
    protected String petId = "0";
    /**
     * Used when the pet carries no sex value.
     */
    protected int gender = GENDER_FEMALE;
    protected boolean canEdit = true;
    /**
     * Compared with the signed-in account to decide whether edit mode is switched on.
     */
    protected String userId = "0";
    protected String returnKey;

    protected EditText nickEdit;
    protected TextView nickText;
    protected TextView yearsText;
    protected Button doneButton;
    protected TextView genderValueText;
    protected TextView categoryText;
    protected TextView genderLabelText;
    protected View genderLayout;
    protected View photoLayout;
    protected View categoryLayout;
    protected View nickLayout;
    protected View yearLayout;
    protected View lostTagLayout;
    protected View lostTagDivider;
    protected ImageView photoView;
    protected View nickArrow;
    protected View categoryArrow;
    protected View tagArrow;

    /**
     * Square pixel size used when loading a newly picked local photo.
     */
    protected int imageSize;
    /**
     * refreshUI replaces this with the loaded thumbnail, so a later new photo uses the old
     * thumbnail as its placeholder.
     */
    protected Drawable placeholderDrawable;
    protected PetInfo pet;
    /**
     * Holds all edits so far. Every update request builds from it, so earlier changes are sent
     * again with each new one.
     */
    protected PetInfo.Builder petBuilder;
    protected UserEngine petInfoManager;
    protected UserCallback petInfoCallback;
    protected ActionSheet photoDialog;
    protected BirthPickerDialog yearDialog;

    /**
     * Parallel arrays filled through PetProfileArraysCallback: breedNames[i] is the label for
     * breedIds[i].
     */
    protected String[] breedNames;
    protected int[] breedIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pet_profile);

        // Any exception while reading the intent, such as a VIEW intent without data, falls back
        // to petId "0".
        try {
            String action = getIntent().getAction();
            if (Intent.ACTION_VIEW.equalsIgnoreCase(action)) {
                Uri uri = getIntent().getData();
                // Only the id is known here. pet stays null, so the remote fetch below runs.
                petId = uri.getQueryParameter(KEY_PETID);
            } else {
                // this activity should be start with specified PetInfo
                pet = (PetInfo) getIntent().getSerializableExtra(KEY_PERINFO);
                userId = getIntent().getStringExtra(KEY_USERID);
                canEdit = getIntent().getBooleanExtra(KEY_UPDATE, true);
                // Editable copy of the passed pet. Later edits go here, while refreshUI keeps
                // reading pet.
                petBuilder = pet.toBuilder();
            }
        } catch (Exception ex) {
            petId = "0";
        }

        setupLeft(false, true, 0);
        setupRight(false, false, R.string.profile_compile);
        setupTitle(true, R.string.pet_profile_title);
        imageSize = getResources().getDimensionPixelSize(R.dimen.common_card_image_height);
        placeholderDrawable = getResources().getDrawable(R.drawable.ic_pet_default);
        // Starts loading the breed arrays that refreshUI uses to turn a breed id into a name.
        initCallbacks();

        findViews();
        // Both conditions are needed: the caller must allow editing and userId must be the
        // signed-in user.
        if (canEdit && AccountManager.getInstance().isCurrentUser(userId)) {
            setEditableMode();
        } else {
            doneButton.setVisibility(View.GONE);
        }
        photoView.setOnClickListener(this);

        petInfoCallback = new PetInfoCbk();
        petInfoManager = new UserEngine();

        // The fetched pet comes back through petInfoCallback, which is attached in onResume.
        if (pet == null) {
            // refresh me with remote info
            petInfoManager.sendGetPetByIdRequest(Long.valueOf(petId));
        } else {
            // refresh UI round anyway
            refreshUI();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the removal in onPause, so this activity listens to UserEngine only while it
        // is in the foreground.
        petInfoManager.addCallback(petInfoCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        petInfoManager.removeCallback(petInfoCallback);
    }

    protected void initCallbacks() {
        DisplayUtils.loadBreedArrays(this, new PetProfileArraysCallback(this));
    }

    protected void findViews() {
        nickEdit = (EditText) findViewById(R.id.profile_pet_nick);
        nickText = (TextView) findViewById(R.id.profile_pet_nick_tv);
        yearsText = (TextView) findViewById(R.id.profile_pet_years);
        doneButton = (Button) findViewById(R.id.pet_profile_done_btn);
        genderValueText = (TextView) findViewById(R.id.item_pet_gender_value);
        photoView = (ImageView) findViewById(R.id.profile_pet_photo);
        categoryText= (TextView) findViewById(R.id.item_category_value);
        genderLabelText = (TextView) findViewById(R.id.item_gender_label);

        yearLayout = findViewById(R.id.pet_year_layout);
        lostTagLayout = findViewById(R.id.lost_tag_layout);
        lostTagDivider = findViewById(R.id.lost_tag_divider);
        genderLayout = findViewById(R.id.pet_gender_layout);
        photoLayout = findViewById(R.id.pet_photo_layout);
        categoryLayout = findViewById(R.id.category_layout);
        nickLayout = findViewById(R.id.profile_pet_nick_layout);
        nickArrow = findViewById(R.id.nick_arrow);
        categoryArrow = findViewById(R.id.category_arrow);
        tagArrow = findViewById(R.id.tag_arrow);
    }

    /**
     * Makes the row layouts the tap targets and turns off clicks and focus on the inner widgets,
     * so taps land on the rows. The nickname shows as plain text and is edited on a separate
     * screen.
     */
    protected void setEditableMode() {
        nickLayout.setOnClickListener(this);
        photoLayout.setOnClickListener(this);
        categoryLayout.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        yearsText.setOnClickListener(this);

        genderLayout.setClickable(true);
        genderLayout.setFocusable(true);
        genderLayout.setOnClickListener(this);
        yearLayout.setClickable(true);
        yearLayout.setFocusable(true);
        yearLayout.setOnClickListener(this);
        nickEdit.setClickable(false);
        yearsText.setClickable(false);
        categoryText.setClickable(false);
        nickEdit.setFocusable(false);
        nickEdit.setEnabled(false);
        yearsText.setEnabled(false);

        nickEdit.setVisibility(View.GONE);
        nickText.setVisibility(View.VISIBLE);

        lostTagLayout.setVisibility(View.VISIBLE);
        lostTagLayout.setOnClickListener(this);
        lostTagDivider.setVisibility(View.VISIBLE);

        // 调整分类卡片背景
        categoryLayout.setBackgroundResource(R.drawable.card_item_middle_selector);

        nickArrow.setVisibility(View.VISIBLE);
        categoryArrow.setVisibility(View.VISIBLE);
        tagArrow.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleNewPhoto(intent);
    }

    /**
     * Runs when the activity is delivered again carrying a photo path. An empty or missing path is
     * ignored. Otherwise the local file is shown at once, a saving dialog opens and the upload
     * starts.
     */
    protected void handleNewPhoto(Intent intent) {
        String photoPath = intent.getStringExtra("PhotoConst.SINGLE_PHOTO_PATH");
        if (!TextUtils.isEmpty(photoPath)) {
            this.photoPath = photoPath;
            ImageSpec spec = new ImageSpec();
            spec.fileName = photoPath;
            // Builds the image URL from a spec that names only the local file, loaded at imageSize
            // x imageSize.
            Drawable d = ImageLoader.getDrawable(ActivityTransitionUtils.buildImageUrl(spec, imageSize), imageSize, imageSize, placeholderDrawable, placeholderDrawable);
            photoView.setImageDrawable(d);
            getProgressDlg().setMessageRes(R.string.saving_photo).show();
            uploadPhoto();
        }
    }

    @Override
    public void onLeftButtonClick() {
        super.onLeftButtonClick();
        // RESULT_OK is returned on every exit so the caller can refresh whether or not anything
        // changed.
        this.setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onRightButtonClick() {
        super.onRightButtonClick();
    }

    /**
     * Paints every field from pet, not petBuilder, so it shows the last value received or passed
     * in.
     */
    public void refreshUI() {
        if (TextUtils.isEmpty(pet.getHeadImg().getThumbImgurl())) {
            photoView.setImageResource(R.drawable.ic_pet_default);
        } else {
            placeholderDrawable = ImageLoader.getDrawable(pet.getHeadImg().getThumbImgurl(), DisplayUtils.getThumbSize(this), DisplayUtils.getThumbSize(this));
            photoView.setImageDrawable(placeholderDrawable);
        }

        nickText.setText(pet.getNickName());

        // Without a sex value, gender keeps its current value (female on a fresh screen).
        if (pet.hasSex()) {
            gender = pet.getSex();
        }

        if (gender == GENDER_FEMALE) {
            genderValueText.setText(R.string.item_gender_femail);
            genderLabelText.setText(R.string.gender_label_icon_femail);
            genderLabelText.setTextColor(getResources().getColor(R.color.colorC10));
        } else {
            genderValueText.setText(R.string.item_gender_mail);
            genderLabelText.setText(R.string.gender_label_icon_mail);
            genderLabelText.setTextColor(getResources().getColor(R.color.colorC5));
        }

        // birth is read as four year digits followed by the month: "201503" gives year 2015 and
        // month 3. A short or non-numeric value is logged and leaves the years text unchanged.
        if (pet.hasBirth() && !TextUtils.isEmpty(pet.getBirth())) {
            String birth = pet.getBirth();
            try {
                int year = Integer.parseInt(birth.substring(0, 4));
                int month = Integer.parseInt(birth.substring(4));
                String years = getString(R.string.item_year_pattern, year, month);
                yearsText.setText(years);
            } catch (Exception e){
                LogUtils.d("PetProfileActivity", "parse sub string of birth ex." + e.getMessage());
            }
        }

        // Linear search in which the first matching id wins. With no match the category text keeps
        // its layout default.
        if (pet.hasBreedId()) {
            for (int i = 0; i < breedIds.length; i++) {
                if (breedIds[i] == pet.getBreedId()) {
                    categoryText.setText(breedNames[i]);
                    break;
                }
            }
        }
    }

    /**
     * Updates the labels before the server answers, then sends the whole builder with the new sex.
     */
    protected void updateGender() {
        if (gender == GENDER_FEMALE) {
            genderValueText.setText(R.string.item_gender_femail);
            genderLabelText.setText(R.string.gender_label_icon_femail);
            genderLabelText.setTextColor(getResources().getColor(R.color.colorC10));
        } else {
            genderValueText.setText(R.string.item_gender_mail);
            genderLabelText.setText(R.string.gender_label_icon_mail);
            genderLabelText.setTextColor(getResources().getColor(R.color.colorC5));
        }
        petBuilder.setSex(gender);
        petInfoManager.sendUpdatePetInfoRequest(petBuilder.build());
    }

    @Override
    protected BaseFragment getTitleBarDelegate() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.profile_pet_photo:
            // With no head image a tap offers the photo chooser. Otherwise the one image opens in
            // the gallery at index 0, animating from photoView's on-screen bounds.
            if (TextUtils.isEmpty(pet.getHeadImg().getThumbImgurl())) {
                getPhotoDialog().show();
            } else {
                List<ImgInfo> list = new ArrayList<ImgInfo>();
                list.add(pet.getHeadImg());
                JumpUtil.openGalleryWithImages(this, list, 0, RectUtils.getViewBounds(photoView));
            }
            break;
        case R.id.profile_pet_nick_layout:
            // Request code 1003 brings the edited nickname back to onActivityResult.
            JumpUtil.openCommonEdit(this, 1003, nickText.getText().toString(), 10, getString(R.string.item_nick), false, pet, CommonEditActivity.TYPE_PET_NICK);
            break;
        case R.id.pet_gender_layout:
            // Flips between the two values: female (2) becomes male (1), and any other value
            // becomes female.
            gender = (gender == GENDER_FEMALE ? GENDER_MALE : GENDER_FEMALE);
            updateGender();
            break;
        case R.id.pet_photo_layout:
            getPhotoDialog().show();
            break;
        case R.id.category_layout:
            Intent intent = new Intent(this, PetKindActivity.class);
            startActivityForResult(intent, 1001);
            break;
        case R.id.pet_year_layout:
            getYearDialog().show();
            break;
        case R.id.pet_profile_done_btn:
            // Asks for confirmation before deleting. The dismiss and confirm listeners each get a
            // reference to this activity.
            DialogUtils.createDialogWithButtonIds(
                    this, 
                    getString(R.string.delete_pet),
                    getString(R.string.delete_pet_title), 
                    R.string.cancel, R.string.delete_ok, 
                    new PetProfileDismissListener(this),
                    new PetProfileDeleteConfirmListener(this)).show();
            break;
        case R.id.lost_tag_layout:
            // Looks up the account's own copy of the pet by id; this local variable hides the pet
            // field. An mpId of 0 opens the scanner; any other value opens the scan history.
            PetInfo pet =AccountManager.getInstance().findPetByPetId(this.pet.getPetId());
            if (pet.getMpId() == 0) {
                JumpUtil.openScanner(this, 2);
            } else {
                JumpUtil.openLostTagScanHistory(this, pet);
            }
            break;
        }
    }

    /**
     * Does nothing if the file at photoPath does not exist. Otherwise it queues a multipart upload
     * on the shared Volley upload queue, with success, error and progress listeners that each hold
     * this activity.
     */
    protected void uploadPhoto() {
        File file = new File(photoPath);
        if (file.exists()) {
            photoUploadRequest = new com.rentadex.lorbelia.app.ImageUploadRequest(AppConfig.getUploadUrl(2),
                                                        new PetProfileUploadSuccessListener(this),
                                                        new PetProfileUploadErrorListener(this));
            photoUploadRequest.addFile(file.getName(), photoPath);
            photoUploadRequest.setProgressListener(new PetProfileUploadProgressListener(this));

            VolleyQueues.getUploadQueue().add(photoUploadRequest);
        }
    }

    /**
     * Created on first use and then reused. The buttons are added as album, camera, then cancel.
     */
    protected ActionSheet getPhotoDialog() {
        if (photoDialog == null) {
            photoDialog = ActionSheet.create(this);
            photoDialog.addButton(R.string.select_photo_from_album);
            photoDialog.addButton(R.string.select_photo_from_camera);
            photoDialog.addCancelButton(R.string.select_photo_cancel);
            photoDialog.setOnButtonClickListener(new PetProfileChoiceListener(this));
        }
        return photoDialog;
    }
    
    /**
     * Created on first use. The picked date goes to PetProfileDatePickListener.
     */
    protected BirthPickerDialog getYearDialog() {
    	if(yearDialog == null){
    		yearDialog=BirthPickerDialog.create(this);
    		yearDialog.setPickListener(new PetProfileDatePickListener(this));
    	}
		return yearDialog;
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Cancelled screens change nothing.
        if (resultCode == RESULT_OK) {
            // Breed result from PetKindActivity. Missing extras default to 0 for both kind and
            // breed id.
            if (requestCode == 1001) {
                String categoryName = data.getStringExtra("key-name");
                int id = data.getIntExtra("key-id", 0);
                int petKind = data.getIntExtra("key-pet-kind", 0);
                petBuilder.setPetType(petKind);
                petBuilder.setBreedId(id);
                categoryText.setText(categoryName);

                petInfoManager.sendUpdatePetInfoRequest(petBuilder.build());
            } else if (requestCode == 1002) {
                // Passes the picked image on to the crop screen, along with this class name and
                // returnKey.
                JumpUtil.openPhotoCrop(this, 2, PetProfileActivity.class.getName(), returnKey);
            } else if (requestCode == 1003) {
                // Nickname returned by the common edit screen. It is shown and sent to the server
                // in one step.
                String nickName = data.getStringExtra("key_result");
                nickText.setText(nickName);
                
                petBuilder.setNickName(nickName);
                petInfoManager.sendUpdatePetInfoRequest(petBuilder.build());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives RESULT_OK.
        this.setResult(RESULT_OK);
        super.onBackPressed();
        finish();
    }

    /**
     * Each success hands the response to ResponseHandler with a callback for that request (get,
     * update, delete). Each failure shows a short toast built from the error id.
     */
    protected class PetInfoCbk extends UserCallback.UserCallbackAdapter {

        /**
         * Fixed reference to the enclosing activity.
         */
        final PetProfileActivity activity = PetProfileActivity.this;

        @Override
        public void onGetPetByIdSuccess(ResponseItem items) {
            super.onGetPetByIdSuccess(items);
            new ResponseHandler(new PetProfileGetPetCallback(this)).handleResponseItem(items);
        }

        @Override
        public void onGetPetByIdFail(int errorId) {
            super.onGetPetByIdFail(errorId);
            String msg = ErrorMessages.getNetworkErrorMessage(PetProfileActivity.this, errorId);
            ToastBuilder.createWithText(PetProfileActivity.this, msg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onUpdatePetInfoSuccess(ResponseItem items) {
            super.onUpdatePetInfoSuccess(items);
            new ResponseHandler(new PetProfileUpdatePetCallback(this)).handleResponseItem(items);
        }

        @Override
        public void onUpdatePetInfoFail(int errorId) {
            super.onUpdatePetInfoFail(errorId);
            String msg = ErrorMessages.getNetworkErrorMessage(PetProfileActivity.this, errorId);
            ToastBuilder.createWithText(PetProfileActivity.this, msg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onDelPetSuccess(ResponseItem items) {
            super.onDelPetSuccess(items);
            new ResponseHandler(new PetProfileDeletePetCallback(this)).handleResponseItem(items);
        }

        @Override
        public void onDelPetFail(int errorId) {
            super.onDelPetFail(errorId);
            String msg = ErrorMessages.getNetworkErrorMessage(PetProfileActivity.this, errorId);
            ToastBuilder.createWithText(PetProfileActivity.this, msg, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Single-method callback that receives a string result.
     */
    public interface CallBack {
        void onResult(String content);
    }

}
