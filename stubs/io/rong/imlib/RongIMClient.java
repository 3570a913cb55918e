// Stand-in for RongCloud IMLib's io.rong.imlib.RongIMClient (no registry serves the SDK; RongCloud's
// server can't be had). A small in-process replacement: connecting takes the token as the user's
// id; it keeps each conversation's messages in memory, counts the unread and lists the
// conversations. A message inserted with another sender is a received one: it counts as unread and
// goes to the receive listener. Callbacks come on the main thread.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, List<Message>> conversations = new LinkedHashMap<String, List<Message>>();
    private String currentUserId;
    private OnReceiveMessageListener receiveListener;
    private ConnectionStatusListener statusListener;

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public void connect(final String token, final ConnectCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    if (callback != null) {
                        callback.onError(ConnectCallback.ErrorCode.TOKEN_INCORRECT);
                    }
                    return;
                }
                currentUserId = token;
                if (callback != null) {
                    callback.onSuccess(token);
                }
                if (statusListener != null) {
                    statusListener.onChanged(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                }
            }
        });
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void disconnect() {
        currentUserId = null;
        if (statusListener != null) {
            statusListener.onChanged(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        }
    }

    public void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        this.receiveListener = listener;
    }

    public void setConnectionStatusListener(ConnectionStatusListener listener) {
        this.statusListener = listener;
    }

    public Message sendMessage(ConversationType type, String targetId, MessageContent content) {
        return store(type, targetId, currentUserId, content, true);
    }

    public Message insertMessage(ConversationType type, String targetId, String senderId, MessageContent content) {
        boolean own = senderId != null && senderId.equals(currentUserId);
        final Message message = store(type, targetId, senderId, content, own);
        if (!own) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (receiveListener != null) {
                        receiveListener.onReceived(message, 0);
                    }
                }
            });
        }
        return message;
    }

    /**
     * Newest first.
     */
    public synchronized List<Message> getLatestMessages(ConversationType type, String targetId, int count) {
        List<Message> messages = new ArrayList<Message>();
        List<Message> kept = conversations.get(key(type, targetId));
        if (kept != null) {
            for (int i = kept.size() - 1; i >= 0 && messages.size() < count; i--) {
                messages.add(kept.get(i));
            }
        }
        return messages;
    }

    /**
     * The conversations that hold messages, the latest first.
     */
    public synchronized List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<Conversation>();
        for (List<Message> messages : conversations.values()) {
            list.add(new Conversation(messages.get(messages.size() - 1)));
        }
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(b.getSentTime(), a.getSentTime());
            }
        });
        return list;
    }

    public synchronized boolean removeConversation(ConversationType type, String targetId) {
        return conversations.remove(key(type, targetId)) != null;
    }

    public synchronized int getUnreadCount(ConversationType type, String targetId) {
        int count = 0;
        List<Message> messages = conversations.get(key(type, targetId));
        if (messages != null) {
            for (Message message : messages) {
                if (!message.read) {
                    count++;
                }
            }
        }
        return count;
    }

    public synchronized int getTotalUnreadCount() {
        int count = 0;
        for (List<Message> messages : conversations.values()) {
            for (Message message : messages) {
                if (!message.read) {
                    count++;
                }
            }
        }
        return count;
    }

    public synchronized boolean clearMessagesUnreadStatus(ConversationType type, String targetId) {
        List<Message> messages = conversations.get(key(type, targetId));
        if (messages == null) {
            return false;
        }
        for (Message message : messages) {
            message.read = true;
        }
        return true;
    }

    private synchronized Message store(ConversationType type, String targetId, String senderId,
            MessageContent content, boolean read) {
        Message message = new Message();
        message.conversationType = type;
        message.targetId = targetId;
        message.senderUserId = senderId;
        message.content = content;
        message.sentTime = System.currentTimeMillis();
        message.read = read;
        List<Message> messages = conversations.get(key(type, targetId));
        if (messages == null) {
            messages = new ArrayList<Message>();
            conversations.put(key(type, targetId), messages);
        }
        messages.add(message);
        return message;
    }

    private static String key(ConversationType type, String targetId) {
        return type.getName() + ":" + targetId;
    }

    public enum ConversationType {
        PRIVATE("private"), SYSTEM("system");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public abstract static class MessageContent {
    }

    public static class Message {
        ConversationType conversationType;
        String targetId;
        String senderUserId;
        MessageContent content;
        long sentTime;
        boolean read;

        public ConversationType getConversationType() {
            return conversationType;
        }

        public String getTargetId() {
            return targetId;
        }

        public String getSenderUserId() {
            return senderUserId;
        }

        public MessageContent getContent() {
            return content;
        }

        public long getSentTime() {
            return sentTime;
        }
    }

    public static class Conversation {
        private final Message latest;

        Conversation(Message latest) {
            this.latest = latest;
        }

        public ConversationType getConversationType() {
            return latest.conversationType;
        }

        public String getTargetId() {
            return latest.targetId;
        }

        public long getSentTime() {
            return latest.sentTime;
        }

        public MessageContent getLatestMessage() {
            return latest.content;
        }
    }

    public static class UserInfo {
        private final String userId;
        private final String name;
        private final String portraitUri;

        public UserInfo(String userId, String name, String portraitUri) {
            this.userId = userId;
            this.name = name;
            this.portraitUri = portraitUri;
        }

        public String getUserId() {
            return userId;
        }
    }

    public interface ConnectCallback {
        void onSuccess(String userId);

        void onError(ErrorCode errorCode);

        enum ErrorCode {
            TOKEN_INCORRECT
        }
    }

    public interface OnReceiveMessageListener {
        void onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            CONNECTED, DISCONNECTED
        }
    }
}
