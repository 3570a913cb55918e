package com.rentadex.lorbelia.dao.model;

import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;

/**
 * The chat message type that brings the app's own notices: a comment or a like on one of the
 * user's stories (a FeedMsg) or a system notice (a SystemMsg), serialized as its protocol bytes.
 */
@MessageTag(value = "LB:Notification", flag = MessageTag.ISCOUNTED)
public class CustomNotification extends RongIMClient.MessageContent {

	private final byte[] data;

	public CustomNotification(byte[] data) {
		super(data);
		this.data = data;
	}

	public byte[] getData() {
		return data;
	}

	@Override
	public byte[] encode() {
		return data;
	}
}
