/*
 * Appends a posted list of FeedMsg items to a CommentLikeAdapter when run, as queued by its
 * appendItems; a null list is ignored, while an empty one still triggers a refresh.
 */
package com.rentadex.lorbelia.adapter;

import com.lorbelia.protocol.CommonDataProto;

import java.util.List;

class AppendAllRunnable implements Runnable {
	
	final CommentLikeAdapter owner;
	final Object data;
	
	AppendAllRunnable(CommentLikeAdapter owner, Object data) {
		this.owner = owner;
		this.data = data;
	}
	
	@Override
	public void run() {
		@SuppressWarnings("unchecked")
		List<CommonDataProto.FeedMsg> result = (List<CommonDataProto.FeedMsg>) data;
		if(result != null) {
			owner.items.addAll(result);
			owner.notifyDataSetChanged();
		}
	}

}
