// Stand-in for RongCloud IMLib's io.rong.imlib.RongIMClient (no registry serves the SDK; RongCloud's
// server can't be had). A small replacement: connecting takes the token as the user's id; it keeps
// each conversation's messages, counts the unread and lists the conversations. The messages live
// on the chat server's stand-in in stubs/server (paths /rong/..., at the setting rong.server, by
// default the app server's address, system property lorbelia.server): what the user sends goes
// there, and each sync (on connect, when the conversations are listed, and every few seconds while
// connected, as the chat server's pushes would come) takes the user's conversations from there;
// messages from others that arrive that way go to the receive listener, each once per phone: the
// newest message id seen is kept, per user, with the app's data (init's context). A picture is sent by
// sending its local file to the chat server, which keeps and serves it, and then the message with
// the picture's URL.
// A message inserted with another sender is a received one, kept here only. Callbacks come on the
// main thread.
package io.rong.imlib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Messages live only in memory here and are replaced by each sync, where the real SDK keeps
     * them in a local database across starts.
     */
    private final Map<String, List<Message>> conversations = new LinkedHashMap<String, List<Message>>();
    /** The object name of each message type (its MessageTag) to its class. */
    private final Map<String, Class<? extends MessageContent>> types = new HashMap<String, Class<? extends MessageContent>>();
    /** Per user, the newest server id of the messages this phone has seen; those up to it were given to the receive listener. */
    private SharedPreferences seen;
    /** Talks to the chat server one call at a time, in order. */
    private final ScheduledExecutorService server = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "rong-server");
            thread.setDaemon(true);
            return thread;
        }
    });
    private static final long POLL_SECONDS = 3;
    private boolean polling;
    private String currentUserId;
    private OnReceiveMessageListener receiveListener;
    private ConnectionStatusListener statusListener;

    private RongIMClient() {
        types.put("RC:TxtMsg", TextMessage.class);
        types.put("RC:ImgMsg", ImageMessage.class);
        types.put("RC:VcMsg", VoiceMessage.class);
        types.put("RC:LBSMsg", LocationMessage.class);
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** The phone's place for what the client keeps across starts (RongIM.init hands on its context). */
    public void init(Context context) {
        seen = context.getSharedPreferences("rong", Context.MODE_PRIVATE);
    }

    public void registerMessageType(Class<? extends MessageContent> type) throws AnnotationNotFoundException {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new AnnotationNotFoundException();
        }
        synchronized (this) {
            types.put(tag.value(), type);
        }
    }

    /**
     * Takes the token itself as the user's id and answers on the main thread with no server check,
     * apart from an empty token giving TOKEN_INCORRECT; the real SDK sends the token, issued by
     * RongCloud's server, to that server and learns the user's id from it.
     */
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
                synchronized (RongIMClient.this) {
                    if (!token.equals(currentUserId)) {
                        conversations.clear();
                    }
                    currentUserId = token;
                }
                if (callback != null) {
                    callback.onSuccess(token);
                }
                if (statusListener != null) {
                    statusListener.onChanged(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                }
                server.execute(new Runnable() {
                    @Override
                    public void run() {
                        sync();
                    }
                });
                if (!polling) {
                    polling = true;
                    server.scheduleWithFixedDelay(new Runnable() {
                        @Override
                        public void run() {
                            sync();
                        }
                    }, POLL_SECONDS, POLL_SECONDS, TimeUnit.SECONDS);
                }
            }
        });
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    /**
     * Unlike the SDK, no connection is closed here: the user is forgotten, and the scheduled sync
     * stays scheduled but returns at once while no user is set.
     */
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

    /** Sends as the connected user; without a connection nothing is sent (null), as the SDK refuses it. */
    public Message sendMessage(ConversationType type, String targetId, MessageContent content) {
        if (currentUserId == null) {
            return null;
        }
        final Message message = store(type, targetId, currentUserId, content, true);
        final String objectName = objectName(content.getClass());
        final String user = currentUserId;
        if (user != null && objectName != null) {
            server.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (message.content instanceof ImageMessage) {
                            upload(user, (ImageMessage) message.content);
                        }
                        call("send", user, message.conversationType, message.targetId, "&name=" + encode(objectName),
                                message.content.encode());
                    } catch (IOException e) {
                        android.util.Log.w("RongIMClient", "send failed", e);
                    }
                }
            });
        }
        return message;
    }

    /**
     * Unlike the SDK's insert, which only writes the local store, a message with another sender
     * here also goes to the receive listener, with 0 left.
     */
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
     * The conversations that hold messages, the latest first, as the chat server has them now.
     */
    public List<Conversation> getConversationList() {
        try {
            server.submit(new Runnable() {
                @Override
                public void run() {
                    sync();
                }
            }).get();
        } catch (InterruptedException | ExecutionException e) {
            android.util.Log.w("RongIMClient", "sync failed", e);
        }
        List<Conversation> list = new ArrayList<Conversation>();
        synchronized (this) {
            for (List<Message> messages : conversations.values()) {
                list.add(new Conversation(messages.get(messages.size() - 1)));
            }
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
        tell("remove", type, targetId);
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
        tell("read", type, targetId);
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

    private synchronized String objectName(Class<?> type) {
        for (Map.Entry<String, Class<? extends MessageContent>> entry : types.entrySet()) {
            if (entry.getValue() == type) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Tells the chat server that the user read or removed a conversation.
     */
    private void tell(final String what, final ConversationType type, final String targetId) {
        final String user = currentUserId;
        if (user == null) {
            return;
        }
        server.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    call(what, user, type, targetId, "", new byte[0]);
                } catch (IOException e) {
                    android.util.Log.w("RongIMClient", what + " failed", e);
                }
            }
        });
    }

    /**
     * Takes the user's conversations from the chat server in place of those kept here, and gives
     * the received messages newer than any this phone has seen to the receive listener.
     */
    private void sync() {
        String user = currentUserId;
        if (user == null) {
            return;
        }
        final List<Message> received = new ArrayList<Message>();
        long last = seen == null ? 0 : seen.getLong(user, 0);
        long newest = last;
        try {
            DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(
                    call("sync", user, ConversationType.PRIVATE, "", "", null)));
            Map<String, List<Message>> kept = new LinkedHashMap<String, List<Message>>();
            for (int n = in.readInt(); n > 0; n--) {
                long id = in.readLong();
                newest = Math.max(newest, id);
                Message message = new Message();
                message.conversationType = ConversationType.valueOf(in.readUTF());
                message.targetId = in.readUTF();
                message.senderUserId = in.readUTF();
                String objectName = in.readUTF();
                message.sentTime = in.readLong();
                message.read = in.readBoolean();
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                Class<? extends MessageContent> type;
                synchronized (this) {
                    type = types.get(objectName);
                }
                if (type == null) {
                    continue;
                }
                message.content = type.getConstructor(byte[].class).newInstance((Object) data);
                List<Message> messages = kept.get(key(message.conversationType, message.targetId));
                if (messages == null) {
                    messages = new ArrayList<Message>();
                    kept.put(key(message.conversationType, message.targetId), messages);
                }
                messages.add(message);
                if (!user.equals(message.senderUserId) && id > last) {
                    received.add(message);
                }
            }
            synchronized (this) {
                if (!user.equals(currentUserId)) {
                    return;
                }
                conversations.clear();
                conversations.putAll(kept);
            }
            if (seen != null && newest > last) {
                seen.edit().putLong(user, newest).commit();
            }
        } catch (IOException | ReflectiveOperationException e) {
            android.util.Log.w("RongIMClient", "sync failed", e);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < received.size(); i++) {
                    if (receiveListener != null) {
                        receiveListener.onReceived(received.get(i), received.size() - 1 - i);
                    }
                }
            }
        });
    }

    /**
     * Sends a picture's local file to the chat server and sets the URL it is served at as the
     * message's remote URI.
     */
    private static void upload(String user, ImageMessage image) throws IOException {
        if (image.getRemoteUri() == null) {
            byte[] data = java.nio.file.Files.readAllBytes(new java.io.File(image.getLocalUri().getPath()).toPath());
            image.setRemoteUri(android.net.Uri.parse(new DataInputStream(new java.io.ByteArrayInputStream(
                    call("upload", user, ConversationType.PRIVATE, "", "", data))).readUTF()));
        }
    }

    /**
     * One call to the chat server: POST when there is a body, else GET; answers the reply's body.
     */
    private static byte[] call(String what, String user, ConversationType type, String targetId, String more,
            byte[] body) throws IOException {
        String address = standin.Settings.get("rong.server", System.getProperty("lorbelia.server", "http://127.0.0.1:8080"));
        URL url = new URL(address + "/rong/" + what + "?user=" + encode(user) + "&type=" + type.getName()
                + "&target=" + encode(targetId) + more);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException(url + ": " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Only two types here; the SDK also has others such as GROUP, DISCUSSION and CHATROOM.
     */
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

    /**
     * A message's content; each type has a MessageTag, a constructor from the bytes that encode
     * gives, and encode.
     */
    public abstract static class MessageContent {
        public MessageContent() {
        }

        public MessageContent(byte[] data) {
        }

        public abstract byte[] encode();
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

    /**
     * Keeps a name and portrait but gives out only the id, where the SDK's UserInfo also has
     * getters for both.
     */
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

        /**
         * Only TOKEN_INCORRECT exists here; the SDK has many more error codes.
         */
        enum ErrorCode {
            TOKEN_INCORRECT
        }
    }

    public interface OnReceiveMessageListener {
        void onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        /**
         * Only two states here; the SDK also reports states such as connecting, network
         * unavailable and kicked offline by another client.
         */
        enum ConnectionStatus {
            CONNECTED, DISCONNECTED
        }
    }
}
