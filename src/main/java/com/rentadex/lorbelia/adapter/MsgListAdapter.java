package com.rentadex.lorbelia.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentadex.image.URLDrawable;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.app.BaseApplication;
import com.rentadex.lorbelia.app.MessageManager;
import com.rentadex.lorbelia.app.ThreadManager;
import com.rentadex.lorbelia.data.CommonDatabaseHelper;
import com.rentadex.lorbelia.transfile.SvgImageDownloader;
import com.rentadex.lorbelia.utils.TimeFormatterUtils;
import com.rentadex.lorbelia.utils.UIUtil;
import com.rentadex.lorbelia.utils.ULog;
import com.rentadex.lorbelia.widget.XBaseAdapter;
import com.lorbelia.protocol.CommonDataProto;

import io.rong.imlib.RongIMClient;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Positions 0 to 2 are fixed system rows (comment, like, notification), and conversations start at
 * position 3. For example, with 5 conversations getCount is 8, and position 4 shows
 * conversations[1].
 */
public class MsgListAdapter extends XBaseAdapter
{
    private LayoutInflater inflater;
    private MessageManager messageManager;
    private List<CommonDataProto.SimpleUser> simpleUsers = new ArrayList<CommonDataProto.SimpleUser>();
    private List<RongIMClient.Conversation> conversations = new ArrayList<RongIMClient.Conversation>();
    private Resources resources;

    public MsgListAdapter()
    {
        inflater = LayoutInflater.from(BaseApplication.getContext());
        resources = BaseApplication.getContext().getResources();
        messageManager = MessageManager.getInstance();
        loadConversations();
    }

    public void loadConversations()
    {
        ThreadManager.runOnSubThread(new Runnable() {
            @Override
            public void run()
            {
                messageManager.getPrivateConversationList();
                List<RongIMClient.Conversation> rawConversations = messageManager.getPrivateConversationList();
                if(rawConversations == null)
                {
                    rawConversations = new ArrayList<RongIMClient.Conversation>();
                }

                // The loop walks an array copy because removing from and inserting into
                // rawConversations while iterating it directly would throw
                // ConcurrentModificationException. Only the first team conversation is moved to
                // the front.
                for(RongIMClient.Conversation con : rawConversations.toArray(new RongIMClient.Conversation[]{}))
                {
                    if(MessageManager.teamTargetId.equals(con.getTargetId()))
                    {
                        rawConversations.remove(con);
                        rawConversations.add(0, con);
                        break;
                    }
                }

                final List<RongIMClient.Conversation> loadedConversations = rawConversations;

                // This only posts the list swap and sends no notification. The
                // notifyDataSetChanged posted later in loadUserInfos goes through the same
                // main-thread handler, so it runs after the swap.
                showConversations(loadedConversations);

                final List<String> userIds = new ArrayList<String>();
                for(RongIMClient.Conversation cm : loadedConversations)
                {
                    userIds.add(MessageManager.stripMessageSuffix(cm.getTargetId()));
                }

                loadUserInfos(userIds);
            }
        });
    }

    private void showConversations(final List<RongIMClient.Conversation> loadedConversations)
    {
        ThreadManager.getMainThreadHandler().post(new Runnable() {
            @Override
            public void run()
            {
                // The conversations list is only replaced on the main thread, so the list that
                // getView reads is not changed from the loading thread.
                conversations.clear();
                conversations.addAll(loadedConversations);

            }
        });
    }

    /**
     * Types 0, 1 and 2 are treated as non-private, and every other value, including negatives,
     * counts as private.
     */
    public static boolean isPrivateConversation(int conversationType)
    {
        return conversationType != 0
                && conversationType != 2
                && conversationType != 1;
    }

    /**
     * 本地查找并异步获取没有在本地的用户信息.
     */
    private void loadUserInfos(final List<String> userIds)
    {



        simpleUsers.clear();
        List<CommonDataProto.SimpleUser> localSimpleUsers = CommonDatabaseHelper.getInstance().getSimpleUsersByIds(userIds);

        if(localSimpleUsers != null)
        {
            simpleUsers.addAll(localSimpleUsers);

            // getSimpleUserList is only called when some ids are missing from the local lookup. If
            // the lookup returns null, simpleUsers stays empty and this call is skipped.
            if(localSimpleUsers.size() != userIds.size()){
                MessageManager.getInstance().getSimpleUserList();
            }
        }



        
        ThreadManager.getMainThreadHandler().post(new Runnable() {
            @Override
            public void run()
            {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Positions 0 to 2 have no item, so removing them does nothing. The row disappears at once,
     * and the stored conversation is deleted afterwards on a background thread.
     */
    public void removeConversation(int position)
    {
        final RongIMClient.Conversation conversation = (RongIMClient.Conversation)getItem(position);
        if(conversation == null)
        {
            return;
        }
        conversations.remove(conversation);
        notifyDataSetChanged();
        
        ThreadManager.runOnSubThread(new Runnable() {
            public void run()
            {
                //删除会话
                MessageManager.getInstance().deleteConversation(conversation.getTargetId());
            }
        });
    }

    @Override
    public int getCount()
    {
        return conversations.size() + 3;
    }

    @Override
    public Object getItem(int position)
    {
        if(position >= 3)
        {
            return conversations.get(position - 3);
        }else
        {
            return null;
        }
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }


    @Override
    public int getItemViewType(int position)
    {
        // View types must lie in [0, getViewTypeCount()). Since type 2 is used, the count returned
        // below must be at least 3.
        return (position == 0 || position == 1 || position == 2) ? 1 : 2;
    }

    @Override
    public int getViewTypeCount()
    {
        return 3;
    }

    @Override
    public View getView(int position, View view, ViewGroup container)
    {
        MsgHolder msgHolder = null;
        SystemHolder systemHolder = null;

        int viewType = getItemViewType(position);

        if(view == null)
        {
            if(viewType == 2)
            {
                view = inflater.inflate(R.layout.msg_list_item, null);
                msgHolder = new MsgHolder();
                msgHolder.icon = (ImageView)view.findViewById(R.id.msg_icon_iv);
                msgHolder.title = (TextView)view.findViewById(R.id.msg_item_title);
                msgHolder.titleIcon = (TextView) view.findViewById(R.id.msg_item_title_icon);
                msgHolder.time = (TextView)view.findViewById(R.id.msg_item_time);
                msgHolder.summary = (TextView)view.findViewById(R.id.msg_item_summary);
                msgHolder.newFlag = (TextView)view.findViewById(R.id.msg_item_new_flag);
                // Each row kind stores its holder under its own layout id as the tag key. A
                // recycled view then gives the holder matching its view type.
                view.setTag(R.layout.msg_list_item, msgHolder);

            }else if(viewType == 1)
            {
                view = inflater.inflate(R.layout.msg_list_item_system, null);
                systemHolder = new SystemHolder();
                systemHolder.icon = (ImageView)view.findViewById(R.id.msg_icon_iv);
                systemHolder.iconFont = (TextView)view.findViewById(R.id.msg_icon_font);
                systemHolder.title = (TextView)view.findViewById(R.id.msg_item_title);
                systemHolder.newFlag = (TextView)view.findViewById(R.id.msg_item_new_flag);
                view.setTag(R.layout.msg_list_item_system, systemHolder);
            }
        }else
        {
            if(viewType == 2)
            {
                msgHolder = (MsgHolder)view.getTag(R.layout.msg_list_item);
            }else if(viewType == 1)
            {
                systemHolder = (SystemHolder)view.getTag(R.layout.msg_list_item_system);
            }
        }

        if(viewType == 2)
        {
            bindMsgHolder(msgHolder, view, position);
        }else if(viewType == 1)
        {
            bindSystemHolder(systemHolder, view, position);
        }

        return view;
    }

    private void bindSystemHolder(SystemHolder systemHolder, View view, int position)
    {
        if(systemHolder == null || view == null)
        {
            return;
        }
        
        int unread = 0;
        if(position == 0)
        {
            systemHolder.icon
                    .setImageResource(R.drawable.ic_msg_list_comment);
            systemHolder.iconFont.setText(R.string.msg_list_item_comment_icon);
            systemHolder.title.setText(R.string.msg_list_item_comment);
            unread = MessageManager.getInstance().getUnreadCommentCount();
        }else if(position == 1)
        {
            systemHolder.icon
                    .setImageResource(R.drawable.ic_msg_list_like);
            systemHolder.iconFont.setText(R.string.msg_list_item_like_icon);
            systemHolder.title.setText(R.string.msg_list_item_like);
            unread = MessageManager.getInstance().getUnreadLikeCount();
            
        }else if(position == 2)
        {
            systemHolder.icon
                    .setImageResource(R.drawable.ic_msg_list_notification);
            systemHolder.iconFont
                    .setText(R.string.msg_list_item_notification_icon);
            systemHolder.title.setText(R.string.msg_list_item_notification);
            unread = MessageManager.getInstance().getUnreadNotificationCount();
        }
        
        if(unread > 0)
        {
            // When not logged in, the flag is shown but keeps whatever text it had before.
            if(AccountManager.getInstance().isLoggedIn())
            {
                systemHolder.newFlag.setText(""+unread);
            }
            systemHolder.newFlag.setVisibility(View.VISIBLE);
        }else
        {
            systemHolder.newFlag.setVisibility(View.GONE);
        }
    }

    private void bindMsgHolder(MsgHolder holder, View view, int position)
    {
        if(holder == null || view == null)
        {
            return;
        }

        Context ctx = BaseApplication.getContext();
        RongIMClient.Conversation c = conversations.get(position - 3);

        c.getConversationType();
        
        String time = TimeFormatterUtils.formatMessageTime(c.getSentTime());
        holder.time.setText(time);
        
        RongIMClient.MessageContent messageContent = c.getLatestMessage();
        // "..." is kept for any other message type and when there is no latest message, because
        // instanceof is false for null.
        String summary = "...";
        if(messageContent instanceof TextMessage){
            summary = ((TextMessage) messageContent).getContent();
        }else if(messageContent instanceof ImageMessage){
            summary = ctx.getString(R.string.msg_type_image_summary);
        }else if(messageContent instanceof VoiceMessage){
            summary = ctx.getString(R.string.msg_type_voice_summary);
        }else if(messageContent instanceof LocationMessage){
            summary = ctx.getString(R.string.msg_type_location_summary);
        }
        
        //官方团队信箱
        if(MessageManager.isTeamConversation(c))
        {
        	
        	 holder.title.setText(ctx.getResources().getString(R.string.msg_list_item_lorbelia_text));
        	 UIUtil.applyTeamStyle(ctx, holder.title, null);
        	 holder.titleIcon.setVisibility(View.VISIBLE);
        	 
        }else // 普通会话，显示昵称
        {

            // Recycled rows may carry the team styling, so the normal colour is set again here.
            holder.title.setTextColor(resources.getColor(R.color.colorC3));
            long t = SystemClock.elapsedRealtime();
            holder.title.setText(getNickName(c.getTargetId()));
            ULog.log("MsgListAdapter",
                    "get user name cost: " + (SystemClock.elapsedRealtime() - t));
        }

        // The default avatar is set first so that a recycled row never shows the previous user's
        // picture while the new one loads or when no URL is found.
        holder.icon.setImageResource(R.drawable.ic_user_default);
        
        long tc = SystemClock.elapsedRealtime();
        String headImgUrl = getHeadImgUrl(c.getTargetId());
        ULog.log("MsgListAdapter",
                "get user img cost: " + (SystemClock.elapsedRealtime() - tc));
        
        if(!TextUtils.isEmpty(headImgUrl))
        {
            int iconSize = ctx.getResources().getDimensionPixelSize(R.dimen.msg_list_item_icon_size);
            URLDrawable headDrawable = URLDrawable.getDrawable(SvgImageDownloader.toImageUrl(headImgUrl), iconSize, iconSize, UIUtil.getUserAvatarDrawable(ctx, 0), UIUtil.getUserAvatarDrawable(ctx, 0));
            holder.icon.setImageDrawable(headDrawable);
        }

        holder.summary.setText(summary);

        int unread = MessageManager.getInstance().getUnreadPrivateCount(c.getTargetId());
        
        if(unread > 0)
        {
            if(AccountManager.getInstance().isLoggedIn())
            {
                holder.newFlag.setText(""+unread);
            }
            holder.newFlag.setVisibility(View.VISIBLE);
        }else
        {
            holder.newFlag.setVisibility(View.GONE);
        }
    }

    /**
     * This returns an empty string until the user is in simpleUsers. The row is filled in when a
     * later load notifies the adapter.
     */
    private String getNickName(String targetId)
    {
       
        String _targetId = MessageManager.stripMessageSuffix(targetId);

        // 遍历
        String nickName = "";

        CommonDataProto.UserBaseInfo userBaseInfo = null;
        for (CommonDataProto.SimpleUser user : simpleUsers) {

            userBaseInfo = user.getUserBaseInfo();

            // The stripped target id is compared with the decimal string form of the user id.
            if (_targetId.equals(userBaseInfo.getUserId() + "")) {
                nickName = userBaseInfo.getNickName();

                break;
            }
        }
        return nickName;
    }

    private String getHeadImgUrl(String targetId)
    {
        String _targetId = MessageManager.stripMessageSuffix(targetId);

        String imgUrl = "";

        CommonDataProto.UserBaseInfo userBaseInfo = null;
        for (CommonDataProto.SimpleUser user : simpleUsers) {

            userBaseInfo = user.getUserBaseInfo();

            if (_targetId.equals(userBaseInfo.getUserId() + "")) {
                imgUrl = userBaseInfo.getHeadImg().getThumbImgurl();

                break;
            }
        }
        return imgUrl;
    }

    private static class MsgHolder
    {
        public ImageView icon;
        public TextView title;
        public TextView titleIcon;
        public TextView time;
        public TextView summary;
        public TextView newFlag;
    }

    private static class SystemHolder
    {
        public ImageView icon;
        public TextView iconFont;
        public TextView title;
        public TextView newFlag;

    }

}
