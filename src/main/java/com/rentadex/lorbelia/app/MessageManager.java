package com.rentadex.lorbelia.app;

import android.app.Notification;
import android.content.Context;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Pair;

import com.google.protobuf.InvalidProtocolBufferException;
import com.lorbelia.protocol.CommonDataProto;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.dao.model.CustomNotification;
import com.rentadex.lorbelia.data.CommonDatabaseHelper;
import com.rentadex.lorbelia.engine.UserEngine;
import com.rentadex.lorbelia.message.UIEventListener;
import com.rentadex.lorbelia.utils.AppConfig;
import com.rentadex.lorbelia.utils.CommonUtils;
import com.rentadex.lorbelia.utils.JumpUtil;
import com.rentadex.lorbelia.utils.LogUtils;
import com.rentadex.lorbelia.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.AnnotationNotFoundException;
import io.rong.imlib.RongIMClient;
import io.rong.message.TextMessage;

/**
 * The chat connection (RongCloud) and the bookkeeping of messages and unread counts.
 *
 * A chat user is the app's user id with the environment's suffix ("_dev", "_test", none in
 * release), so one chat account serves each server environment. The official accounts and the
 * senders of comment, like and notice messages are fixed targets with the same suffix: their
 * messages are CustomNotifications that carry a FeedMsg (comment, like) or a SystemMsg (notice).
 * So are the senders that tell of a new follower and of a new story by someone the user follows.
 */
public class MessageManager implements RongIMClient.OnReceiveMessageListener,
		RongIMClient.ConnectionStatusListener, UIEventListener {

	private static final String TAG = "MessageManager";

	public static final int STATE_IDLE = 0;
	public static final int STATE_CONNECTING = 1;
	public static final int STATE_CONNECTED = 2;
	public static final int STATE_FAILED = 3;

	private static String suffix = "";

	/** 小助手, the official team's mailbox (user code 1006). */
	public static String privateServiceTargetId;
	/** The same mailbox, as it shows at the top of the conversation list. */
	public static String teamTargetId;
	/** 问答小助手 (user code 1008). */
	public static String reservedTargetId;
	public static String commentTargetId;
	public static String likeTargetId;
	public static String noticeTargetId;
	public static String followTargetId;
	public static String storyTargetId;

	static {
		refreshIds();
	}

	private static MessageManager instance;

	/** One of the STATE_ values; RongConnectCallback sets connected or failed. */
	int connectState = STATE_IDLE;

	private final UserEngine userEngine = new UserEngine();
	/** Held here: the engine keeps its callbacks weakly. */
	private final RongTokenCallback tokenCallback = new RongTokenCallback(this);

	private boolean rewardUnread;

	public static synchronized MessageManager getInstance() {
		if (instance == null) {
			instance = new MessageManager();
		}
		return instance;
	}

	private MessageManager() {
		// A login (event 3001): connect as the signed-in user.
		BaseApplication.accountManager.addListener(3001, this);
		userEngine.addCallback(tokenCallback);
	}

	@Override
	public void handleUIEvent(Message msg) {
		// A new login: connect as that user, asking for a token when the login brought none.
		connectState = STATE_IDLE;
		connectIfNeeded();
	}

	private static void refreshIds() {
		switch (AppConfig.getEnvironment()) {
		case AppConfig.ENV_DEV:
			suffix = "_dev";
			break;
		case AppConfig.ENV_TEST:
			suffix = "_test";
			break;
		default:
			suffix = "";
			break;
		}
		privateServiceTargetId = "1006" + suffix;
		teamTargetId = privateServiceTargetId;
		reservedTargetId = "1008" + suffix;
		commentTargetId = "comment" + suffix;
		likeTargetId = "like" + suffix;
		noticeTargetId = "notice" + suffix;
		followTargetId = "follow" + suffix;
		storyTargetId = "story" + suffix;
	}

	/**
	 * After the environment changed: the targets take the new environment's suffix.
	 */
	public void refreshTargetIds() {
		refreshIds();
	}

	public String targetIdWithSuffix(String userId) {
		return userId + suffix;
	}

	public static String stripMessageSuffix(String targetId) {
		if (targetId != null && suffix.length() > 0 && targetId.endsWith(suffix)) {
			return targetId.substring(0, targetId.length() - suffix.length());
		}
		return targetId;
	}

	public static String getUserIdFromTargetId(String targetId) {
		return stripMessageSuffix(targetId);
	}

	public static boolean isCommentTarget(String targetId) {
		return commentTargetId.equals(targetId);
	}

	public static boolean isLikeTarget(String targetId) {
		return likeTargetId.equals(targetId);
	}

	public static boolean isNoticeTarget(String targetId) {
		return noticeTargetId.equals(targetId);
	}

	public static boolean isTeamConversation(RongIMClient.Conversation conversation) {
		return teamTargetId.equals(conversation.getTargetId());
	}

	private String currentToken() {
		AccountManager account = AccountManager.getInstance();
		return account.isLoggedIn() ? account.getRongToken() : account.getRongTokenUnlogin();
	}

	/**
	 * Connects unless a connection stands or is being made. A signed-in user without a token yet
	 * (one who signed up: that login brings none) asks for one (IMToken) and connects with it.
	 */
	public void connectIfNeeded() {
		if (connectState == STATE_CONNECTING || connectState == STATE_CONNECTED) {
			return;
		}
		if (!TextUtils.isEmpty(currentToken())) {
			connectRongIM();
		} else if (AccountManager.getInstance().isLoggedIn()) {
			connectState = STATE_CONNECTING;
			userEngine.sendImTokenRequest();
		}
	}

	/**
	 * Connects with the token of the signed-in user (or the one for a guest).
	 */
	public void connectRongIM() {
		String token = currentToken();
		if (TextUtils.isEmpty(token)) {
			return;
		}
		connectState = STATE_CONNECTING;
		RongIM.init(BaseApplication.getContext());
		try {
			RongIM.registerMessageType(CustomNotification.class);
		} catch (AnnotationNotFoundException e) {
			LogUtils.warn(TAG, "CustomNotification has no MessageTag");
		}
		RongIM.connect(token, new RongConnectCallback(this));
	}

	public void disconnectRong() {
		connectState = STATE_IDLE;
		RongIM.getInstance().getRongIMClient().disconnect();
	}

	@Override
	public void onReceived(RongIMClient.Message message, int left) {
		AppHandler.post(new MessageDispatchTask(this, message));
		BaseApplication.dataStore.sendEmptyMessage(3003);
		// New followers and new stories of the followed: the Me tab's and the Stories tab's flags.
		if (followTargetId.equals(message.getTargetId())) {
			BaseApplication.dataStore.sendEmptyMessage(3007);
			BaseApplication.dataStore.sendEmptyMessage(3016);
		} else if (storyTargetId.equals(message.getTargetId())) {
			BaseApplication.dataStore.sendEmptyMessage(3006);
		}
	}

	@Override
	public void onChanged(ConnectionStatus status) {
		LogUtils.info(TAG, "rongIM connection: " + status);
		if (status == ConnectionStatus.DISCONNECTED) {
			connectState = STATE_IDLE;
		}
	}

	/**
	 * Tells of a received message in the notification bar, with sound and vibration as Settings'
	 * switches say. A system notice shows its title and text, and on the lock screen when the
	 * screen is locked.
	 */
	void showBigPictureNotification(RongIMClient.Message message) {
		final Context context = BaseApplication.getContext();
		RongIMClient.MessageContent content = message.getContent();
		String title = context.getString(R.string.app_name);
		String text = content instanceof TextMessage ? ((TextMessage) content).getContent() : "...";
		if (content instanceof CustomNotification && isNoticeTarget(message.getTargetId())) {
			try {
				final CommonDataProto.SystemMsg notice = CommonDataProto.SystemMsg.parseFrom(((CustomNotification) content).getData());
				title = notice.getTitle();
				text = notice.getContent();
				if (CommonUtils.isScreenLocked()) {
					AppHandler.getMainHandler().post(new Runnable() {
						@Override
						public void run() {
							JumpUtil.openLockScreen(context, notice);
						}
					});
				}
			} catch (InvalidProtocolBufferException e) {
				LogUtils.warn(TAG, "not a SystemMsg");
			}
		}
		int defaults = 0;
		if (PreferenceUtils.getBoolean("key_voice", true)) {
			defaults |= Notification.DEFAULT_SOUND;
		}
		if (PreferenceUtils.getBoolean("key_shake", true)) {
			defaults |= Notification.DEFAULT_VIBRATE;
		}
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(title)
				.setContentText(text)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(text))
				.setDefaults(defaults)
				.setAutoCancel(true);
		AppHandler.getMainHandler().post(new NotifyTask(this, context, builder));
	}

	private static RongIMClient client() {
		return RongIM.getInstance().getRongIMClient();
	}

	/**
	 * The chats with people and the official accounts, the latest first. The comment, like and
	 * notice senders are left out: the message list shows them as fixed rows (the follow and story
	 * senders: the tab flags show them). Connects first when not connected yet.
	 */
	public List<RongIMClient.Conversation> getPrivateConversationList() {
		connectIfNeeded();
		List<RongIMClient.Conversation> list = new ArrayList<RongIMClient.Conversation>();
		for (RongIMClient.Conversation conversation : client().getConversationList()) {
			String targetId = conversation.getTargetId();
			if (conversation.getConversationType() == RongIMClient.ConversationType.PRIVATE
					&& !isCommentTarget(targetId) && !isLikeTarget(targetId) && !isNoticeTarget(targetId)
					&& !followTargetId.equals(targetId) && !storyTargetId.equals(targetId)) {
				list.add(conversation);
			}
		}
		return list;
	}

	public void deleteConversation(String targetId) {
		client().removeConversation(RongIMClient.ConversationType.PRIVATE, targetId);
	}

	/**
	 * Asks the server for the people of the conversations that the local database does not know.
	 */
	public void syncConversationUserIds() {
		List<String> userIds = new ArrayList<String>();
		for (RongIMClient.Conversation conversation : getPrivateConversationList()) {
			if (!isTeamConversation(conversation)
					&& !reservedTargetId.equals(conversation.getTargetId())) {
				userIds.add(stripMessageSuffix(conversation.getTargetId()));
			}
		}
		List<Long> missing = new ArrayList<Long>();
		for (String userId : userIds) {
			if (CommonDatabaseHelper.getInstance().getSimpleUserById(userId) == null) {
				try {
					missing.add(Long.valueOf(userId));
				} catch (NumberFormatException e) {
					LogUtils.warn(TAG, "not a user id: " + userId);
				}
			}
		}
		if (!missing.isEmpty()) {
			userEngine.sendSimpleUserListRequest(missing);
		}
	}

	public void getSimpleUserList() {
		syncConversationUserIds();
	}

	private int unread(String targetId) {
		return client().getUnreadCount(RongIMClient.ConversationType.PRIVATE, targetId);
	}

	private void clearUnread(String targetId) {
		client().clearMessagesUnreadStatus(RongIMClient.ConversationType.PRIVATE, targetId);
	}

	public int getUnreadPrivateCount(String targetId) {
		return unread(targetId);
	}

	public int getUnreadCommentCount() {
		return unread(commentTargetId);
	}

	public int getUnreadLikeCount() {
		return unread(likeTargetId);
	}

	public int getUnreadNotificationCount() {
		return unread(noticeTargetId);
	}

	public void clearCommentUnread() {
		clearUnread(commentTargetId);
	}

	public void clearLikeUnread() {
		clearUnread(likeTargetId);
	}

	public void clearNotificationUnread() {
		clearUnread(noticeTargetId);
	}

	/** The new followers' messages that the chat client holds unread: they stand until the Fans list is read. */
	public int getFollowedUnreadCount() {
		return unread(followTargetId);
	}

	public boolean hasFollowedUnread() {
		return getFollowedUnreadCount() > 0;
	}

	public void clearFollowedUnread() {
		clearUnread(followTargetId);
	}

	/** A followed user's new story, unread in the chat client until the Stories tab fetches. */
	public boolean hasStoryUnread() {
		return unread(storyTargetId) > 0;
	}

	public boolean hasUnreadStory() {
		return hasStoryUnread();
	}

	public void clearStoryUnreadStatus() {
		clearUnread(storyTargetId);
	}

	public void clearUnreadStoryStatus() {
		clearStoryUnreadStatus();
	}

	public boolean hasRewardUnread() {
		return rewardUnread;
	}

	public void clearRewardUnread() {
		rewardUnread = false;
	}

	/**
	 * A page of kept messages from the cursor on, and the cursor after it.
	 */
	private static <T> Pair<Integer, List<T>> page(List<T> messages, int cursor, int count) {
		int start = Math.min(Math.max(cursor, 0), messages.size());
		int end = Math.min(start + count, messages.size());
		return new Pair<Integer, List<T>>(end, new ArrayList<T>(messages.subList(start, end)));
	}

	private static final int PAGE_SIZE = 20;

	/**
	 * The CustomNotification payloads of a notice target's messages, the latest first.
	 */
	private static List<byte[]> notices(String targetId) {
		List<byte[]> notices = new ArrayList<byte[]>();
		for (RongIMClient.Message message : client().getLatestMessages(RongIMClient.ConversationType.PRIVATE,
				targetId, Integer.MAX_VALUE)) {
			if (message.getContent() instanceof CustomNotification) {
				notices.add(((CustomNotification) message.getContent()).getData());
			}
		}
		return notices;
	}

	private static List<CommonDataProto.FeedMsg> feedMessages(String targetId) {
		List<CommonDataProto.FeedMsg> messages = new ArrayList<CommonDataProto.FeedMsg>();
		for (byte[] data : notices(targetId)) {
			try {
				messages.add(CommonDataProto.FeedMsg.parseFrom(data));
			} catch (InvalidProtocolBufferException e) {
				LogUtils.warn(TAG, "not a FeedMsg from " + targetId);
			}
		}
		return messages;
	}

	private static List<CommonDataProto.SystemMsg> systemMessages() {
		List<CommonDataProto.SystemMsg> messages = new ArrayList<CommonDataProto.SystemMsg>();
		for (byte[] data : notices(noticeTargetId)) {
			try {
				messages.add(CommonDataProto.SystemMsg.parseFrom(data));
			} catch (InvalidProtocolBufferException e) {
				LogUtils.warn(TAG, "not a SystemMsg");
			}
		}
		return messages;
	}

	public Pair<Integer, List<CommonDataProto.FeedMsg>> getCommentMessages() {
		return page(feedMessages(commentTargetId), 0, PAGE_SIZE);
	}

	public Pair<Integer, List<CommonDataProto.FeedMsg>> getCommentMessagesPage(int cursor) {
		return page(feedMessages(commentTargetId), cursor, PAGE_SIZE);
	}

	public Pair<Integer, List<CommonDataProto.FeedMsg>> getLikeMessages() {
		return page(feedMessages(likeTargetId), 0, PAGE_SIZE);
	}

	public Pair<Integer, List<CommonDataProto.FeedMsg>> getLikeMessagesPage(int cursor) {
		return page(feedMessages(likeTargetId), cursor, PAGE_SIZE);
	}

	public Pair<Integer, List<CommonDataProto.SystemMsg>> getSystemMessages() {
		return page(systemMessages(), 0, PAGE_SIZE);
	}

	public Pair<Integer, List<CommonDataProto.SystemMsg>> getNotificationMessagesPage(int cursor) {
		return page(systemMessages(), cursor, PAGE_SIZE);
	}
}
