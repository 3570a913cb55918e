package com.rentadex.lorbelia.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.dao.model.CustomNotification;
import com.rentadex.lorbelia.utils.DialogUtil;
import com.rentadex.lorbelia.widget.CustomToast;
import com.rentadex.lorbelia.widget.OverlapOneImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.AnnotationNotFoundException;
import io.rong.imlib.RongIMClient;

public class RongActivity extends BaseActivity implements View.OnClickListener, RongIMClient.OnReceiveMessageListener {

    OverlapOneImageView overlapImage;

    Button conversationButton;
    Button conversationListButton;
    Button openButton;
    Button toastButton;
    Button toastIconButton;
    boolean initialized = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rong);
        overlapImage = (OverlapOneImageView) findViewById(R.id.rong_image_oiv);
        conversationButton = (Button) findViewById(R.id.rong_btn_c);
        conversationListButton = (Button) findViewById(R.id.rong_btn_cl);
        openButton = (Button) findViewById(R.id.rong_btn_open);
        toastButton = (Button) findViewById(R.id.rong_btn_toast);
        toastIconButton = (Button) findViewById(R.id.rong_btn_toast_icon);
        conversationButton.setOnClickListener(this);
        conversationListButton.setOnClickListener(this);
        openButton.setOnClickListener(this);
        toastButton.setOnClickListener(this);
        toastIconButton.setOnClickListener(this);

        // Runs ahead of the type registration and the connect call below, which both use the
        // library set up here.
        RongIM.init(getApplicationContext());
        try{
            RongIM.registerMessageType(CustomNotification.class);
        }catch (AnnotationNotFoundException e){
            e.printStackTrace();
        }
        String token = AccountManager.getInstance().getRongToken();


        // connect reports its outcome through the callback, which only logs success or failure. An
        // exception thrown by the call itself is printed and otherwise ignored.
        try {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onSuccess(String s) {
                    Log.d("Connect:", "Login successfully.");
                }

                @Override
                public void onError(ErrorCode errorCode) {
                    Log.d("Connect:", "Login failed.");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener is set as soon as connect returns, without waiting for onSuccess.
        RongIM.getInstance().getRongIMClient().setOnReceiveMessageListener(this);

    }

    /**
     * A null array yields null. Bytes that BitmapFactory cannot decode also give null from
     * decodeByteArray.
     */
    public static Bitmap getPicFromBytes(byte[] bytes) {
        if (bytes != null)
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        else
            return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rong_btn_c:
                Uri conversationUri = Uri.parse("rong://" + getPackageName()).buildUpon()
                        .appendPath("conversation")
                        .appendPath(RongIMClient.ConversationType.PRIVATE.getName().toLowerCase())
                        .appendQueryParameter("targetId", "11079_dev").build();
                startActivity(new Intent("android.intent.action.VIEW", conversationUri));
                break;
            case R.id.rong_btn_cl:
                // Same scheme and host, with the single path segment conversationlist.
                Uri conversationListUri = Uri.parse("rong://" + getPackageName()).buildUpon()
                        .appendPath("conversationlist").build();
                startActivity(new Intent("android.intent.action.VIEW", conversationListUri));
                break;
            case R.id.rong_btn_toast:
                CustomToast rb = new CustomToast(this);
                rb.setDuration(3000);
                rb.setToastMsg("你好啊"); //显示的文字
                rb.showDefault(); //显示
                break;
            case R.id.rong_btn_toast_icon:
                // This button shows a toast and then a two-button dialog whose listeners have
                // empty bodies.
                CustomToast.create(this, "你好啊，哈哈哈哈", 0).showAt(0);

                DialogUtil.createDialog(this, "这是内容标题", "这是内容", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();

                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the listener before super.onDestroy drops the client's reference to this
        // activity.
        RongIM.getInstance().getRongIMClient().setOnReceiveMessageListener(null);
        super.onDestroy();
    }

    @Override
    public void onReceived(RongIMClient.Message message, int i) {
        Log.d("message-----",message.getContent().toString());
    }
}
