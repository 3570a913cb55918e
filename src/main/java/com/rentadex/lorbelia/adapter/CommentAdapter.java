/*
 * Binds feed replies to comment rows: author avatar, nickname, sex label, formatted time and text.
 * Tapping the avatar or the nickname opens the author's profile. Rows are recycled through a
 * CommentHolder stored as the view tag. When a reply answers another reply, its text is rebuilt as
 * a span that puts the answered nickname first in blue and makes that nickname open a profile
 * through ReplyClickSpan.
 */
package com.rentadex.lorbelia.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentadex.image.ImageLoader;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.image.ImageUrlUtils;
import com.rentadex.lorbelia.utils.DisplayUtils;
import com.rentadex.lorbelia.utils.JumpUtil;
import com.rentadex.lorbelia.utils.TimeFormatterUtils;
import com.lorbelia.protocol.CommonDataProto;

import java.util.List;

public class CommentAdapter extends ContextListAdapter<CommonDataProto.FeedsReplyInfo> {


    /**
     * Fallback given to the image loader for avatars that have a URL; an empty URL uses
     * DisplayUtils' default instead.
     */
    private Drawable defaultAvatar;
    private int avatarWidth;

    public CommentAdapter(Context context, List<CommonDataProto.FeedsReplyInfo> dataList) {
        super(context, dataList);

        defaultAvatar = mContext.getResources().getDrawable(R.drawable.ic_user_default);;
        avatarWidth = mContext.getResources().getDimensionPixelSize(R.dimen.storyp_avatar_width);//头像
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        CommonDataProto.FeedsReplyInfo info = (CommonDataProto.FeedsReplyInfo) getItem(position);
        CommentHolder holder;
        // A new row is inflated without a parent, and its child views are looked up once; recycled
        // rows reuse the holder from their tag.
        if(convertView == null){
            holder = new CommentHolder();

            convertView = mInflater.inflate(R.layout.story_comment_list_item, null);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.item_comment_avatar);
            
            holder.nameView = (TextView) convertView.findViewById(R.id.item_comment_name);
            holder.sexView = (TextView) convertView.findViewById(R.id.item_comment_sex);
            holder.timeView = (TextView) convertView.findViewById(R.id.item_comment_time);
            holder.contentView = (TextView) convertView.findViewById(R.id.item_comment_content);
            convertView.setTag(holder);
        }else{
            holder = (CommentHolder) convertView.getTag();
        }
        //设置头像
        String avatarUrl = info.getUserInfo().getHeadImg().getThumbImgurl();
        // With no thumbnail URL no loader is created, and the default avatar from DisplayUtils is
        // shown directly.
        if(TextUtils.isEmpty(avatarUrl)){
            holder.avatarView.setImageDrawable(DisplayUtils.getDefaultAvatar(mContext, 1));
        }else{
            ImageLoader avatar = ImageLoader.create(ImageUrlUtils.formatUrl(avatarUrl), avatarWidth, avatarWidth, null, defaultAvatar);
            holder.avatarView.setImageDrawable(avatar);
        }
        // Listeners are replaced on every bind, so a recycled row opens the profile of the reply
        // it now shows.
        holder.avatarView.setOnClickListener(new AvatarClickListener(this, info));
        //设置名字
        holder.nameView.setText(info.getUserInfo().getNickName());
        //设置性别
        DisplayUtils.setSexLabel(mContext, info.getUserInfo().getSex(), holder.sexView);

        // Users for whom isCode1006 holds get the special name style. Others get colorC3, which
        // overwrites any colour a recycled row carried.
        if(AccountManager.getInstance().isCode1006(""+info.getUserInfo().getUserId())){
              DisplayUtils.applySpecialNameStyle(mContext, holder.nameView,holder.sexView);
        }else{
            holder.nameView.setTextColor(mContext.getResources().getColor(R.color.colorC3));
        }

        holder.nameView.setOnClickListener(new NameClickListener(this, info));

        //设置时间
        holder.timeView.setText(TimeFormatterUtils.formatDisplayTime(info.getCreateTime()));

        //设置评论内容
        if(info.getReReplyId() == 0){
            // A zero reReplyId marks a plain comment, shown as its text unchanged.
            holder.contentView.setText(info.getText());
        }else{
            // Answers to another reply get the span built below. LinkMovementMethod is what lets
            // the clickable span inside react to taps.
            holder.contentView.setText(buildReplySpan(info.getText(), info.getReReplyNickName(), info.getReReplyId()));
            holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        return convertView;
    }

    /**
     * Builds the reply text as "回复" + nickname + ":" + content and marks the nickname range. Empty
     * content gives an empty span. An empty nickname gives the content as is. Neither of those two
     * cases has a clickable part.
     */
    private SpannableStringBuilder buildReplySpan(String content, String rereplyNickName, long id){
        SpannableStringBuilder span;
        if(TextUtils.isEmpty(content)) {
            span = new SpannableStringBuilder().append("");
        }else{
            if(TextUtils.isEmpty(rereplyNickName)){
                span = new SpannableStringBuilder().append(content);
            }else{
                // Line breaks and surrounding spaces are removed only in this branch; the other
                // branches keep the text as given.
                content = content.replaceAll("\n", "").replaceAll("\r", "");
                content = content.trim();

                int mRereplyNickStart = 2; //2个字的 "回复"
                // The nickname follows the two-character prefix. For nickname "Tom" the range is 2
                // to 5, which covers exactly "Tom" in "回复Tom:...".
                int mRereplyNickStop = rereplyNickName.length() + 2;
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#4fa5e0"));
                span = new SpannableStringBuilder();
                if(!TextUtils.isEmpty(rereplyNickName)){
                    span.append("回复");
                    span.append(rereplyNickName);
                }
                span.append(":");
                span.append(content);
                // The clickable span receives the id passed in, as a string, and opens that id's
                // profile. The colour span covers the same range.
                span.setSpan(new ReplyClickSpan(""+id, mContext), mRereplyNickStart, mRereplyNickStop, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(colorSpan, mRereplyNickStart, mRereplyNickStop, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return span;
    }

    /**
     * Makes a range of text open a user profile; the context given must be an Activity for the
     * cast in onClick.
     */
    public class ReplyClickSpan extends ClickableSpan {
        private Context context;
        private String userId;

        public ReplyClickSpan(String userId,Context context) {
            super();
            this.context = context;
            this.userId = userId;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
            // 去掉下划线或者其他效果
        }

        @Override
        public void onClick(View widget) {
            // 点击事件处理
            JumpUtil.openUserProfileNew((Activity) context, userId);

        }
    }


    /**
     * Caches a row's child views so recycled rows skip repeated findViewById lookups.
     */
    public class CommentHolder{
        public ImageView avatarView ;// 头像
        public TextView nameView;// 名字
        public TextView sexView;// 性别
        public TextView timeView;// 时间
        public TextView contentView;// 内容
    }

}
