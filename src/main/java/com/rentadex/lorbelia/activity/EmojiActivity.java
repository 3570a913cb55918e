/*
 * Hosts an input field wired to an InputPanelView that switches between panels, and supplies the
 * emoji picker fragment when the panel asks for one through onCreatePanel. Typed text is copied
 * into a LinkTextView so that links in it show as clickable. Emoji clicks and backspaces from the
 * picker fragments are applied to the same field. A separate button runs an UpdateUtil version
 * check and shows its result or error in a toast, and Back closes an open panel before it leaves
 * the screen.
 */
package com.rentadex.lorbelia.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.rentadex.emoji.EmojiconGridFragment;
import com.rentadex.emoji.EmojiconsFragment;
import com.rentadex.emoji.data.Emojicon;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.fragment.BaseFragment;
import com.rentadex.lorbelia.utils.UpdateUtil;
import com.rentadex.lorbelia.widget.InputPanelView;
import com.rentadex.lorbelia.widget.LinkTextView;

public class EmojiActivity extends TitleBarActivity implements View.OnClickListener, EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener, InputPanelView.PanelCallback {

    private EditText inputEditText;

    private TextView emojiButton;

    private InputPanelView inputPanel;

    private LinkTextView linkText;

    private Button updateButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_emoji);

        inputPanel = (InputPanelView) findViewById(R.id.root_layout);
        linkText = (LinkTextView) findViewById(R.id.emoji_tv_link);
        // Fixed sample text fills the link view until the first edit of the input replaces it.
        linkText.setText("http://www.baidu.com 13000000000 我是张三 demo.user@mail.example ");
        linkText.setTextIsSelectable(true);
        // Clickable spans only react to taps when LinkMovementMethod is set as the movement
        // method.
        linkText.setMovementMethod(LinkMovementMethod.getInstance());

        emojiButton = (TextView) findViewById(R.id.emoji_btn);
        inputEditText = (EditText) findViewById(R.id.emoji_et);
        inputEditText.setOnClickListener(this);
        emojiButton.setOnClickListener(this);

        // The panel is given its input view, callback and fragment manager here, before any click
        // can reach switchPanel in onClick.
        inputPanel.setInputView(inputEditText);
        inputPanel.setPanelCallback(this);
        inputPanel.setFragmentManager(getSupportFragmentManager());

        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change replaces the link view's text with the whole current input as a
                // spannable buffer, so the view shows exactly what is in the field.
                linkText.setText(s, TextView.BufferType.SPANNABLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        updateButton = (Button) findViewById(R.id.emoji_btn_update);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new UpdateUtil is built for each click, and its listener is set before
                // checkUpdate so the result has somewhere to go.
                UpdateUtil updateUtil = new UpdateUtil(EmojiActivity.this);
                updateUtil.setOnUpdateLinstener(new UpdateUtil.OnUpdateListener() {
                    @Override
                    public void onComplete(String version, String updateDetail, String downloadUrl) {
                        Toast.makeText(EmojiActivity.this, "最新的版本号为："+ version, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(String err) {
                        Toast.makeText(EmojiActivity.this, err, Toast.LENGTH_SHORT).show();
                    }
                });
                updateUtil.checkUpdate();
            }
        });
    }

    @Override
    protected BaseFragment getCurrentFrame() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Tapping the input field asks for panel 1 and the emoji button asks for panel 2.
        // onCreatePanel builds a fragment only for 2.
        switch (v.getId()) {
            case R.id.emoji_et:
                inputPanel.switchPanel(1);
                break;

            case R.id.emoji_btn:
                inputPanel.switchPanel(2);
                break;
        }
    }

    @Override
    public void onPanelChanged(final int height, final int preTab) {

    }

    @Override
    public Fragment onCreatePanel(int targetID) {
        // Any id other than 2 yields null. For example, targetID 1 from the input field gets no
        // fragment.
        Fragment fragment = null;

        switch (targetID) {
            // emoji panel
            case 2:
                fragment = EmojiconsFragment.newInstance(false);
                break;
        }

        return fragment;
    }

    @Override
    public void onBackPressed() {
        // Back closes a showing panel and keeps the user on this screen. The default back action
        // runs only when no panel is showing.
        if (inputPanel.isShowing()){
            inputPanel.hidePanel();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(inputEditText, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(inputEditText);
    }
}
