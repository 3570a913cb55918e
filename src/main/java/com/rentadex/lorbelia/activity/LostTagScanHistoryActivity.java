/*
 * Shows the scan history of a pet's bound tag and lets the user unbind the tag from the title
 * bar's right button. onCreate first resolves the pet, either from the serializable extra or by
 * looking up its id in AccountManager, and finishes at once if there is no pet or no bound tag. It
 * then registers a MyCbk on a new UserEngine, requests the history and shows a progress dialog.
 * The MyCbk callbacks dismiss that dialog and then fill the adapter, show an error toast, or
 * reveal the retry view. A successful unbind clears the tag id on the locally stored pet and
 * closes the screen.
 */
package com.rentadex.lorbelia.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.protobuf.InvalidProtocolBufferException;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.adapter.ScanHistoryAdapter;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.UserCallback;
import com.rentadex.lorbelia.engine.UserEngine;
import com.rentadex.lorbelia.utils.DialogUtils;
import com.rentadex.lorbelia.utils.LogUtils;
import com.rentadex.lorbelia.widget.CommonListEmptyView;
import com.rentadex.lorbelia.widget.LostTagHeader;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.rentadex.lorbelia.widget.XListView;
import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.CommonDataProto.MPScanHistoryItem;
import com.lorbelia.protocol.CommonDataProto.PetInfo;
import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto.AppError;
import com.lorbelia.protocol.InterfaceProto.GetMPHistoryByIdRsp;
import com.lorbelia.protocol.InterfaceProto.ResponseItem;

import java.util.List;

/**
 * 丢失宠物标签的扫描历史
 */
public class LostTagScanHistoryActivity extends TitleBarActivity
{
    protected LostTagHeader header;
    protected XListView listView;
    protected ScanHistoryAdapter adapter;
    protected CommonDataProto.PetInfo petInfo;
    protected UserEngine controller;
    protected MyCbk callback;
    protected Dialog unbindDialog;
    protected TextView noDataView;
    protected CommonListEmptyView emptyView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lost_tag_scan_history);
        
        try {
            // Any failure here, such as a wrong extra type, is swallowed and leaves petInfo null,
            // so the id lookup below runs instead.
            petInfo = (PetInfo) getIntent().getSerializableExtra("key_pet_info");
        }
        catch (Exception e) {
        }
        
        if (petInfo == null) {
            // serializable取不到对象时按宠物id查找
            long petId = getIntent().getIntExtra("key_pet_id", 0);
            if (petId == 0) {
                finish();
                return;
            }
            
            // 从宠物中拿到信息
            petInfo = AccountManager.getInstance().findPetByPetId(petId);
        }
        
        // An MpId of 0 means no tag is bound. onUnbindTagSuccess writes the same 0, so an unbound
        // pet can never reach the rest of this screen.
        if (petInfo == null || petInfo.getMpId() == 0) {
            // 没有宠物信息或者没有绑定，关闭
            finish();
            return;
        }
        
        setupTitleBar();
        header = (LostTagHeader) findViewById(R.id.lost_tag_header);
        listView = (XListView) findViewById(R.id.lt_scan_list);
        noDataView = (TextView) findViewById(R.id.history_no_data);
        // The list shows noDataView by itself whenever the adapter has no items.
        listView.setEmptyView(noDataView);
        this.emptyView = (CommonListEmptyView) findViewById(R.id.list_empty_root);
        // This view is set up as a network-error layout and kept hidden until onGetTagHistoryFail
        // reveals it. Tapping its image goes to LostTagLoadHistoryClickListener.
        emptyView.showEmptyLayout(true);
        emptyView.setEmptyTextResources(R.string.tip_network_error, 0);
        emptyView.setVisibility(View.GONE);
        emptyView.setOnErrorImageClickListener(new LostTagLoadHistoryClickListener(this));

        header.setData(petInfo, petInfo.getMpId());
        adapter = new ScanHistoryAdapter();
        listView.setAdapter(adapter);
        
        controller = new UserEngine();
        callback = new MyCbk();
        // The callback is registered before the request is sent, so the response handlers below
        // can receive it.
        controller.addCallback(callback);
        controller.sendMpScanHistoryRequest(petInfo.getMpId());
        getProgressDlg().setMessageRes(R.string.ff_loading_scan_history).show();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        
        if (controller != null) {
            // Unregistering here keeps responses that arrive later from touching views of a
            // destroyed activity.
            controller.removeCallback(callback);
        }

        // Dismissing a dialog that may still be showing avoids leaking its window when the
        // activity goes away.
        if (unbindDialog != null) {
            unbindDialog.dismiss();
        }
    }

    @Override
    public void onRightButtonClick()
    {
        Dialog dialog = createUnbindDialog();
        dialog.show();
    }

    protected Dialog createUnbindDialog()
    {
        // The dialog is built once and reused on later right-button taps. onDestroy dismisses this
        // same instance.
        if (unbindDialog == null) {
            String info = getString(R.string.ff_unbind_dlg_title);
            unbindDialog = DialogUtils.createTwoButtonDialog(this,
                    getString(R.string.ff_unbind_tab),
                    info,
                    new LostTagUnbindConfirmListener(this),
                    new LostTagDialogDismissListener(this));
        }
        return unbindDialog;
    }

    protected void setupTitleBar()
    {
        setupLeft(false, true, 0);
        setupRight(true, false, R.string.ff_unbind_tab);
        setupTitle(true, R.string.ff_scan_title);
    }

    protected class MyCbk extends UserCallback.UserCallbackAdapter
    {
        @Override
        public void onUnbindTagSuccess(ResponseItem rsp)
        {
            getProgressDlg().dismiss();
            
            AppError error = rsp.getErr();
            if (error.getErrorCode() == APP_ERROR_CODE.AEC_SUCCESS) {
                // 服务器解绑成功，更新客户端，退出界面
                PetInfo.Builder builder = PetInfo.newBuilder(petInfo);
                builder.setMpId(0L);
                AccountManager.getInstance().updatePet(builder.build());
                finish();
            }
            else {
                // A server-side error keeps the screen open and only reports the service message
                // for the error code.
                String info = ErrorMessages.getServiceErrorMessage(LostTagScanHistoryActivity.this, 
                        error.getErrorCode().getNumber(), error.getMsg());
                ToastBuilder.showMessage(info);
            }
        }

        @Override
        public void onUnbindTagFail(int errCode)
        {
            getProgressDlg().dismiss();

            String info = ErrorMessages.getNetworkErrorMessage(errCode);
            ToastBuilder.showMessage(info);
        }

        @Override
        public void onGetTagHistorySuccess(ResponseItem rsp)
        {
            getProgressDlg().dismiss();
            
            // Any server response hides the retry view, including an error response.
            emptyView.setVisibility(View.GONE);
            AppError error = rsp.getErr();
            if (error.getErrorCode() == APP_ERROR_CODE.AEC_SUCCESS) {
                GetMPHistoryByIdRsp body = null;
                try {
                    // A parse failure is only logged. It leaves body null, so the list keeps
                    // whatever it showed before.
                    body = GetMPHistoryByIdRsp.parseFrom(rsp.getBinBody());
                } catch (InvalidProtocolBufferException e) {
                    LogUtils.d("LostTagScanHistoryActivity", 
                            "onGetTagHistorySuccess, parse ex." + 
                            e.toString());
                }
                
                if (body != null) {
                    List<MPScanHistoryItem> history = 
                            body.getMpInfoItemList();
                    adapter.setItems(history);
                }
            }
            else {
                String info = ErrorMessages.getServiceErrorMessage(LostTagScanHistoryActivity.this, 
                        error.getErrorCode().getNumber(), error.getMsg());
                ToastBuilder.showMessage(info);
            }
        }

        @Override
        public void onGetTagHistoryFail(int errCode)
        {
            String info = ErrorMessages.getNetworkErrorMessage(errCode);
            ToastBuilder.showMessage(info);
            getProgressDlg().dismiss();
            // A network failure reveals the retry view so the user can trigger another load.
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
