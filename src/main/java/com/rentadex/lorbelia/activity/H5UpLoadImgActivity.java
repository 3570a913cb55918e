/*
 * Picks or receives photos for an H5 page and uploads them through PhotoUploadManager. onCreate
 * reads the intent, which may already carry selected paths or a single photo path; either one
 * starts an upload with a progress dialog. The intent can also ask for an action sheet to choose
 * the album or the camera. Camera results come back in onActivityResult and go to PhotoUtils.
 * While registered on AccountManager for event 3017, the activity dismisses the dialog, returns
 * RESULT_OK and finishes when that event arrives.
 */
package com.rentadex.lorbelia.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.app.BaseApplication;
import com.rentadex.lorbelia.app.PhotoUploadManager;
import com.rentadex.lorbelia.message.UIEventListener;
import com.rentadex.lorbelia.utils.PhotoUtils;
import com.rentadex.lorbelia.widget.ActionSheetCallbacks;
import com.rentadex.lorbelia.widget.ActionSheetDialog;
import com.rentadex.lorbelia.widget.LoadingDialog;
import com.rentadex.lorbelia.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * h5与原生交互界面上传图片界面
 */
public class H5UpLoadImgActivity extends BaseActivity implements UIEventListener {
    private boolean showPhotoDialog;
    private String fromWhere;
    private int type;
    /**
     * Static, so its value survives across instances; readIntent replaces it only when the extra
     * is present (not -1).
     */
    private static int selectBase;
    private int selectMode;
    private List<String> selectedPaths;
    ActionSheetDialog photoDialog;
    private LoadingDialog progressDialog;
    private String singlePhotoPath;
    int maxSelect;
    String cameraPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Anything thrown while reading the intent or starting an upload shows a message and
        // closes this screen.
        try {
            readIntent();
            handleSinglePhoto(getIntent());
        } catch (Exception e) {
            ToastUtil.makeText(this, "图片上传失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        if (showPhotoDialog) {
            getPhotoDialog().show();
        }
    }

    private void readIntent() {
        Intent intent = getIntent();
        // Defaults: no dialog, type 3, at most one photo, select mode 2.
        showPhotoDialog = intent.getBooleanExtra("key_show", false);
        fromWhere = intent.getStringExtra("PeakConstants.FromWhere");
        type = intent.getIntExtra("PeakConstants.Type", 3);
        int base = intent.getIntExtra("PeakConstants.Base", -1);
        if (base != -1) {
            selectBase = base;
        }
        // 多张图片选择
        maxSelect = intent.getIntExtra("select_max", 1);
        selectMode = intent.getIntExtra("select_mode", 2);

        selectedPaths = intent.getStringArrayListExtra("select_result");
        // A non-empty list starts the upload at once, and the progress dialog stays up until event
        // 3017 dismisses it.
        if (selectedPaths != null && selectedPaths.size() > 0) {
            progressDialog = getProgressDlg();
            progressDialog.setMessage("正在上传图片...");
            progressDialog.show();
            PhotoUploadManager.getInstance().upload(selectedPaths, type, maxSelect, selectBase);
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Registered in each onResume and removed in onDestroy.
        BaseApplication.accountManager.addListener(3017, this); // 监听H5图片上传事件
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent for the running instance is checked only for a single photo path; the other
        // extras are not read again.
        handleSinglePhoto(intent);

    }

    private void handleSinglePhoto(Intent intent) {
        List<String> selectedPaths = new ArrayList<String>();
        String singlePhotoPath = intent.getStringExtra("PhotoConst.SINGLE_PHOTO_PATH");
        // An empty or missing path does nothing. Otherwise the path is uploaded alone, with a
        // maximum of 1 and the current type and selectBase.
        if (!TextUtils.isEmpty(singlePhotoPath)) {
            this.singlePhotoPath = singlePhotoPath;
            selectedPaths.add(this.singlePhotoPath);
            getProgressDlg().setMessageRes(R.string.saving_photo)
                    .show();
            PhotoUploadManager.getInstance().upload(selectedPaths, type, 1, selectBase);
        }
    }

    protected ActionSheetDialog getPhotoDialog() {
        // Built once and then reused; the three listeners are registered for the first item, the
        // second item and cancel.
        if (photoDialog == null) {
            photoDialog = ActionSheetDialog.create(this);
            photoDialog.setCanceledOnTouchOutside(true);
            photoDialog.addButton(R.string.select_photo_from_album);
            photoDialog.addButton(R.string.select_photo_from_camera);
            photoDialog.addCancelButton(R.string.select_photo_cancel);
            photoDialog.setActionListener(new ActionSheetCallbacks.OnFirstItemClickListener() {

                @Override
                public void onClickActionHandler() {
                    photoDialog.dismiss();
                    try {
                        // Request code 1001 opens the album. onActivityResult acts only on 1002
                        // with RESULT_OK, and it finishes the screen on any cancelled result.
                        H5UpLoadImgActivity.this.openPhotoAlbum(1001);
                    } catch (Exception e) {
                        ToastUtil.makeText(H5UpLoadImgActivity.this, "打开图片选择器失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            photoDialog.setActionListener(new ActionSheetCallbacks.OnSecondItemClickListener() {

                @Override
                public void onClickActionHandler() {
                    photoDialog.dismiss();
                    try {
                        // The returned path is kept for onActivityResult. If it is empty there,
                        // the path stored in AccountManager is used instead.
                        cameraPath = H5UpLoadImgActivity.this.openCamera(1002);
                    } catch (Exception e) {
                        ToastUtil.makeText(H5UpLoadImgActivity.this, "打开相机失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            photoDialog.setActionListener(new ActionSheetCallbacks.OnCancelClickListener() {

                @Override
                public void onClickActionHandler() {
                    photoDialog.dismiss();
                }
            });
            photoDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Both branches return false, so every key, back included, goes to the
                    // dialog's default handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        return false;
                    }
                    return false;
                }
            });
        }

        return photoDialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.accountManager.removeListener(3017, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the album or the camera closes this screen.
        if (resultCode == RESULT_CANCELED) {
            finish();
        } else if (resultCode == RESULT_OK) {
            if (requestCode == 1002) {
                String callingClass = H5UpLoadImgActivity.class.getName();
                if(TextUtils.isEmpty(cameraPath)){
                    cameraPath = AccountManager.getInstance().getCameraPath();
                }
                // Passes this class name, the resolved camera path and 0 as the second argument to
                // PhotoUtils.
                PhotoUtils.handleCameraPhoto(
                        this,
                        0,
                        callingClass, cameraPath
                );
            }
        }
    }

    @Override
    public void handleUIEvent(Message msg) {
        switch (msg.what) {
            // Event 3017: dismisses the progress dialog, returns RESULT_OK with a "result" extra
            // and closes the screen.
            case 3017: {
                Intent intent = new Intent();
                intent.putExtra("result", "hgeh");
                getProgressDlg().dismiss();
                setResult(RESULT_OK, intent);
                H5UpLoadImgActivity.this.finish();
                break;
            }
            default:
                break;

        }
    }



}
