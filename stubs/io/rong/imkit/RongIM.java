// Stand-in for RongCloud IMKit's io.rong.imkit.RongIM (no registry serves the SDK): the kit over the
// in-process RongIMClient replacement.
package io.rong.imkit;

import android.content.Context;

import io.rong.imlib.AnnotationNotFoundException;
import io.rong.imlib.RongIMClient;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static ConversationBehaviorListener conversationBehaviorListener;

    private RongIM() {
    }

    public static void init(Context context) {
        RongIMClient.getInstance().init(context);
    }

    /**
     * A custom message type, known by its MessageTag when it comes from the chat server.
     */
    public static void registerMessageType(Class<? extends RongIMClient.MessageContent> type)
            throws AnnotationNotFoundException {
        RongIMClient.getInstance().registerMessageType(type);
    }

    /**
     * Hands the token to the client, which takes it as the user's id; the real kit connects to
     * RongCloud with a token its server issued for the user.
     */
    public static RongIM connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.getInstance().connect(token, callback);
        return INSTANCE;
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public RongIMClient getRongIMClient() {
        return RongIMClient.getInstance();
    }

    public void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.getInstance().setConnectionStatusListener(listener);
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        conversationBehaviorListener = listener;
    }

    public static ConversationBehaviorListener getConversationBehaviorListener() {
        return conversationBehaviorListener;
    }

    public interface ConversationBehaviorListener {
        boolean onClickUserPortrait(Context context, RongIMClient.ConversationType conversationType,
                RongIMClient.UserInfo user);

        boolean onClickMessage(Context context, RongIMClient.Message message);
    }
}
