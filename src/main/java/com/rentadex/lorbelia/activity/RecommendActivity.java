/*
 * Shows recommended users and follows the checked ones. onCreate builds the list over userList and
 * sends the recommendation request. MyUserCbk passes the recommendation reply and the follow reply
 * to ResponseHandler, with RecommendUsersCallback and RecommendFinishCallback as their targets.
 * The callback is attached to the engine only between onResume and onPause.
 */
package com.rentadex.lorbelia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.adapter.RecommendAdapter;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.rentadex.lorbelia.engine.UserCallback;
import com.rentadex.lorbelia.engine.UserEngine;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.lorbelia.protocol.CommonDataProto.SimpleUser;
import com.lorbelia.protocol.InterfaceProto;

import java.util.ArrayList;
import java.util.List;

/**
 * Users recommended after the profile is completed. The checked ones are followed together when
 * the commit button is tapped; a tapped row opens that user's profile.
 */
public class RecommendActivity extends TitleBarActivity implements View.OnClickListener {
    /**
     * The adapter is given this same list in onCreate.
     */
    protected List<SimpleUser> userList = new ArrayList<SimpleUser>();
    protected RecommendAdapter userAdapter;
    protected ListView listView;
    protected Button commitButton;
    protected UserEngine userManager;
    protected UserCallback userCallback;
    /**
     * From UserProfileEditActivity.KEY_ISLOGIN: after the follow, all activities close and home opens.
     */
    protected boolean openHomeOnFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        // Defaults to true when the extra is absent.
        openHomeOnFinish = getIntent().getBooleanExtra(UserProfileEditActivity.KEY_ISLOGIN, true);
        setupTitle(true, R.string.recommend_title);

        listView = (ListView) findViewById(R.id.recommend_list);
        commitButton = (Button) findViewById(R.id.recomment_commit);
        userAdapter = new RecommendAdapter(this, userList);
        listView.setAdapter(userAdapter);
        listView.setOnItemClickListener(new RecommendUserClickListener(this));
        commitButton.setOnClickListener(this);

        userManager = new UserEngine();
        userCallback = new MyUserCbk();
        userManager.sendRecommendUserListRequest();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause, so the engine holds the callback only while the screen is in the
        // foreground.
        userManager.addCallback(userCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        userManager.removeCallback(userCallback);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.recomment_commit) {
            // All checked ids go out in a single request, taken from the adapter's selectedIds.
            userManager.sendFollowStatusRequest(userAdapter.selectedIds);
        }
    }

    protected class MyUserCbk extends UserCallback.UserCallbackAdapter {
        /**
         * Gives RecommendUsersCallback and RecommendFinishCallback, which receive this object,
         * access to the outer activity.
         */
        final RecommendActivity activity = RecommendActivity.this;

        @Override
        public void onGetRecommendUserListSuccess(InterfaceProto.ResponseItem resp) {
            // The raw response item goes to ResponseHandler, with RecommendUsersCallback as the
            // target for its result.
            new ResponseHandler(new RecommendUsersCallback(this)).handleResponseItem(resp);
        }

        @Override
        public void onGetRecommendUserListFail(int errCode) {
            // A failed load only shows a toast, and the list keeps its current rows.
            ToastBuilder.createWithText(activity, ErrorMessages.getNetworkErrorMessage(activity, errCode),
                    Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFollowListSuccess(InterfaceProto.ResponseItem resp) {
            new ResponseHandler(new RecommendFinishCallback(this)).handleResponseItem(resp);
        }

        @Override
        public void onFollowListFail(int errCode) {
            // A failed follow only shows a toast; the checks stay, so tapping commit sends them
            // again.
            ToastBuilder.createWithText(activity, ErrorMessages.getNetworkErrorMessage(activity, errCode),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
