/*
 * Shows the message tab's list: three fixed rows for comments, likes and notifications, followed
 * by chat conversations, all built by MsgListAdapter. The list is wired once in onViewCreated. It
 * is then reloaded when the tab resumes, when it is shown again after being hidden, and on event
 * 3003 from the account manager while resumed. Taps on the first three rows open their lists, and
 * any later row opens the chat of its conversation. getUnreadTotal is static, so the same counts
 * can be read without the fragment.
 */
package com.rentadex.lorbelia.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.activity.TitleBarActivity;
import com.rentadex.lorbelia.adapter.MsgListAdapter;
import com.rentadex.lorbelia.app.BaseApplication;
import com.rentadex.lorbelia.app.MessageManager;
import com.rentadex.lorbelia.message.UIEventListener;
import com.rentadex.lorbelia.utils.JumpUtil;

import io.rong.imlib.RongIMClient;

/**
 * The message tab (slot 3 of HomeTabActivity): the comment, like and notification rows, then the
 * chats, each with its unread count.
 */
public class HomeMessageFragment extends TabBadgeFragment implements AdapterView.OnItemClickListener, UIEventListener {

	private ListView listView;
	private MsgListAdapter adapter;

	/**
	 * The unread messages of all rows of this tab: comments, likes, notifications and chats.
	 */
	public static int getUnreadTotal() {
		// Adds the comment, like and notification counts, then each private conversation's unread
		// count by its target id; with no conversations the total is just the first three counts.
		MessageManager manager = MessageManager.getInstance();
		int total = manager.getUnreadCommentCount() + manager.getUnreadLikeCount() + manager.getUnreadNotificationCount();
		for (RongIMClient.Conversation conversation : manager.getPrivateConversationList()) {
			total += manager.getUnreadPrivateCount(conversation.getTargetId());
		}
		return total;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Wired only on the first call for this instance; later calls keep the same list and
		// adapter.
		if (listView == null) {
			listView = (ListView) activity.findViewById(R.id.message_listview);
			adapter = new MsgListAdapter();
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The title bar belongs to the activity, so this tab sets its own buttons and title when
		// it comes into view; onHiddenChanged does it again when the tab is shown again.
		setupTitleBar();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Event 3003 (a message arrived) reloads the rows while this tab is resumed.
		BaseApplication.accountManager.addListener(3003, this);
		adapter.loadConversations();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the registration in onResume, so events stop reaching the tab while it is
		// paused.
		BaseApplication.accountManager.removeListener(3003, this);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Showing a hidden fragment does not call onResume, so the title and rows are refreshed
		// here instead.
		if (!hidden) {
			setupTitleBar();
			adapter.loadConversations();
		}
	}

	protected void setupTitleBar() {
		TitleBarActivity titleBar = (TitleBarActivity) activity;
		titleBar.setupLeft(false, false, R.string.titlebar_back);
		titleBar.setupRight(false, false, 0);
		titleBar.setupTitle(true, R.string.tab_message);
	}

	@Override
	public void handleUIEvent(Message msg) {
		// Any event received reloads all rows; the message's content is not read.
		adapter.loadConversations();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions 0 to 2 are the fixed rows; from position 3 on, the adapter returns a
		// conversation for the position.
		switch (position) {
			case 0:
				JumpUtil.openCommentList(activity);
				break;
			case 1:
				JumpUtil.openLikeList(activity);
				break;
			case 2:
				JumpUtil.openNotifications(activity);
				break;
			default:
				RongIMClient.Conversation conversation = (RongIMClient.Conversation) adapter.getItem(position);
				// The target id has its message suffix stripped before the chat screen is opened.
				JumpUtil.openRongConversation(activity, MessageManager.stripMessageSuffix(conversation.getTargetId()));
				break;
		}
	}

	@Override
	public int getTabIndex() {
		return 3;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_home_message;
	}

	@Override
	public String getLogTag() {
		return "HomeMessageFragment";
	}
}
