/*
 * Inserts a posted list of FeedMsg items ahead of a CommentLikeAdapter's existing items, keeping
 * their order, and refreshes the list; null or empty input leaves both list and view untouched.
 */
package com.rentadex.lorbelia.adapter;

import com.lorbelia.protocol.CommonDataProto;

import java.util.List;

class PrependAllRunnable implements Runnable {
	
	final CommentLikeAdapter owner;
	final Object data;
	
	PrependAllRunnable(CommentLikeAdapter owner, Object data) {
		this.owner = owner;
		this.data = data;
	}
	
	@Override
	public void run() {
		@SuppressWarnings("unchecked")
		List<CommonDataProto.FeedMsg> result = (List<CommonDataProto.FeedMsg>) data;
		if(result != null && !result.isEmpty()) {
			owner.items.addAll(0, result);
			owner.notifyDataSetChanged();
		}
	}

}
