/*
 * A feedback form with a text box and a switchable input panel, one panel of which holds emoji.
 * Text is sent through UserEngine from either the title bar's right button or the commit button.
 * The reply arrives through BaseInfoCbk, which is registered only while the activity is resumed.
 * The submitting flag blocks duplicate sends, and a failure reply clears it. Input length is
 * capped by a LengthInputFilter set to maxLength.
 */
package com.rentadex.lorbelia.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.rentadex.emoji.EmojiHelper;
import com.rentadex.emoji.EmojiPanelHost;
import com.rentadex.emoji.data.Emojicon;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.rentadex.lorbelia.engine.UserCallback;
import com.rentadex.lorbelia.engine.UserEngine;
import com.rentadex.lorbelia.utils.LengthInputFilter;
import com.rentadex.lorbelia.utils.TextLengthUtil;
import com.rentadex.lorbelia.widget.InputPanelView;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.lorbelia.protocol.InterfaceProto;

public class FeedbackActivity extends TitleBarActivity implements View.OnClickListener,
        EmojiPanelHost.EmojiInputListener, EmojiHelper.EmojiconBackspaceListener,
        InputPanelView.PanelCallback {

    /**
     * This cap is used both by the input filter and by countRemaining.
     */
    protected int maxLength = 1000;
    protected InputPanelView inputPanel;
    protected EditText inputEdit;
    protected TextView numberText, exchangeButton;
    protected Button commitButton;
    protected UserEngine feedbackApi;
    protected UserCallback feedbackCallback;
    protected boolean submitting = false;
    protected TextView hintText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        feedbackApi = new UserEngine();
        feedbackCallback = new BaseInfoCbk();

        setupLeft(false, true, 0);
        // This shows the blue right button, hides the plain one and gives both the commit label,
        // so commits can come from here or from fb_commit.
        setupRight(true, false, R.string.input_commit);
        setupTitle(true, R.string.setting_feedback_text);
        initViews();
    }

    @Override
    public void onRightButtonClick() {
        super.onRightButtonClick();
        submit();
    }

    protected void initViews() {
        inputPanel = (InputPanelView) findViewById(R.id.common_input_panel_root);
        inputEdit = (EditText) findViewById(R.id.emoji_et);
        numberText = (TextView) findViewById(R.id.emoji_number);
        commitButton = (Button) findViewById(R.id.fb_commit);
        // bind click listener
        hintText = (TextView) findViewById(R.id.feedback_text3);
        hintText.setOnClickListener(new CopyQqClickListener(this));
        inputEdit.setOnClickListener(this);
        inputPanel.setInputView(inputEdit);
        inputPanel.setPanelCallback(this);
        commitButton.setOnClickListener(this);
        inputPanel.setFragmentManager(getSupportFragmentManager());
        inputEdit.setOnEditorActionListener(new EditorActionListener(this));
        inputEdit.addTextChangedListener(new FeedbackTextWatcher(this));
        // setFilters replaces any filters already on the edit text, so this length filter becomes
        // the only one.
        InputFilter[] inputFilters = {
                new LengthInputFilter(inputEdit, maxLength)
        };
        inputEdit.setFilters(inputFilters);
        exchangeButton = (TextView) inputPanel.findViewById(R.id.exchange_btn);
        exchangeButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // The first Back press closes an open input panel; only a press with no panel showing
        // leaves the screen.
        if (inputPanel.isShowing()) {
            inputPanel.hidePanel();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        feedbackApi.addCallback(feedbackCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        feedbackApi.removeCallback(feedbackCallback);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.emoji_et:
                inputPanel.switchPanel(1);
                break;
            case R.id.fb_commit:
                submit();
                break;
            // The exchange button toggles between panel 1 and panel 2. isFragmentPanel decides
            // which panel is currently open.
            case R.id.exchange_btn:
                if (inputPanel.isFragmentPanel()) {
                    inputPanel.switchPanel(1);
                } else {
                    inputPanel.switchPanel(2);
                }
                break;
            default:
                break;
        }
    }

    protected void submit() {
        String text = inputEdit.getText().toString();
        // Text made only of whitespace is rejected with a toast and nothing is sent.
        // Editable.toString never returns null, so the trim always runs.
        if (TextUtils.isEmpty(text != null ? text.trim() : text)) {
            ToastBuilder.createWithRes(this, R.string.feedback_no, Toast.LENGTH_SHORT).show();
        } else {
            // While a send is in flight, further taps are ignored until the failure callback
            // resets the flag.
            if (!submitting) {
                submitting = true;
                feedbackApi.sendFeedbackRequest(inputEdit.getText().toString());
            }
        }
    }

    /**
     * Halves the space left, rounding up. For example, a length of 995 gives ceil(5 / 2) = 3, and
     * 1000 gives 0. A length over the cap gives a negative or zero result; 1003 gives ceil(-1.5) =
     * -1.
     */
    protected int countRemaining(String text) {
        int textLen = TextLengthUtil.getLength(text);
        return (int) Math.ceil(((float) (maxLength - textLen)) / 2f);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiHelper.insertEmojicon(inputEdit, emojicon);
    }

    @Override
    public void onPanelChanged(int last, int changeTo) {

    }

    /**
     * Any panel id other than 2 gets no fragment.
     */
    @Override
    public Fragment onCreatePanel(int panelId) {
        // panel 2 is the emoji panel
        return 2 == panelId ? EmojiHelper.newEmojiFragment(false) : null;
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {

    }

    protected class BaseInfoCbk extends UserCallback.UserCallbackAdapter {
        final FeedbackActivity activity = FeedbackActivity.this;

        @Override
        public void onFeedbackSuccess(InterfaceProto.ResponseItem response) {
            super.onFeedbackSuccess(response);
            ResponseHandler responseHandler = new ResponseHandler(new FeedbackReportCallback(this));
            responseHandler.handleResponseItem(response);
        }

        /**
         * Clearing submitting lets the user retry after a network error, which is also reported in
         * a toast.
         */
        @Override
        public void onFeedbackFail(int errorCode) {
            super.onFeedbackFail(errorCode);
            submitting = false;
            String errorMessage = ErrorMessages.getNetworkErrorMessage(FeedbackActivity.this, errorCode);
            ToastBuilder.createWithText(FeedbackActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
        }
    }
}
