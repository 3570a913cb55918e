/*
 * Hosts a chat screen for the target named in the intent's data uri. A /conversation/system uri
 * with a comment, like or notice target redirects to the matching list, or to the message tab when
 * signed out, and finishes. Other targets get a ConversationFragment and a title picked from
 * reserved ids or from the cached user's nickname. The activity registers as the chat SDK's
 * behavior listener and clears it in onDestroy, and on each resume it wraps the SDK voice cover's
 * handler in a proxy that swallows every Throwable.
 */
package com.rentadex.lorbelia.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.rentadex.performance.util.ReflectionUtil;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.app.MessageManager;
import com.rentadex.lorbelia.data.CommonDatabaseHelper;
import com.rentadex.lorbelia.utils.JumpUtil;
import com.rentadex.lorbelia.utils.LogUtils;
import com.lorbelia.protocol.CommonDataProto;

import io.rong.imkit.RongIM;
import io.rong.imkit.common.IVoiceHandler;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.view.VoiceCoverView;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

public class ConversationActivity extends TitleBarActivity implements RongIM.ConversationBehaviorListener {

    private String targetId = "";

    private String targetTitle = "";

    /**
     * User id opened by the right title button: "1006" or "1008" for the two reserved targets, the
     * user part of the target id otherwise, and "" for the service target.
     */
    private String targetCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);

        final Intent intent = getIntent();
        final Uri uri = intent.getData();
        LogUtils.info("ConversationActivity", intent.getDataString());
        List<String> segments = uri.getPathSegments();
        // Only a path with exactly two segments is checked for a system-message redirect.
        if (segments != null && segments.size() == 2) {
            String firstSegment = segments.get(0);
            String secondSegment = segments.get(1);

            if ("conversation".equals(firstSegment) && "system".equals(secondSegment)) {
                final String targetId = uri.getQueryParameter("targetId");
                int msgType = 0;
                boolean isSystemMsg = false;
                if (MessageManager.isCommentTarget(targetId)) {
                    msgType = 3;
                    isSystemMsg = true;
                } else if (MessageManager.isLikeTarget(targetId)) {
                    msgType = 1;
                    isSystemMsg = true;
                } else if (MessageManager.isNoticeTarget(targetId)) {
                    msgType = 4;
                    isSystemMsg = true;
                }

                if (isSystemMsg) {
                    // Signed-out users get type 0, which opens the message tab instead of a list.
                    openMessageList(AccountManager.getInstance().isLoggedIn() ? msgType : 0);
                    // Finishing keeps the chat screen out of the back stack after the redirect.
                    finish();
                    return;
                }
            }
        }

        if (findViewById(R.id.conversation_layout) != null) {
            // On re-creation the fragment manager restores the fragment, so it is not added again.
            if (savedInstanceState == null) {
                ConversationFragment fragment = new ConversationFragment();
                fragment.setArguments(getIntent().getExtras());
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.conversation_layout, fragment).commit();
            }
        }
        // The listener is set statically on RongIM and cleared in onDestroy.
        RongIM.setConversationBehaviorListener(this);

        setupConversationTitle();
    }

    /**
     * The list of a message type: 3 comments, 1 likes, 4 notifications; 0 (signed out) the message
     * tab, which asks for a login.
     */
    private void openMessageList(int msgType) {
        if (msgType == 3) {
            JumpUtil.openCommentList(this);
        } else if (msgType == 1) {
            JumpUtil.openLikeList(this);
        } else if (msgType == 4) {
            JumpUtil.openNotifications(this);
        } else {
            JumpUtil.openHomeTab(this, HomeTabActivity.TAB_IDX_MESSAGE);
        }
    }

    @Override
    public void onRightButtonClick() {
        super.onRightButtonClick();
        JumpUtil.openUserProfileNew(this, targetCode);
    }

    private void setupConversationTitle() {
        setupLeft(false, true, 0);
        setupRight(false, true, R.string.titlebar_conversation_icon);
        String targetId = getIntent().getData().getQueryParameter("targetId");
        this.targetId = targetId;
        // The constants are the receivers of equals, so a null targetId falls through to the empty
        // check below, which leaves the title unset.
        if (MessageManager.privateServiceTargetId.equals(targetId)) {
            // 小助手
            AccountManager.getInstance();
            setupTitle(true, R.string.msg_list_item_lorbelia_text, "1006");
            targetTitle = getString(R.string.msg_list_item_lorbelia_text);
            targetCode = "1006";
        } else if (MessageManager.reservedTargetId.equals(targetId)) {
            // 问答小助手
            AccountManager.getInstance();
            setupTitle(true, R.string.msg_list_item_wenda_text, "1008");
            targetTitle = getString(R.string.msg_list_item_wenda_text);
            targetCode = "1008";
        } else if ("KEFU1431921363913".equals(targetId)) {
            setupTitle(true, getString(R.string.service_title));
            targetTitle = getString(R.string.service_title);
            setupRight(false, false, R.string.titlebar_conversation_icon);
        } else {

            if (TextUtils.isEmpty(targetId)) {
                return;
            }

            // The title comes from the local user cache, so with no cached user the title stays
            // unset, while targetCode is set either way.
            String userId = MessageManager.getUserIdFromTargetId(targetId);

            List<String> userIds = new ArrayList<String>();
            userIds.add(userId);
            targetCode = userId;
            List<CommonDataProto.SimpleUser> users = CommonDatabaseHelper
                    .getInstance().getSimpleUsersByIds(userIds);
            if (users != null && !users.isEmpty()) {
                setupTitle(true, users.get(0).getUserBaseInfo().getNickName());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RongIM.setConversationBehaviorListener(null);
    }

    @Override
    protected void onResume() {
        super.onResume();

        View dView = getWindow().getDecorView();
        // The view tree is searched again on every resume.
        hookVoiceCover((ViewGroup) dView);
    }

    /**
     * Depth-first search of the view tree that stops at the first VoiceCoverView it finds, so only
     * one view is wrapped; it returns true once that view has been handled.
     */
    private boolean hookVoiceCover(ViewGroup vg) {
        if (vg == null)
            return false;

        for (int i = 0; i < vg.getChildCount(); i++) {
            View child = vg.getChildAt(i);

            if (child instanceof VoiceCoverView) {
                // Reads the SDK view's private mVoiceHandler field by name through reflection,
                // then installs the proxy around it.
                IVoiceHandler original = (IVoiceHandler) ReflectionUtil.getFieldValue(
                        "io.rong.imkit.view.VoiceCoverView", "mVoiceHandler", child);
                ((VoiceCoverView) child).setVoiceHandler(new VoiceHandlerProxy(original));
                return true;
            }

            if (child instanceof ViewGroup) {
                if (hookVoiceCover((ViewGroup) child)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * <p/>
     * 会话页面中，点击用户头像的回掉。
     *
     * @param context          上下文。
     * @param conversationType 会话类型。
     * @param user             被点击的用户的信息。
     * @return 如果用户自己处理了点击后的逻辑处理，则返回 true, 否则返回 false, 提交给 SDK 处理。
     */
    @Override
    public boolean onClickUserPortrait(Context context, RongIMClient.ConversationType conversationType,
            RongIMClient.UserInfo user) {
        if (user != null) {
            String userId = user.getUserId();
            // Only the part before the first underscore is used, e.g. "123_abc" opens the profile
            // of "123".
            if (userId.contains("_")) {
                userId = userId.substring(0, userId.indexOf("_"));
            }
            JumpUtil.openUserProfileNew(this, userId);
            return true;
        }

        return false;
    }

    /**
     * <p/>
     * 会话界面中，点击消息的回掉。
     *
     * @return 如果用户自己处理了点击后的逻辑处理，则返回 true, 否则返回 false, 由 SDK 处理逻辑。
     */
    @Override
    public boolean onClickMessage(Context context, RongIMClient.Message message) {
        return false;
    }

    /**
     * Forwards each call to the wrapped handler and catches any Throwable, so the declared
     * VoiceException never propagates; methods with a return value give null or 0 when the call
     * fails.
     */
    private class VoiceHandlerProxy implements IVoiceHandler {

        /**
         * A null delegate also just makes every call a no-op, because the NullPointerException it
         * causes is caught.
         */
        IVoiceHandler delegate;

        public VoiceHandlerProxy(IVoiceHandler delegate) {
            this.delegate = delegate;
        }

        @Override
        public void setPlayListener(OnPlayListener playListener) {
            try {
                delegate.setPlayListener(playListener);
            } catch (Throwable e) {
            }
        }

        @Override
        public void setRecListener(OnRecListener recListener) {
            try {
                delegate.setRecListener(recListener);
            } catch (Throwable e) {
            }
        }

        @Override
        public void play(Uri... uris) throws VoiceException {
            try {
                delegate.play(uris);
            } catch (Throwable e) {
            }
        }

        @Override
        public void stop() {
            try {
                delegate.stop();
            } catch (Throwable e) {
            }
        }

        @Override
        public Uri getCurrentPlayUri() {
            try {
                return delegate.getCurrentPlayUri();
            } catch (Throwable e) {
            }
            return null;
        }

        @Override
        public void startRec() throws VoiceException {
            try {
                delegate.startRec();
            } catch (Throwable e) {
            }
        }

        @Override
        public Uri stopRec(boolean isDisconnect) {
            try {
                return delegate.stopRec(isDisconnect);
            } catch (Throwable e) {
            }

            return null;
        }

        @Override
        public int getCurrentDb() {
            try {
                return delegate.getCurrentDb();
            } catch (Throwable e) {
            }

            return 0;
        }
    }
}
