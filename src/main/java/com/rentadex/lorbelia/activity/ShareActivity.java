/*
 * A screen with one button that calls ShareFactory.create with a fixed platform key and this
 * activity, which starts the authorization and login flow.
 */
package com.rentadex.lorbelia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.share.ShareFactory;

public class ShareActivity extends BaseActivity implements View.OnClickListener {
    private Button qqButton;
    private TextView qqNameText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        qqButton = (Button) findViewById(R.id.main_btn_qq);
        qqNameText = (TextView) findViewById(R.id.main_tv_name_qq);
        qqButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the button's id is matched, and clicks on any other view do nothing.
        switch (v.getId()){
            case R.id.main_btn_qq:
                getUserinfo();
                break;
        }
    }

    /**
     * 执行QQ授权、登录动作
     */
    public void getUserinfo(){
        ShareFactory.create("QQ", this);
    }
}
