package com.rentadex.lorbelia.activity;

import java.util.List;

/**
 * 用重新加载的一页数据替换列表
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
		// A null or empty list changes nothing, but the header and empty view are still reset.
		if (list != null && !list.isEmpty()){
			//替换列表
			activity.adapter.setItems(list);
		}
		activity.overScrollHeader.showRefreshResult(0);
		activity.emptyView.showEmptyLayout(false);
	}
}
