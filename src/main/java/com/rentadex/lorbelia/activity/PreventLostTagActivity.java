/*
 * Resolves a scanned lost-pet tag into a page. onCreate checks the tag id from the intent, parses
 * it to a number, registers TagCallback on a new UserEngine and sends one request. TagCallback
 * then swaps in the fragment for a bound or unbound tag, or shows a tip or the retry view. Invalid
 * ids and server errors end in showTip. A fragment can take over Back through
 * registerOnBackListener, and onDestroy detaches the callback and dismisses an open tip.
 */
package com.rentadex.lorbelia.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.google.protobuf.InvalidProtocolBufferException;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.UserCallback;
import com.rentadex.lorbelia.engine.UserEngine;
import com.rentadex.lorbelia.fragment.BaseFragment;
import com.rentadex.lorbelia.fragment.LostTagBindedFragment;
import com.rentadex.lorbelia.fragment.LostTagNoPetFragment;
import com.rentadex.lorbelia.utils.DialogUtils;
import com.rentadex.lorbelia.utils.LogUtils;
import com.rentadex.lorbelia.widget.CommonListEmptyView;
import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto.AppError;
import com.lorbelia.protocol.InterfaceProto.GetMPInfoRsp;
import com.lorbelia.protocol.InterfaceProto.ResponseItem;

/**
 * The page of a scanned lost-pet tag (key_tagid). Asks the server about the tag (and records the
 * scan); a bound tag shows its pet and owner, an unbound one leads the user to bind it to a pet.
 * The LostTag fragments replace each other in prevent_lost_root.
 */
public class PreventLostTagActivity extends TitleBarActivity {

    /**
     * A fragment that handles Back itself registers one of these.
     */
    public interface OnBackListener {
        /**
         * Returns true when the fragment has consumed Back, so the activity does not close.
         */
        boolean onBack();
    }

    UserEngine tagManager;
    /**
     * Set only after the id string parses; it is reused for the unbound-tag fragment.
     */
    long tagCode;
    protected TagCallback callback;
    protected OnBackListener onBackListener;
    protected CommonListEmptyView emptyView;
    /**
     * The last tip shown, kept so onDestroy can dismiss it while the window is still attached.
     */
    protected Dialog tipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prevent_lost);
        setupLeft(false, true, 0);
        setupRight(false, false, 0);
        setupTitle(true, R.string.ff_title);

        emptyView = (CommonListEmptyView) findViewById(R.id.list_empty_root);
        emptyView.showEmptyLayout(true);
        emptyView.setEmptyTextResources(R.string.tip_network_error, 0);
        // Stays hidden until a request fails; tapping its error image asks again through
        // TagFetchClickListener.
        emptyView.setVisibility(View.GONE);
        emptyView.setOnErrorImageClickListener(new TagFetchClickListener(this));

        // The scanner passes "none" for a code that is no tag link.
        String tagId = getIntent().getStringExtra("key_tagid");
        // Each rejected id returns before tagManager is made, so onDestroy finds it null and skips
        // removeCallback.
        if (TextUtils.isEmpty(tagId)) {
            showTip(getString(R.string.ff_tip_tag_empty));
            return;
        }
        if ("none".equals(tagId)) {
            showTip(getString(R.string.ff_tip_tag_url_illegal));
            return;
        }
        try {
            // parseLong rejects non-digits and values beyond the long range, such as "12a" or a
            // 20-digit number, and those show the illegal-tag tip.
            tagCode = Long.parseLong(tagId);
        } catch (NumberFormatException e) {
            LogUtils.d("PreventLostTagActivity", "illegal tag id: " + tagId);
            showTip(getString(R.string.ff_tip_tag_illegal));
            return;
        }

        tagManager = new UserEngine();
        callback = new TagCallback();
        // The callback is registered before the request is sent, so the reply has a receiver.
        tagManager.addCallback(callback);
        // The progress dialog is dismissed by both the success and the failure callback.
        getProgressDlg().setMessageRes(R.string.ff_getting_tag_info).show();
        tagManager.sendMpInfoAndScanRequest(tagCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tagManager != null) {
            tagManager.removeCallback(callback);
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // The registered listener decides first; with none, or when it returns false, Back closes
        // the page as usual.
        if (onBackListener != null && onBackListener.onBack()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Only one listener is kept, and registering replaces the previous one.
     */
    public void registerOnBackListener(OnBackListener listener) {
        onBackListener = listener;
    }

    public void unregisterOnBackListener() {
        onBackListener = null;
    }

    /**
     * A message whose OK, or any dismissal, closes the tag page.
     */
    protected void showTip(String message) {
        tipDialog = DialogUtils.createOneMessageDialog(this, message,
                new TagDialogOkListener(this), null);
        // The dismiss listener also fires when the dialog is left by Back or closed without OK, so
        // every way out of it is handled.
        tipDialog.setOnDismissListener(new TagDialogDismissListener(this));
        tipDialog.show();
    }

    protected void showFragment(BaseFragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.prevent_lost_root, fragment);
        // Allowing state loss lets the swap happen when the reply arrives after the activity's
        // state was saved; such a change is not restored if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    protected class TagCallback extends UserCallback.UserCallbackAdapter {

        @Override
        public void onGetLostTagInfoSuccess(ResponseItem resp) {
            getProgressDlg().dismiss();
            emptyView.setVisibility(View.GONE);
            AppError error = resp.getErr();
            // The request arrived, but the server reported an error; its code and message become
            // the tip text.
            if (error.getErrorCode() != APP_ERROR_CODE.AEC_SUCCESS) {
                showTip(ErrorMessages.getServiceErrorMessage(PreventLostTagActivity.this,
                        error.getErrorCode().getNumber(), error.getMsg()));
                return;
            }
            GetMPInfoRsp rsp;
            try {
                // The body carries the tag info as protobuf bytes; bytes that do not parse are
                // treated as an illegal tag.
                rsp = GetMPInfoRsp.parseFrom(resp.getBinBody());
            } catch (InvalidProtocolBufferException e) {
                LogUtils.d("PreventLostTagActivity", "onGetLostTagInfoSuccess, parse ex." + e.toString());
                showTip(getString(R.string.ff_tip_tag_illegal));
                return;
            }
            // A bound tag comes with its pet; an unbound one can be bound to one of the user's pets.
            if (rsp.hasPetInfo()) {
                showFragment(LostTagBindedFragment.newInstance(rsp));
            } else {
                showFragment(LostTagNoPetFragment.newInstance(tagCode));
            }
        }

        @Override
        public void onGetLostTagFail(int errCode) {
            getProgressDlg().dismiss();
            // A network failure keeps the page open and shows the retry view with the error's
            // text, while server errors go to showTip instead.
            emptyView.setEmptyText(ErrorMessages.getNetworkErrorMessage(PreventLostTagActivity.this, errCode));
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
