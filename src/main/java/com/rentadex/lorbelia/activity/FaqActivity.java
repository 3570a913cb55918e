/*
 * Shows a pull-to-refresh list of subjects loaded through StoryEngine; tapping a row opens
 * StoryListActivity with that subject. The first request is sent in onCreate. The result callback
 * is attached only between onResume and onPause, and onResume runs before any response can be
 * handled on the main thread. The isRefreshing flag is shared by the overscroll callbacks,
 * onResume and onLoadFinished. It stops duplicate requests and chooses which state the header
 * shows. The empty view acts as both the error display and a retry button.
 */
package com.rentadex.lorbelia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.adapter.FaqListAdapter;
import com.rentadex.lorbelia.app.AppHandler;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.rentadex.lorbelia.engine.StoryEngine;
import com.rentadex.lorbelia.engine.StoryListener;
import android.widget.AbsListView;
import com.rentadex.lorbelia.widget.CommonListEmptyView;
import com.rentadex.lorbelia.widget.ListView;
import com.rentadex.lorbelia.widget.OverScrollListener;
import com.rentadex.lorbelia.widget.PullRefreshHeader;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.rentadex.lorbelia.widget.XListView;
import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.InterfaceProto;

import java.util.ArrayList;
import java.util.List;

public class FaqActivity extends TitleBarActivity implements View.OnClickListener, AbsListView.OnScrollListener,
        OverScrollListener {

    XListView listView;
    protected PullRefreshHeader refreshHeader;
    protected View refreshFooter, refreshHeader2;

    StoryEngine subjectApi;
    MyStorymCbk subjectCallback;

    /**
     * This flag is true from the moment a pull is released until onLoadFinished runs.
     */
    protected boolean isRefreshing = false;

    protected CommonListEmptyView emptyView;

    protected List<CommonDataProto.SubjectInfo> subjects;

    private FaqListAdapter subjectAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        setupLeft(false, true, R.string.titlebar_back_icon);
        setupTitle(true, R.string.tab_faq_pub);
        initViews();
        initAdapter();
        subjectApi = new StoryEngine();
        subjectCallback = new MyStorymCbk();
        subjectApi.requestSubjectList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        subjectApi.addCallback(subjectCallback);
        // A refresh still in flight when the activity paused is sent again, because its callback
        // was removed in onPause.
        if (isRefreshing) {
            subjectApi.requestSubjectList();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        subjectApi.removeCallback(subjectCallback);
    }


    // -----
    // - [Init]
    // -----
    private void initViews() {
        listView = (XListView) findViewById(R.id.faq_list);
        refreshHeader = (PullRefreshHeader) getLayoutInflater().inflate(R.layout.pull_refresh_header,
                listView, false);
        emptyView = (CommonListEmptyView) findViewById(R.id.story_empty);
        refreshFooter = getLayoutInflater().inflate(R.layout.pull_refresh_footer, listView,
                false);
        refreshHeader2 = getLayoutInflater().inflate(R.layout.pull_refresh_header2, listView,
                false);
        emptyView.setOnErrorImageClickListener(new FaqClickListener(this));
        listView.setOverScrollListener(this);
        listView.setOnScrollListener(this);
        // The overscroll header shows the pull state. The refreshHeader2 view, by contrast, is an
        // ordinary list header that scrolls with the rows.
        listView.setOverScrollHeader(refreshHeader);
        listView.setEmptyView(emptyView);
        listView.addHeaderView(refreshHeader2);
        emptyView.setOnClickListener(this);
    }

    private void initAdapter() {
        // The adapter receives this same list object, so after the list changes,
        // notifyAdapterChanged is enough to redraw the rows.
        subjects = new ArrayList<>();
        subjectAdapter = new FaqListAdapter(this, subjects, this);
        listView.setAdapter(subjectAdapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    // -----
    // - [UI]
    // ----

    final void notifyAdapterChanged() {
        subjectAdapter.notifyDataSetChanged();
    }

    /**
     * Every click falls through to the row handling after the switch. The view's tag is parsed as
     * a row index, for example tag 2 opens subjects.get(2). A view with a null or non-numeric tag,
     * such as the empty view, produces a string like "null", which throws NumberFormatException
     * and is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.story_empty:
                emptyView.showLoading();
                subjectApi.requestSubjectList();
                break;
            default:
                break;
        }
        try {
            int position = Integer.valueOf(String.valueOf(v.getTag()));
            Intent intent = new Intent(FaqActivity.this, StoryListActivity.class);
            intent.putExtra("key_type", subjects.get(position));
            startActivity(intent);
        } catch (NumberFormatException nfe) {
        }
    }

    // -----
    // - [OverScroller methods]
    // ----
    @Override
    public void onNotCompleteVisable(int overScrollAmount, View target, ListView parent) {
        // While a load is running, the header keeps showing the refreshing state; otherwise it
        // invites the user to pull.
        if (isRefreshing) {
            refreshHeader.showRefreshing();
        } else {
            refreshHeader.showPullToRefresh();
        }
    }

    @Override
    public void onViewCompleteVisable(int overScrollAmount, View target, ListView parent) {
        if (isRefreshing) {
            return;
        } else {
            refreshHeader.showReleaseToRefresh();
        }
    }

    /**
     * A new request starts only when none is in progress, so releasing repeatedly during a load
     * just redraws the header. The method always returns true.
     */
    @Override
    public boolean onViewCompleteVisableAndReleased(int overScrollAmount, View target,
                                                    ListView parent) {
        refreshHeader.showRefreshing();
        if (!isRefreshing) {
            isRefreshing = true;
            subjectApi.requestSubjectList();
        }
        return true;
    }

    @Override
    public void onViewNotCompleteVisableAndReleased(int overScrollAmount, View target, ListView parent) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * The flag is cleared at once on the calling thread. One runnable then updates the UI on the
     * UI thread, and a second is posted through the app handler to run 800 ms later.
     */
    protected void onLoadFinished(boolean success) {
        isRefreshing = false;
        final boolean succ = success;
        runOnUiThread(new FaqLoadRunnable(this, succ));
        AppHandler.getHandler().postDelayed(new FaqUpdateRunnable(this), 800);
    }

    // -----
    // - [Callback]
    // ----
    protected class MyStorymCbk extends StoryListener.StoryListenerAdapter {
        final FaqActivity activity = FaqActivity.this;

        /**
         * The raw response is handed to ResponseHandler, which is given a SubjectListCallback
         * built from this listener.
         */
        @Override
        public void onGetSubjectListSuccess(InterfaceProto.ResponseItem response) {
            super.onGetPasterSuccess(response);
            ResponseHandler responseHandler = new ResponseHandler(new SubjectListCallback(this));
            responseHandler.handleResponseItem(response);
        }

        /**
         * A failure ends the load. With no subjects yet, the empty view shows the network-error
         * text; otherwise a toast appears and the rows already shown stay visible.
         */
        @Override
        public void onGetSubjectListFail(int errorCode) {
            super.onGetPasterFail(errorCode);
            onLoadFinished(false);
            if (subjects.size() == 0) {
                emptyView.setEmptyTextResources(R.string.tip_network_error, 0);
                emptyView.showEmptyLayout(true);
            } else {
                String message = ErrorMessages.getNetworkErrorMessage(FaqActivity.this, errorCode);
                ToastBuilder.createWithText(FaqActivity.this, message, Toast.LENGTH_SHORT)
                        .show();
            }
        }

    }
}
