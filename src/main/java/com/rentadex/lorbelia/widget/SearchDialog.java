/*
 * Full-width dialog at the top of the screen for searching users and following them from the
 * results. The keyword field's search action sends a request through the user engine. The engine
 * reports back through SearchResultCallback, registered only between onStart and onStop, which
 * passes replies to SearchUserCallback and FollowCallback. Those classes and the listeners read
 * and change this dialog's package-private fields directly, so the users list, adapter, views and
 * follow state are shared among them. A follow click updates the list at once, and the callbacks
 * later keep or roll back that change.
 */
package com.rentadex.lorbelia.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.adapter.FansListAdapter;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.rentadex.lorbelia.engine.UserCallback;
import com.rentadex.lorbelia.engine.UserEngine;
import com.rentadex.lorbelia.utils.LogUtils;
import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.InterfaceProto;

import java.util.ArrayList;
import java.util.List;

public class SearchDialog extends Dialog implements View.OnClickListener {
    /**
     * Last submitted search text; the search action sets it and the no-result message uses it.
     */
    String keyword = "";
    EditText keywordInput;
    ImageButton clearButton;
    FansListAdapter resultAdapter;
    Context context;
    TextView noResultText;
    /**
     * Result rows; the search reply clears and refills this same list, and item clicks index it by
     * position.
     */
    List<CommonDataProto.SimpleUser> users;
    private TextView cancelButton;
    XListView resultList;
    XListView historyList;
    UserEngine searchManager;
    private LayoutInflater inflater;
    private SearchResultCallback searchCallback;
    RelativeLayout resultLayout;
    LoadingDialog loadingDialog;
    /**
     * Follow state from the last follow click: the clicked user's id as text and as a number, an
     * editable copy of its row, its index in users (-1 if not found) and the row as it was before
     * the click, which is used for rollback.
     */
    private String followUserIdText = "";

    private long followUserId = 0;
    CommonDataProto.SimpleUser.Builder followBuilder;
    int followIndex = 0;
    CommonDataProto.SimpleUser originalUser;

    public SearchDialog(Context context) {
        super(context);

        this.context = context;
        inflater = LayoutInflater.from(context);
        searchManager = new UserEngine();
        searchCallback = new SearchResultCallback();

        // Must come before setContentView, because Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The keyboard shows when the dialog opens, and the window pans rather than resizes.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getWindow().setBackgroundDrawable(new ColorDrawable());

        setContentView(R.layout.dialog_search_result);
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        wmlp.x = 0;
        wmlp.y = 0;
        wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;

        wmlp.windowAnimations = android.R.style.Animation;
        wmlp.gravity = Gravity.LEFT | Gravity.TOP;

        noResultText = (TextView) findViewById(R.id.no_result);
        historyList = (XListView) findViewById(R.id.search_history_list);
        resultList = (XListView) findViewById(R.id.search_result_list);
        resultLayout = (RelativeLayout) findViewById(R.id.result_layout);

        setupListeners();
        setupResultList();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Paired with removeCallback in onStop, so this dialog's callback is registered only while
        // the dialog is started.
        searchManager.addCallback(searchCallback);
    }

    @Override
    protected void onStop() {
        super.onStop();

        searchManager.removeCallback(searchCallback);
    }

    private void setupListeners() {
        keywordInput = (EditText) findViewById(R.id.et_search_keyword);
        // Places the cursor at the start and focuses the field so typing can begin at once.
        keywordInput.setSelection(0);
        keywordInput.requestFocus();

        clearButton = (ImageButton) findViewById(R.id.ib_clear_text);
        clearButton.setOnClickListener(new ClearTextClickListener(this));

        cancelButton = (TextView) findViewById(R.id.btn_cancel_search);
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(new CancelClickListener(this));

        keywordInput.addTextChangedListener(new SearchTextWatcher(this));
        keywordInput.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    private void setupResultList() {
        // All result views start hidden; the search callbacks decide which ones to show.
        resultLayout.setVisibility(View.GONE);
        historyList.setVisibility(View.GONE);
        resultList.setVisibility(View.GONE);
        users = new ArrayList<CommonDataProto.SimpleUser>();
        resultAdapter = new FansListAdapter(context, users, this);
        // One default user row is added after the adapter is built, so the list is not empty
        // before the first search; a search reply clears it.
        users.add(CommonDataProto.SimpleUser.getDefaultInstance());
        resultList.setAdapter(resultAdapter);
        resultList.setOnItemClickListener(new SearchResultItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fans_follow:
                // The follow button's tag must hold the user id as text; a non-numeric tag makes
                // parseLong throw NumberFormatException.
                followUserIdText = (String) v.getTag();
                followUserId = Long.parseLong(followUserIdText);
                followBuilder = null;
                followIndex = -1;
                // Finds the first row with that id; for example, id 42 at row 3 sets followIndex
                // to 3 and saves row 3 as originalUser before removing it.
                for (int i = 0; i < users.size(); i++) {
                    if (users.get(i).getUserBaseInfo().getUserId() == followUserId) {
                        followIndex = i;
                        followBuilder = users.get(i).toBuilder();
                        originalUser = users.get(i);
                        users.remove(followIndex);
                        break;
                    }
                }
                // The row goes back at the same index as a copy with the FOLLOW relation, so the
                // list shows the follow before the server answers; if no row matched, the list
                // stays as it was but the request is still sent.
                if (followIndex != -1)
                {
                    followBuilder.setReleation(CommonDataProto.RELEATION.FOLLOW);
                    users.add(followIndex, followBuilder.build());
                }
                resultAdapter.notifyDataSetChanged();
                searchManager.sendFollowRequest(followUserIdText, CommonDataProto.FollowType.ADDFOLLOW);
                break;
        }
    }

    protected class SearchResultCallback extends UserCallback.UserCallbackAdapter {
        // Lets the response listeners reach the dialog.
        final SearchDialog searchDialog = SearchDialog.this;

        @Override
        public void onSearchUserSuccess(InterfaceProto.ResponseItem response) {
            super.onSearchUserSuccess(response);

            new ResponseHandler(new SearchUserCallback(this)).handleResponseItem(response);
        }

        @Override
        public void onSearchUserFail(int errorCode) {
            super.onSearchUserFail(errorCode);
            // loadingDialog is created only by the search action, so this expects a search to have
            // been submitted.
            loadingDialog.dismiss();
            String errorMessage = ErrorMessages.getNetworkErrorMessage(context, errorCode);
            ToastBuilder.createWithText(context, errorMessage, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFollowSuccess(InterfaceProto.ResponseItem response) {
            super.onFollowSuccess(response);
            new ResponseHandler(new FollowCallback(this)).handleResponseItem(response);
        }

        @Override
        public void onFollowFail(int errorCode) {
            super.onFollowFail(errorCode);
            LogUtils.d("onGetFollowerListFail", errorCode + "");
            String errorMessage = ErrorMessages.getNetworkErrorMessage(context, errorCode);
            ToastBuilder.createWithText(context, errorMessage, Toast.LENGTH_SHORT).show();
            // Same rollback as FollowCallback.onError: the row from before the click returns to
            // its index when a row was found.
            if (followIndex != -1 && originalUser != null) {
                users.remove(followIndex);
                users.add(followIndex, originalUser);
                resultAdapter.notifyDataSetChanged();
            }
        }
    }
}
