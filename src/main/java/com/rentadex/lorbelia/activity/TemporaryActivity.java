package com.rentadex.lorbelia.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.fragment.BaseFragment;
import com.rentadex.lorbelia.gallery.AnimationUtils;
import com.rentadex.lorbelia.utils.JumpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 临时测试的入口地址
 */
public class TemporaryActivity extends TitleBarActivity {

    private Button emojiEntryButton;

    private Button galleryButton;

    private Button browserButton;

    private Button lsButton;
    private Button loginButton;
    private Button login2Button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temporary);
        emojiEntryButton = (Button) findViewById(R.id.enter_emoji_btn);
        emojiEntryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This uses an explicit intent naming the target class, unlike the login buttons
                // below, which rely on URI matching.
                Intent intent = new Intent(TemporaryActivity.this, EmojiActivity.class);
                startActivity(intent);
            }
        });

        galleryButton = (Button) findViewById(R.id.enter_gallery_btn);
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies each entry of JumpUtil.sampleImageUrls into a new list, one by one, so
                // the shared sample array is not handed out directly.
                List<String> imgList = new ArrayList<String>();
                for (String url : JumpUtil.sampleImageUrls) {
                    imgList.add(url);
                }
                AnimationUtils.getVisibleRect(view);
            }
        });

        browserButton = (Button) findViewById(R.id.enter_browser_btn);
        browserButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtil.openBrowser(TemporaryActivity.this, "file:///android_asset/index.html");
            }
        });

        lsButton = (Button) findViewById(R.id.do_ls_btn);
        loginButton = (Button) findViewById(R.id.do_login_btn);
        login2Button = (Button) findViewById(R.id.do_login_btn2);
        lsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TemporaryActivity.this, RongActivity.class);
                startActivity(intent);
            }
        });
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri loginUri = Uri.parse("lorbelia://" + getPackageName()).buildUpon()
                        .appendPath("login")
                        .appendQueryParameter("type", "1").build();
                startActivity(new Intent("android.intent.action.VIEW", loginUri));
            }
        });

        login2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same URI as the first login button, except type=2.
                Uri loginUri = Uri.parse("lorbelia://" + getPackageName()).buildUpon()
                        .appendPath("login")
                        .appendQueryParameter("type", "2").build();
                startActivity(new Intent("android.intent.action.VIEW", loginUri));
            }
        });
    }


    @Override
    protected BaseFragment getCurrentFrame() {
        return null;
    }
}
