/*
 * Edits a pet's profile (photo, nickname, gender, birth year and month, breed) and sends the
 * changes through UserEngine. The form is filled from serialized PetInfo bytes in the intent, or,
 * when the intent carries a photo path, only the photo is replaced; onNewIntent does the same for
 * later intents. Every edit calls refreshSubmitState, which enables both done buttons only when a
 * photo, nickname, birth text and breed text are present. submitPetProfile relies on hasChanges,
 * which compares the form with the account's saved pet and copies the differences into
 * petInfoBuilder. It then uploads a pending photo or sends the update, and PetInfoCbk handles the
 * reply only while the screen is between onResume and onPause.
 */
package com.rentadex.lorbelia.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.protobuf.InvalidProtocolBufferException;
import com.rentadex.image.URLDrawable;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.VolleyQueues;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.data.LocalPhoto;
import com.rentadex.lorbelia.fragment.BaseFragment;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.UserCallback;
import com.rentadex.lorbelia.engine.UserEngine;
import com.rentadex.lorbelia.image.ImageUrlUtils;
import com.rentadex.lorbelia.utils.KeyboardUtils;
import com.rentadex.lorbelia.utils.LogUtils;
import com.rentadex.lorbelia.utils.PhotoLauncher;
import com.rentadex.lorbelia.utils.DisplayUtils;
import com.rentadex.lorbelia.utils.UrlUtils;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.rentadex.lorbelia.widget.ActionSheet;
import com.rentadex.lorbelia.widget.BirthPickerDialog;
import com.rentadex.lorbelia.widget.CustomToast;
import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.ErrProto;
import com.lorbelia.protocol.InterfaceProto;

import java.io.File;

public class PetProfileEditActivity extends TitleBarActivity implements View.OnClickListener {
    /**
     * Passed to setResult after a successful update when resultExpected is true, so callers check
     * for this code instead of RESULT_OK.
     */
    public static final int RESULT_CODE = 1383;
    public static final String KEY_PET_INFO = "key_pet_info";
    /**
     * Read in onCreate with a default of true; when false, a successful save opens
     * UserProfileEditActivity instead of setting a result.
     */
    public static final String IS_RESULT = "key_result"; // 是否需要返回值

    /**
     * Stored as the PetInfo sex value; refreshGenderViews treats any value other than
     * GENDER_FEMALE as male.
     */
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    /**
     * 宠物当前的性别
     */
    protected int gender = GENDER_FEMALE;
    protected View yearLayout;
    protected TextView yearsText;
    protected View genderLayout;
    protected View photoLayout;
    protected TextView categoryText;
    protected View categoryLayout;
    protected TextView genderValueText;
    protected TextView genderLabelText;
    protected EditText nickEdit;

    protected View nickLayout;

    protected ImageView photoView;

    protected Button doneButton;

    /**
     * Zero until a saved birth is parsed or the picker reports a choice; hasChanges compares them
     * with the saved birth and rebuilds the yyyyMM string from them.
     */
    int birthYear;
    int birthMonth;

    /**
     * Holds the pet being edited; hasChanges writes changed fields into it, and its build() is
     * what sendUpdatePetInfoRequest receives. Both branches of loadPetFromIntent leave it
     * non-null.
     */
    protected CommonDataProto.PetInfo.Builder petInfoBuilder;
    /**
     * 由拍照后转向此Activity
     */
    protected String localPhotoPath;

    /**
     * Set from the loaded pet or from the breed picker's result; hasChanges compares both with the
     * saved pet.
     */
    protected int breedId;
    protected int petType;

    /**
     * Square edge in pixels used for both local and remote thumbnails.
     */
    protected int photoSize;
    protected Drawable defaultPhoto;

    /**
     * 由于最后会统一提交资料，照片已经上传了。
     */
    protected boolean photoUploaded;

    protected ActionSheet photoChooserDialog;

    protected InputMethodManager inputMethodManager;

    /**
     * Kept so onDestroy can detach the progress listener while the request may still be queued.
     */
    protected com.rentadex.lorbelia.app.ImageUploadRequest uploadRequest;

    /**
     * Handed to PhotoLauncher.startEdit when the request 1002 result returns.
     */
    protected String exportPath;

    protected UserEngine petInfoManager;

    protected UserCallback petInfoCallback;


    protected boolean resultExpected = true;

    /*
     * 宠物种类字符串数组
     */
    protected String[] categoryNames;
    /*
     * 宠物种类id数组 与动物名称一一对应
     */
    protected int[] categoryIds;

    /**
     * 宠物生日选择器
     */
    protected BirthPickerDialog birthPickerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pet_profile_edit);

        // If reading the extras throws, the screen falls back to returning a result.
        try {
            resultExpected = getIntent().getBooleanExtra(IS_RESULT, true);
        } catch (Exception e) {
            resultExpected = true;
        }

        initKeyboardListener();

        bindViews();
        setupLeft(false, true, 0);
        setupRight(true, false, R.string.profile_done);
        setupTitle(true, R.string.pet_profile_title);

        photoSize = getResources().getDimensionPixelSize(R.dimen.common_card_image_height);

        defaultPhoto = getResources().getDrawable(R.drawable.ic_pet_default);
        // fillPetViews indexes categoryIds and categoryNames whenever the pet has a breed id, so
        // those arrays must be set before loadPetFromIntent runs below.
        DisplayUtils.loadBreedArrays(this, new PetProfileEditArraysCallback(this));

        loadPetFromIntent(getIntent());
        // Needed for the photo-path branch of loadPetFromIntent, which skips fillPetViews and
        // would otherwise leave the gender row unset.
        refreshGenderViews();

        // Created here but registered only in onResume, so no reply is handled before the screen
        // is resumed.
        petInfoCallback = new PetInfoCbk();
        petInfoManager = new UserEngine();

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void onRightButtonClick() {
        super.onRightButtonClick();
        // The title-bar button mirrors doneButton, so a form that refreshSubmitState or
        // setSubmitEnabled has disabled cannot be submitted from the title bar either.
        if (doneButton.isEnabled()) {
            submitPetProfile();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Paired with the removal in onPause: update replies that arrive while the screen is
        // paused are not delivered here.
        petInfoManager.addCallback(petInfoCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        petInfoManager.removeCallback(petInfoCallback);
    }

    protected void initKeyboardListener() {
        KeyboardUtils.setKeyboardListener(this, new KeyboardUtils.onKeyboardChangeListener() {

            @Override
            public void OnKeyboardChange(boolean isOpen) {
            }

        });
    }


    protected void bindViews() {
        nickEdit = (EditText) findViewById(R.id.profile_pet_nick);
        yearsText = (TextView) findViewById(R.id.profile_pet_years);
        doneButton = (Button) findViewById(R.id.pet_profile_done_btn);
        genderValueText = (TextView) findViewById(R.id.item_pet_gender_value);
        photoView = (ImageView) findViewById(R.id.profile_pet_photo);
        categoryText = (TextView) findViewById(R.id.item_category_value);
        genderLabelText = (TextView) findViewById(R.id.item_gender_label);
        yearLayout = findViewById(R.id.pet_year_layout);
        genderLayout = findViewById(R.id.pet_gender_layout);
        photoLayout = findViewById(R.id.pet_photo_layout);
        categoryLayout = findViewById(R.id.category_layout);
        nickLayout = findViewById(R.id.profile_pet_nick_layout);

        nickLayout.setOnClickListener(this);
        photoLayout.setOnClickListener(this);
        categoryLayout.setOnClickListener(this);
        doneButton.setOnClickListener(this);

        genderLayout.setClickable(true);
        genderLayout.setFocusable(true);
        genderLayout.setOnClickListener(this);

        yearLayout.setClickable(true);
        yearLayout.setFocusable(true);
        yearLayout.setOnClickListener(this);

        // Each keystroke in the nickname re-evaluates the form, so clearing the nickname disables
        // submit at once.
        nickEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSubmitState();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A later intent reaching this instance is handled exactly as the first one; with a photo
        // path only the photo changes and earlier edits stay.
        loadPetFromIntent(intent);
    }

    protected void loadPetFromIntent(Intent intent) {
        String photoPath = intent.getStringExtra("PhotoConst.SINGLE_PHOTO_PATH");
        // A photo path changes only the photo. petInfoBuilder (created empty if there is none yet)
        // and the other fields keep their state, and photoUploaded is reset so the next submit
        // uploads this file first.
        if (!TextUtils.isEmpty(photoPath)) {
            if (petInfoBuilder == null) {
                petInfoBuilder = CommonDataProto.PetInfo.newBuilder();
            }
            localPhotoPath = photoPath;
            photoUploaded = false;
            LocalPhoto localphoto = new LocalPhoto();
            localphoto.path = photoPath;
            URLDrawable thumb = URLDrawable.getDrawable(ImageUrlUtils.getLocalPhotoUrl(localphoto, photoSize), photoSize, photoSize, defaultPhoto, defaultPhoto);
            photoView.setImageDrawable(thumb);

            refreshSubmitState();
        } else {
            // Without a photo path the builder is replaced, so earlier edits in petInfoBuilder are
            // discarded. A missing or malformed extra is only logged, and the form starts from an
            // empty builder.
            petInfoBuilder = CommonDataProto.PetInfo.newBuilder();

            byte[] piBytes = intent.getByteArrayExtra(KEY_PET_INFO);
            try {
                petInfoBuilder.mergeFrom(piBytes);
            } catch (InvalidProtocolBufferException ex) {
                LogUtils.warn("PetProfileEditActivity", "parse petinfo ex in handle Intent.");
            } catch (Exception e) {
                LogUtils.warn("PetProfileEditActivity", "parse petinfo ex in handle Intent.");
            }

            fillPetViews();
            refreshSubmitState();
        }
    }

    protected void fillPetViews() {
        if (petInfoBuilder.hasNickName()) {
            nickEdit.setText(petInfoBuilder.getNickName());
        }

        if (petInfoBuilder.hasSex()) {
            gender = petInfoBuilder.getSex();
        }
        refreshGenderViews();

        // The birth text is split after the first four characters; a month part such as "05"
        // parses to 5. On a parse error the earlier birthYear, birthMonth and year text are left
        // as they were.
        if (petInfoBuilder.hasBirth() && !TextUtils.isEmpty(petInfoBuilder.getBirth())) {
            String birth = petInfoBuilder.getBirth();
            // 宠物生日格式：yyyyMM
            try {
                birthYear = Integer.parseInt(birth.substring(0, 4));
                birthMonth = Integer.parseInt(birth.substring(4));
                yearsText.setText(getString(R.string.item_year_pattern, birthYear, birthMonth));
            } catch (Exception e) {
                LogUtils.debug("PetProfileEditActivity", "parse sub string of birth ex." + e.getMessage());
            }
        }

        // petType is copied together with the breed id. If breedId is not among categoryIds, the
        // category text keeps its previous value.
        if (petInfoBuilder.hasBreedId()) {
            breedId = petInfoBuilder.getBreedId();
            petType = petInfoBuilder.getPetType();
            int idLen = categoryIds.length;
            for (int i = 0; i < idLen; i++) {
                int id = categoryIds[i];
                if (id == breedId) {
                    categoryText.setText(categoryNames[i]);
                    break;
                }
            }
        }

        // A pet loaded from the intent shows its remote thumbnail; a later local photo replaces it
        // through the photo-path branch.
        if (petInfoBuilder.hasImageUrl()) {
            URLDrawable thumb = URLDrawable.getDrawable(petInfoBuilder.getImageUrl().getThumbImgurl(),
                    photoSize, photoSize, defaultPhoto, defaultPhoto);
            photoView.setImageDrawable(thumb);
        }
    }


    protected void uploadPhoto() {
        File imgFile = new File(localPhotoPath);
        // With an existing file the queued upload's listeners take over. A missing file dismisses
        // the progress dialog and re-enables submit without sending any update.
        if (imgFile.exists()) {

            uploadRequest = new com.rentadex.lorbelia.app.ImageUploadRequest(
                    UrlUtils.getUploadUrl(2),
                    new PetUploadSuccessListener(this),
                    new PetUploadErrorListener(this));
            uploadRequest.addFile(imgFile.getName(), localPhotoPath);
            uploadRequest.setProgressListener(new PetUploadProgressListener(this));

            VolleyQueues.getUploadQueue().add(uploadRequest);
        } else {
            getProgressDlg().dismiss();
            setSubmitEnabled(true);
        }
    }

    protected void refreshGenderViews() {
        if (gender == GENDER_FEMALE) {
            genderValueText.setText(R.string.item_gender_femail);
            genderLabelText.setText(R.string.gender_label_icon_femail);
            genderLabelText.setTextColor(getResources().getColor(R.color.colorC10));
        } else {
            genderValueText.setText(R.string.item_gender_mail);
            genderLabelText.setText(R.string.gender_label_icon_mail);
            genderLabelText.setTextColor(getResources().getColor(R.color.colorC5));
        }

        // Gender never affects isFormComplete, but this keeps the buttons consistent whenever the
        // views are refreshed.
        refreshSubmitState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches progress reporting from an upload that may still be running after this activity
        // is gone.
        if (uploadRequest != null) {
            uploadRequest.setProgressListener(null);
        }
        if (birthPickerDialog != null) {
            birthPickerDialog.dismiss();
            birthPickerDialog = null;
        }
        if (getProgressDlg().isShowing()) {
            getProgressDlg().dismiss();
        }
    }

    /**
     * 点击空白的地方关闭键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // onTouchEvent only receives touches that no child view consumed, so lifting a finger on
        // empty space hides the keyboard.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView()
                                .getWindowToken(),
                        0);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected BaseFragment getTitleBarDelegate() {
        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pet_profile_done_btn:
                // The done button and the title-bar button both lead to submitPetProfile.
                submitPetProfile();
                break;
            case R.id.pet_photo_layout:
                getPhotoDialog().show();
                break;
            case R.id.profile_pet_nick_layout:
                nickEdit.requestFocus();
                inputMethodManager.showSoftInput(nickEdit, 0);
                break;
            case R.id.pet_gender_layout:
                // Each tap flips between the two values, for example GENDER_FEMALE (2) becomes
                // GENDER_MALE (1).
                gender = gender == GENDER_FEMALE ? GENDER_MALE : GENDER_FEMALE;
                refreshGenderViews();
                break;
            case R.id.pet_year_layout:
                getBirthDialog().show();
                break;
            case R.id.category_layout:
                Intent intent = new Intent(PetProfileEditActivity.this, PetKindActivity.class);
                // The breed picker's reply comes back under request code 1001 and is read in
                // onActivityResult.
                startActivityForResult(intent, 1001);
                break;
        }
    }

    protected void submitPetProfile() {
        // With nothing changed the screen just closes and no result code is set.
        if (!hasChanges()) {
            finish();
        } else {
            // A chosen photo that is not yet uploaded goes through uploadPhoto, which sends the
            // update itself once the upload replies. Otherwise the update is sent at once.
            // Submit stays disabled until an upload or update callback, or a missing photo file,
            // turns it back on.
            setSubmitEnabled(false);
            if (TextUtils.isEmpty(localPhotoPath) || photoUploaded) {
                getProgressDlg().setMessageRes(R.string.saving_pet_profile);
                getProgressDlg().show();
                petInfoManager.sendUpdatePetInfoRequest(petInfoBuilder.build());
            } else {
                getProgressDlg().setMessageRes(R.string.saving_photo);
                getProgressDlg().show();
                uploadPhoto();
            }
        }
    }


    /**
     * Compares the form with the saved copy of this pet, or with an all-default PetInfo when the
     * account has none with this id. Each check runs without stopping early, so every differing
     * field is written into petInfoBuilder, and the method must run before build().
     */
    protected boolean hasChanges() {
        CommonDataProto.PetInfo oldPetInfo = AccountManager.getInstance().findPetByPetId(petInfoBuilder.getPetId());
        if (oldPetInfo == null) {
            oldPetInfo = CommonDataProto.PetInfo.getDefaultInstance();
        }


        boolean hasChanges = false;

        String savedName = oldPetInfo.getNickName();
        String newName = nickEdit.getText().toString();
        // An unchanged nickname is left as it already is in the builder.
        if (!newName.equals(savedName)) {
            petInfoBuilder.setNickName(newName);
            hasChanges = true;
        }
        // 如果选择了新的照片，hasChanges应为true
        if(!TextUtils.isEmpty(localPhotoPath)){
            hasChanges = true;
        }

        // 与已保存的生日比较
        int birthYear = 0;
        int birthMonth = 0;
        // A saved birth that is empty or too short makes substring or parseInt throw, leaving both
        // values at 0, so an untouched empty birth counts as unchanged.
        String oldBirth = oldPetInfo.getBirth();
        // 宠物生日格式：yyyyMM
        try {
            birthYear = Integer.parseInt(oldBirth.substring(0, 4));
            birthMonth = Integer.parseInt(oldBirth.substring(4));
        } catch (Exception e) {
            LogUtils.debug("PetProfileEditActivity", "parse sub string of birth ex." + e.getMessage());
        }

        // The month is zero-padded to two digits, so month 3 is appended as "03" and month 11 as
        // "11" after the year digits.
        if (birthYear != this.birthYear || birthMonth != this.birthMonth) {
            String newBirth = this.birthYear + "";
            if (this.birthMonth < 10) {
                newBirth = newBirth + "0";
            }
            newBirth = newBirth + this.birthMonth;
            petInfoBuilder.setBirth(newBirth);

            hasChanges = true;
        }

        if (oldPetInfo.getSex() != gender) {
            petInfoBuilder.setSex(gender);
            hasChanges = true;
        }

        // petType and breedId are loaded with the pet and changed by the breed picker's result.
        if (oldPetInfo.getPetType() != petType) {
            petInfoBuilder.setPetType(petType);
            hasChanges = true;
        }

        if (oldPetInfo.getBreedId() != breedId) {
            petInfoBuilder.setBreedId(breedId);
            hasChanges = true;
        }

        return hasChanges;
    }

    /**
     * The sheet is created once and reused; AvatarSourceListener starts album or camera picking.
     */
    protected ActionSheet getPhotoDialog() {
        if (photoChooserDialog == null) {
            photoChooserDialog = ActionSheet.create(this);
            photoChooserDialog.addButton(R.string.select_photo_from_album);
            photoChooserDialog.addButton(R.string.select_photo_from_camera);
            photoChooserDialog.addCancelButton(R.string.select_photo_cancel);
            photoChooserDialog.setOnButtonClickListener(new AvatarSourceListener(this));
        }
        return photoChooserDialog;
    }

    /**
     * Created once and reused; a choice updates the shown text and the fields that hasChanges
     * compares, then re-checks the form.
     */
    protected BirthPickerDialog getBirthDialog() {
        if (birthPickerDialog == null) {
            birthPickerDialog = BirthPickerDialog.create(this);

            birthPickerDialog.setOnChooseTimeListener(
                    new BirthPickerDialog.OnChooseTimeListener() {

                        @Override
                        public void chooseBirthDay(int year, int month) {
                            yearsText.setText(getString(R.string.item_year_pattern, year, month));

                            birthYear = year;
                            birthMonth = month;
                            refreshSubmitState();
                        }
                    });
        }
        return birthPickerDialog;
    }

    /**
     * Forces both buttons on or off regardless of the form, unlike refreshSubmitState, which
     * derives the state from isFormComplete; it is used around submits and replies.
     */
    protected void setSubmitEnabled(boolean enabled) {
        if (enabled) {
            setRightButtonEnable(true);
            doneButton.setEnabled(true);
        } else {
            setRightButtonEnable(false);
            doneButton.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers change nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {// 选择宠物种类界面返回的结果
                String name = data.getStringExtra("key-name");
                // Missing extras become 0 for both the breed id and the pet type.
                breedId = data.getIntExtra("key-id", 0);
                petType = data.getIntExtra("key-pet-kind", 0);
                categoryText.setText(name);

                refreshSubmitState();
            } else if (requestCode == 1002) {
                // Request 1002 hands exportPath to the photo editor, with this class named as the
                // screen to return to.
                PhotoLauncher.startEdit(this, 2, PetProfileEditActivity.class.getName(), exportPath);
            }
        }
    }

    protected void refreshSubmitState() {
        if (isFormComplete()) {
            doneButton.setEnabled(true);
            setRightButtonEnable(true);
        } else {
            doneButton.setEnabled(false);
            setRightButtonEnable(false);
        }

    }

    /**
     * Checks only that the shown texts are non-empty, not whether they are valid. A photo counts
     * if a local path exists or the builder has a thumbnail URL.
     */
    protected boolean isFormComplete() {
        boolean complete = true;
        // An unset image message yields a default whose thumbnail URL is empty, so the call is
        // valid for a pet without a photo.
        String photoUrl = petInfoBuilder.getImageUrl().getThumbImgurl();
        complete &= (!TextUtils.isEmpty(localPhotoPath) || !TextUtils.isEmpty(photoUrl));
        String petNick = nickEdit.getText().toString();
        complete &= !TextUtils.isEmpty(petNick);
        String years = yearsText.getText().toString();
        complete &= !TextUtils.isEmpty(years);
        String kind = categoryText.getText().toString();
        complete &= !TextUtils.isEmpty(kind);

        return complete;
    }

    protected class PetInfoCbk extends UserCallback.UserCallbackAdapter {
        @Override
        public void onUpdatePetInfoSuccess(
                InterfaceProto.ResponseItem item) {
            // Every reply dismisses the progress dialog, whether the save succeeded or not.
            getProgressDlg().dismiss();

            InterfaceProto.AppError err = item.getErr();
            if (err.getErrorCode() == ErrProto.APP_ERROR_CODE.AEC_SUCCESS) {
                CommonDataProto.PetInfo petInfo;
                try {
                    petInfo = InterfaceProto.UpdatePetInfoRsp.parseFrom(
                            item.getBinBody()).getPet();

                } catch (InvalidProtocolBufferException e) {
                    LogUtils.error("PetProfileEditActivity", "parse data ex on update pet info.", e);
                    petInfo = null;
                }
                if (petInfo == null) {
                    return;
                }

                // Storing the returned pet means a later hasChanges on this pet compares against
                // the saved values.
                AccountManager.getInstance().updatePet(petInfo);

                if (resultExpected) {
                    setResult(RESULT_CODE);
                    // The caller gets RESULT_CODE, and the account profile is reloaded so that
                    // other screens see the change.
                    AccountManager.getInstance().refreshProfile();
                } else {
                    Intent intent = new Intent(PetProfileEditActivity.this, UserProfileEditActivity.class);
                    startActivity(intent);
                }
                finish();
            } else {
                // A service error shows a message and keeps the screen open with submit
                // re-enabled, so the user can retry.
                String message = ErrorMessages.getServiceErrorMessage(
                        PetProfileEditActivity.this,
                        err.getErrorCode().getNumber(), err.getMsg());
                ToastBuilder.createWithText(PetProfileEditActivity.this,
                                message, Toast.LENGTH_SHORT)
                        .show();
            }
            setSubmitEnabled(true);
        }

        @Override
        public void onUpdatePetInfoFail(int code) {
            getProgressDlg().dismiss();
            String message = ErrorMessages.getNetworkErrorMessage(
                    PetProfileEditActivity.this, code);
            ToastBuilder.createWithText(PetProfileEditActivity.this,
                            message, Toast.LENGTH_SHORT)
                    .show();
            setSubmitEnabled(true);
        }
    }
}
