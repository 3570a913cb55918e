/*
 * Swaps a CommentLikeAdapter's items for a posted list of FeedMsg when run, as queued by setItems,
 * clearing first and then notifying the view once.
 */
package com.rentadex.lorbelia.adapter;

import com.lorbelia.protocol.CommonDataProto;

import java.util.List;

class ReplaceAllRunnable implements Runnable {
	
	final CommentLikeAdapter owner;
	final Object data;
	
	ReplaceAllRunnable(CommentLikeAdapter owner, Object data) {
		this.owner = owner;
		this.data = data;
	}
	
	@Override
	public void run() {
		@SuppressWarnings("unchecked")
		List<CommonDataProto.FeedMsg> result = (List<CommonDataProto.FeedMsg>) data;
		owner.items.clear();
		owner.items.addAll(result);
		owner.notifyDataSetChanged();
	}

}
