/*
 * Single-field text editor with an emoji panel. It reads the text, length and title from intent
 * extras or from the query of an ACTION_VIEW uri, checks the input when save is pressed and,
 * depending on the type, sends it through UserEngine or returns it at once. The update callback is
 * registered in onResume and removed in onPause, so it listens only while the screen is resumed.
 * The input panel switches between status 1 and status 2, and only status 2 gets a fragment, the
 * emoji panel, from onCreatePanel.
 */
package com.rentadex.lorbelia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.protobuf.InvalidProtocolBufferException;
import com.rentadex.emoji.EmojiHelper;
import com.rentadex.emoji.EmojiPanelHost;
import com.rentadex.emoji.data.Emojicon;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.UserCallback;
import com.rentadex.lorbelia.engine.UserEngine;
import com.rentadex.lorbelia.fragment.BaseFragment;
import com.rentadex.lorbelia.utils.LengthInputFilter;
import com.rentadex.lorbelia.utils.LogUtils;
import com.rentadex.lorbelia.utils.TextLengthUtil;
import com.rentadex.lorbelia.widget.InputPanelView;
import com.rentadex.lorbelia.widget.LoadingDialog;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.ErrProto;
import com.lorbelia.protocol.InterfaceProto;

/**
 * Edits a user nick, a user signature or a pet nick. The input is saved through UserEngine, and on
 * success the text is returned under KEY_RESULT with RESULT_OK. Types 21 to 25 return it unsaved.
 */
public class CommonEditActivity extends TitleBarActivity implements View.OnClickListener,
        EmojiPanelHost.EmojiInputListener, EmojiHelper.EmojiconBackspaceListener, InputPanelView.PanelCallback {

    /**
     * Int extra; 0 or missing makes onCreate finish without doing anything else.
     */
    public static final String KEY_TYPE = "key_type";

    public static final String KEY_TITLE = "key_title";

    /**
     * Whether empty text may be saved; it is forced to false for user nicks and signatures.
     */
    public static final String KEY_NULL = "key_null";

    public static final String KEY_RESULT = "key_result";

    /**
     * KEY_TEXT, KEY_MAX and KEY_TITLE serve both as extra names and as query-parameter names for
     * ACTION_VIEW uris.
     */
    public static final String KEY_TEXT = "key-text";

    public static final String KEY_MAX = "key-max";

    /**
     * Serializable PetInfo; a pet-nick save sends nothing without it.
     */
    public static final String KEY_PETINFO = "key_petinfo";

    public static final int TYPE_USER_NICK = 1;

    public static final int TYPE_USER_SIGNATURE = 2;

    public static final int TYPE_PET_NICK = 3;

    protected EditText editText;

    protected TextView exchangeButton;

    protected LoadingDialog progressDialog;

    protected TextView countView;

    protected InputPanelView inputPanel;

    @Override
    protected BaseFragment getTitleBarDelegate() {
        return null;
    }

    protected UserEngine profileUpdater;

    protected UserCallback updateCallback;

    protected int editType;

    protected String title;

    /**
     * Defaults to true; only the extras path reads KEY_NULL, so an ACTION_VIEW launch keeps true
     * unless the type is 1 or 2.
     */
    protected boolean allowNull = true;

    protected String inputText;

    /**
     * Read from KEY_MAX (default 10 on the extras path) and used only for the minimum line count,
     * maxLength / 10, e.g. 30 gives 3 lines; the character limit is maxChars.
     */
    protected int maxLength;

    /**
     * Limit handed to LengthInputFilter and used by calcRemainingChars: 20 for user and pet nicks,
     * 80 otherwise.
     */
    protected int maxChars;

    protected CommonDataProto.PetInfo petInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        editType = getIntent().getIntExtra(KEY_TYPE, 0);
        if (0 == editType) {
            finish();
        } else {
            profileUpdater = new UserEngine();
            updateCallback = new BaseInfoCbk();
            try {
                if (Intent.ACTION_VIEW.equalsIgnoreCase(getIntent().getAction())) {
                    inputText = getIntent().getData().getQueryParameter(KEY_TEXT);
                    // A missing or non-numeric max makes Integer.valueOf throw
                    // NumberFormatException, and a missing data uri throws NullPointerException;
                    // both are caught below.
                    maxLength = Integer.valueOf(getIntent().getData().getQueryParameter(KEY_MAX));
                    title = getIntent().getData().getQueryParameter(KEY_TITLE);
                } else {
                    inputText = getIntent().getStringExtra(KEY_TEXT);
                    maxLength = getIntent().getIntExtra(KEY_MAX, 10);
                    title = getIntent().getStringExtra(KEY_TITLE);
                    allowNull = getIntent().getBooleanExtra(KEY_NULL, true);
                    editType = getIntent().getIntExtra(KEY_TYPE, 0);
                    if (getIntent().getSerializableExtra(KEY_PETINFO) != null) {
                        petInfo = (CommonDataProto.PetInfo) getIntent().getSerializableExtra(KEY_PETINFO);
                    }
                }
            } catch (Exception e) {
                finish();
                return;
            }

            // Nicks and signatures can never be saved empty, whatever KEY_NULL says.
            if (editType == TYPE_USER_NICK || editType == TYPE_USER_SIGNATURE)
                allowNull = false;

            setupLeft(false, true, 0);
            setupRight(true, false, R.string.pet_profile_save);
            setupTitle(true, title);
            initViews();
        }
    }

    protected class BaseInfoCbk extends UserCallback.UserCallbackAdapter {

        @Override
        public void onUpdateUserProfileSuccess(InterfaceProto.ResponseItem resp) {
            // The progress dialog is dismissed on every outcome before the response is checked.
            getProgressDlg().dismiss();
            InterfaceProto.AppError err = resp.getErr();
            if (err.getErrorCode() == ErrProto.APP_ERROR_CODE.AEC_SUCCESS) {
                InterfaceProto.UpdateUserProfileRsp body = null;
                try {
                    // If parsing fails, body stays null: the dialog is gone, but the screen stays
                    // open with no toast.
                    body = InterfaceProto.UpdateUserProfileRsp.parseFrom(resp.getBinBody());
                } catch (InvalidProtocolBufferException e) {
                    LogUtils.warn("CommonEditActivity", "onUpdateUserProfileSuccess ex: InvalidProtocolBufferException");
                }

                if (body != null) {
                    Intent intent = new Intent();
                    intent.putExtra(KEY_RESULT, editText.getText().toString());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            } else {
                // The numeric server error code and the server's message are turned into the toast
                // text.
                String msg = ErrorMessages.getServiceErrorMessage(
                        CommonEditActivity.this, err.getErrorCode().getNumber(), err.getMsg());
                ToastBuilder.createWithText(CommonEditActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onUpdateUserProfileFail(int status) {
            getProgressDlg().dismiss();
            String msg = ErrorMessages.getNetworkErrorMessage(CommonEditActivity.this, status);
            ToastBuilder.createWithText(CommonEditActivity.this, msg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onUpdatePetInfoSuccess(InterfaceProto.ResponseItem resp) {
            getProgressDlg().dismiss();
            InterfaceProto.AppError err = resp.getErr();
            if (err.getErrorCode() == ErrProto.APP_ERROR_CODE.AEC_SUCCESS) {
                CommonDataProto.PetInfo data = null;
                try {
                    InterfaceProto.UpdatePetInfoRsp rsp = InterfaceProto.UpdatePetInfoRsp.parseFrom(resp.getBinBody());
                    // Protobuf getters return a default instance rather than null, so data stays
                    // null only when parsing throws.
                    data = rsp.getPet();
                } catch (InvalidProtocolBufferException e) {
                    LogUtils.error("CommonEditActivity", "parse data ex on update pet info.", e);
                }
                if (data != null) {
                    Intent intent = new Intent();
                    intent.putExtra(KEY_RESULT, editText.getText().toString());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            } else {
                String msg = ErrorMessages.getServiceErrorMessage(
                        CommonEditActivity.this, err.getErrorCode().getNumber(), err.getMsg());
                ToastBuilder.createWithText(CommonEditActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onUpdatePetInfoFail(int status) {
            getProgressDlg().dismiss();
            String msg = ErrorMessages.getNetworkErrorMessage(CommonEditActivity.this, status);
            ToastBuilder.createWithText(CommonEditActivity.this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        profileUpdater.addCallback(updateCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        profileUpdater.removeCallback(updateCallback);
    }

    protected void initViews() {
        inputPanel = (InputPanelView) findViewById(R.id.common_input_panel_root);
        editText = (EditText) findViewById(R.id.emoji_et);
        countView = (TextView) findViewById(R.id.emoji_number);
        editText.setOnClickListener(this);
        inputPanel.setInputView(editText);
        inputPanel.setPanelCallback(this);
        inputPanel.setFragmentManager(getSupportFragmentManager());
        editText.setOnEditorActionListener(new CommonEditEditorActionListener(this));
        editText.addTextChangedListener(new TextWatcherAdapter(this));
        // Nicks get 20 units, signatures and all other types 80.
        if (editType == TYPE_PET_NICK || editType == TYPE_USER_NICK)
            maxChars = 20;
        else
            maxChars = 80;
        if (!TextUtils.isEmpty(inputText)) {
            editText.setText(inputText);
            editText.setSelection(inputText.length());
        }
        countView.setText("" + calcRemainingChars(inputText));
        // Example: a KEY_MAX of 10 gives at least one line.
        editText.setMinLines(maxLength / 10);

        // setFilters replaces the EditText's existing filters, so the length filter becomes the
        // only one.
        InputFilter[] filters = new InputFilter[] {
                new LengthInputFilter(editText, maxChars)
        };

        editText.setFilters(filters);

        exchangeButton = (TextView) inputPanel.findViewById(R.id.exchange_btn);
        exchangeButton.setOnClickListener(this);
    }

    /**
     * Halves the units left after TextLengthUtil's count and rounds up, e.g. maxChars 20 and a
     * count of 7 give ceil(13 / 2) = 7, and a count of 23 gives ceil(-1.5) = -1.
     */
    protected int calcRemainingChars(String str) {
        int curCount = TextLengthUtil.countLength(str);
        return (int) Math.ceil((maxChars - curCount) / 2f);
    }

    @Override
    public void onRightButtonClick() {
        super.onRightButtonClick();
        String result = editText.getText().toString();
        if (null != result)
            result = result.trim();
        // Passes when the trimmed text is non-empty or empty text is allowed; anything else shows
        // the empty-text toast.
        if (!TextUtils.isEmpty(result) || allowNull) {
            // The profile builder carries only the field being edited.
            CommonDataProto.UserProfile.Builder updateBuilder = CommonDataProto.UserProfile.newBuilder();
            switch (editType) {
                case TYPE_PET_NICK:
                    // Without a PetInfo nothing is sent and no feedback is shown.
                    if (petInfo != null) {
                        CommonDataProto.PetInfo.Builder petBuilder = petInfo.toBuilder();
                        petBuilder.setNickName(result);
                        profileUpdater.sendUpdatePetInfoRequest(petBuilder.build());
                        getProgressDlg().setMessageRes(R.string.saving_nick).show();
                    }
                    break;
                case TYPE_USER_NICK:
                    CommonDataProto.UserBaseInfo.Builder userBaseInfoBuilder = CommonDataProto.UserBaseInfo
                            .newBuilder();
                    userBaseInfoBuilder.setNickName(result);
                    updateBuilder.setUserBaseInfo(userBaseInfoBuilder);
                    getProgressDlg().setMessageRes(R.string.saving_nick).show();
                    profileUpdater.sendUpdateUserProfileRequest(updateBuilder.build());
                    break;
                case TYPE_USER_SIGNATURE:
                    updateBuilder.setSignature(result);
                    profileUpdater.sendUpdateUserProfileRequest(updateBuilder.build());
                    getProgressDlg().setMessageRes(R.string.saving_signature).show();
                    break;
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                    // The detailed pet screen's name, weight and sizes: handed back, saved there.
                    setResult(Activity.RESULT_OK, new Intent().putExtra(KEY_RESULT, result));
                    finish();
                    break;
            }
        } else {
            ToastBuilder.createWithRes(this, R.string.toast_text_null, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.emoji_et:
                // Tapping the text field switches the panel to status 1.
                inputPanel.switchPanel(1);
                break;
            case R.id.exchange_btn:
                // Toggles the panel: from the fragment panel back to status 1, otherwise to status
                // 2, the emoji panel.
                if (inputPanel.isFragmentPanel()) {
                    inputPanel.switchPanel(1);
                } else {
                    inputPanel.switchPanel(2);
                }

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open panel and leaves the screen only when no panel is showing.
        if (inputPanel.isShowing()) {
            inputPanel.hidePanel();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog held in progressDialog, if any, so it does not outlive the
        // activity.
        if (null != progressDialog) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void onPanelChanged(int oldStatus, int newStatus) {
    }

    @Override
    public Fragment onCreatePanel(int status) {
        // Only status 2 gets a fragment; other statuses return null.
        if (status == 2) {
            return EmojiHelper.newPanelFragment(false);
        }
        return null;
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiHelper.backspace(editText);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiHelper.input(editText, emojicon);
    }
}
