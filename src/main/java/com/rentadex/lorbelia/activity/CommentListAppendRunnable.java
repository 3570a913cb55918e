package com.rentadex.lorbelia.activity;

import java.util.List;

/**
 * 将加载到的数据合并到列表
 */
class CommentListAppendRunnable implements Runnable{
	final CommentListActivity activity;
	final List list;
	
	CommentListAppendRunnable(final CommentListActivity activity, final List list){
		this.activity = activity;
		this.list = list;
	}

	@Override
	public void run() {
		// A null or empty list appends nothing, but the header and empty view are still reset.
		if (list != null && !list.isEmpty()){
			//合并列表
			activity.adapter.appendItems(list);
		}
		activity.overScrollHeader.showRefreshResult(0);
		activity.emptyView.showEmptyLayout(false);
	}
}
