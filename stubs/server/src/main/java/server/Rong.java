// Stands in for the chat server (RongCloud's, which can't be had) that the chat stand-in in
// stubs/io/rong talks to: it keeps the messages users send each other and the pictures they send,
// and tells each story's author of the replies and likes on it, as they are made, as messages from
// the senders "comment" and "like" (of the app's custom type "LB:Notification", a
// CommonDataProto.FeedMsg), a user of a new follower (from "follow") and of a new story by one they
// follow (from "story"), and every user of the operator's
// notices (Store.notices) as messages from "notice" (a CommonDataProto.SystemMsg), each once. The
// token is the user's id.
//
//   POST /rong/send?user=U&type=T&target=X&name=N   body: the message's content -> id, time
//   GET  /rong/sync?user=U    -> the user's messages (see sync)
//   POST /rong/upload?user=U  body: a picture's bytes -> the URL it is served at (/img/<id>)
//   POST /rong/read?user=U&type=T&target=X          the user read that conversation
//   POST /rong/remove?user=U&type=T&target=X        the user removed that conversation
package server;

import com.lorbelia.protocol.CommonDataProto;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class Rong implements HttpHandler {

    /** The object name of the app's custom message type (dao.model.CustomNotification). */
    static final String NOTIFICATION = "LB:Notification";

    private final Store store;

    public Rong(Store store) {
        this.store = store;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String what = exchange.getRequestURI().getPath().substring("/rong/".length());
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String user = query.get("user");
        if (user == null || user.isEmpty()) {
            Http.sendText(exchange, 400, "no user");
            return;
        }
        byte[] body = exchange.getRequestBody().readAllBytes();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        synchronized (store) {
            String conversation = user + "|" + query.get("type") + ":" + query.get("target");
            switch (what) {
                case "send":
                    Store.Chat chat = store.addChat(query.get("type"), user, query.get("target"), query.get("name"), body);
                    out.writeLong(chat.id);
                    out.writeLong(chat.time);
                    break;
                case "sync":
                    notices(user, Http.baseUrl(exchange));
                    sync(user, out);
                    break;
                case "upload":
                    String contentType = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(body));
                    Store.Image image = store.addImage(4, contentType == null ? "application/octet-stream" : contentType, body, 0);
                    out.writeUTF(Http.baseUrl(exchange) + "/img/" + image.id);
                    break;
                case "read":
                    store.chatRead.put(conversation, store.lastChatId());
                    break;
                case "remove":
                    store.chatRemoved.put(conversation, store.lastChatId());
                    break;
                default:
                    Http.sendText(exchange, 404, "Not found: " + what);
                    return;
            }
            store.save();
        }
        Http.send(exchange, 200, "application/octet-stream", bytes.toByteArray());
    }

    /** The operator's notices not yet told to the user: each becomes a message to the user from "notice". */
    private void notices(String user, String baseUrl) {
        Call call = new Call(store, null, null, null, baseUrl);
        for (Store.Notice notice : store.notices) {
            if (store.chatNoticed.add("notice:" + notice.id + ":" + user)) {
                store.addChat("private", "notice", user, NOTIFICATION, systemMsg(call, notice).toByteArray()).time = notice.time;
            }
        }
    }

    private static CommonDataProto.SystemMsg systemMsg(Call call, Store.Notice notice) {
        CommonDataProto.SystemMsg.Builder msg = CommonDataProto.SystemMsg.newBuilder()
                .setTitle(notice.title)
                .setContent(notice.text)
                .setCreateTime(notice.time)
                .setUrl(notice.link);
        Store.Image image = call.store.images.get(notice.imgId);
        if (image != null) {
            msg.setImage(Command.imgInfo(call, notice.imgId)).setImageRawdata(Base64.getEncoder().encodeToString(image.data));
        }
        return msg.build();
    }

    /** Tells target of a new follower, the caller: a message from "follow" with who it is. */
    public static void tellFollowed(Call call, Store.User target) {
        call.store.addChat("private", "follow", String.valueOf(target.id), NOTIFICATION, CommonDataProto.FeedMsg.newBuilder()
                .setNickName(call.user.nickName)
                .setHeadImg(Command.imgInfo(call, call.user.headImgId))
                .setCreateTime(System.currentTimeMillis()).build().toByteArray());
    }

    /**
     * Tells a story's author of a reply (from "comment", with its text) or a like (from "like") on
     * it that the caller made at time, when the caller is not the author.
     */
    public static void tellAuthor(Call call, Store.Story story, String from, String content, long time) {
        if (call.user.id != story.userId) {
            call.store.addChat("private", from, String.valueOf(story.userId), NOTIFICATION,
                    feedMsg(call, story, call.user.id, content, time).toByteArray()).time = time;
        }
    }

    /** Tells the followers of a new story's author of it: a message from "story" to each. */
    public static void tellFollowers(Call call, Store.Story story) {
        for (Store.User fan : call.store.followers(story.userId)) {
            call.store.addChat("private", "story", String.valueOf(fan.id), NOTIFICATION,
                    feedMsg(call, story, story.userId, story.content, story.createTime).toByteArray());
        }
    }

    private static CommonDataProto.FeedMsg feedMsg(Call call, Store.Story story, long userId, String content, long time) {
        Store.User sender = call.store.users.get(userId);
        CommonDataProto.FeedMsg.Builder msg = CommonDataProto.FeedMsg.newBuilder()
                .setFeedId(story.id)
                .setNickName(sender == null ? "" : sender.nickName)
                .setHeadImg(Command.imgInfo(call, sender == null ? 0 : sender.headImgId))
                .setContent(content)
                .setCreateTime(time);
        if (!story.imgIds.isEmpty()) {
            msg.setImage(Command.imgInfo(call, story.imgIds.get(0)));
        }
        return msg.build();
    }

    /**
     * The messages of the user's conversations, oldest first, as the user sees them: the target is
     * the other side; each as its id, conversation type, target, sender, object name, time, whether
     * the user read it, and its content's bytes. Removed conversations hold only what came after.
     */
    private void sync(String user, DataOutputStream out) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream items = new DataOutputStream(bytes);
        int count = 0;
        for (Store.Chat chat : store.chats) {
            String target;
            if (chat.from.equals(user)) {
                target = chat.to;
            } else if (chat.to.equals(user)) {
                target = chat.from;
            } else {
                continue;
            }
            String conversation = user + "|" + chat.type + ":" + target;
            if (chat.id <= store.chatRemoved.getOrDefault(conversation, 0L)) {
                continue;
            }
            items.writeLong(chat.id);
            items.writeUTF(chat.type.toUpperCase());
            items.writeUTF(target);
            items.writeUTF(chat.from);
            items.writeUTF(chat.objectName);
            items.writeLong(chat.time);
            items.writeBoolean(chat.from.equals(user) || chat.id <= store.chatRead.getOrDefault(conversation, 0L));
            items.writeInt(chat.data.length);
            items.write(chat.data);
            count++;
        }
        out.writeInt(count);
        out.write(bytes.toByteArray());
    }

    static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }
}
