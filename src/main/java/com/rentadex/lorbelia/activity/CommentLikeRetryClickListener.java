/*
 * Click handler for the empty-list view: it first switches the view to its loading state, then
 * starts the same path as a pull-to-refresh.
 */
package com.rentadex.lorbelia.activity;

import android.view.View;

/**
 * 点击空列表界面重新加载数据
 */
class CommentLikeRetryClickListener implements View.OnClickListener{
	final CommentLikeBaseActivity activity;
	
	CommentLikeRetryClickListener(final CommentLikeBaseActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.emptyView.showLoading();
		activity.onPullRefresh();
	}
}
