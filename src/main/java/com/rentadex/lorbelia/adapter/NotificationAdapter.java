/*
 * Backs a list of system messages, showing each either as a text-only row or as an image row with
 * a bottom button. Messages come in through updateMessages, which replaces the list, or
 * appendMessages, which adds to it. Both post their change to the main thread handler before
 * notifying the list. getView picks a layout from getItemViewType, keeps the row's views in a
 * holder and binds the message. The adapter is also the click listener for the image row's views,
 * where it opens the message URL in the browser or inside the app.
 */
package com.rentadex.lorbelia.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rentadex.image.URLDrawable;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.activity.BaseActivity;
import com.rentadex.lorbelia.app.BaseApplication;
import com.rentadex.lorbelia.app.ThreadManager;
import com.rentadex.lorbelia.transfile.URLDrawableHelper;
import com.rentadex.lorbelia.utils.JumpUtil;
import com.rentadex.lorbelia.utils.TimeFormatterUtils;
import com.rentadex.lorbelia.utils.ULog;
import com.rentadex.lorbelia.widget.SimpleMaskImageView;
import com.lorbelia.protocol.CommonDataProto.SystemMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * message adapter
 */
public class NotificationAdapter extends BaseAdapter implements View.OnClickListener {
    
    /**
     * Built from the application context, so inflating rows does not depend on any activity.
     */
    private LayoutInflater inflater;
    /**
     * Backing list read by getCount, getItem and binding; it is only changed inside runnables
     * posted to the main thread, the same thread the list view reads it on.
     */
    private List<SystemMsg> messages; // 系统消息

    /**
     * Placeholder passed to every thumbnail load in bindImageItem.
     */
    private Drawable defaultDrawable; // default loading drawable
    /**
     * Pixel size read from a dimension resource and used as both dimensions of each thumbnail
     * request.
     */
    private int imageHeight; // 图片高度
    
    public NotificationAdapter() {
        inflater = LayoutInflater.from(BaseApplication.getContext());
        messages = new ArrayList<SystemMsg>();
        
        Resources res = BaseApplication.getContext().getResources();
        defaultDrawable = res.getDrawable(R.drawable.background);
        imageHeight = res.getDimensionPixelSize(R.dimen.notification_layout_image_height);
    }
    
    /**
     * A null list is ignored and the current messages stay. newMsg is read when the runnable runs,
     * not at call time, so changes the caller makes before then are picked up.
     */
    public void updateMessages(final List<SystemMsg> newMsg) {
        if(newMsg == null) {
            return;
        }
        
        ThreadManager.getMainThreadHandler().post(new Runnable() {
            public void run() {
                // Clearing, refilling and notifying in one runnable keeps the list and the view in
                // step.
                messages.clear();
                messages.addAll(newMsg);
                notifyDataSetChanged();
            }
        });
        
    }
    
    /**
     * The argument must be a List of SystemMsg or null, because the cast happens inside the posted
     * runnable and a wrong type throws there on the main thread; null adds nothing.
     */
    public void appendMessages(final Object oldMsg) {
        ThreadManager.getMainThreadHandler().post(new Runnable() {
            @SuppressWarnings("unchecked")
            public void run() {
                List<SystemMsg> newMsg = (List<SystemMsg>) oldMsg;
                
                if(newMsg != null) {
                    messages.addAll(newMsg);
                    notifyDataSetChanged();
                }
                
            }
        });
    }
    

    @Override
    public int getItemViewType(int position) {

        // Type 2 when the message's image has a non-empty URL, otherwise 1; a message whose image
        // URL is null or empty gets type 1 and the text layout.
        final SystemMsg item = (SystemMsg) getItem(position);
        
        final String url = item.getImage().getImgurl();
        final boolean hasImageUrl = !TextUtils.isEmpty(url);
        if(!hasImageUrl) {
            // 纯文本
            return 1;
        }
        // 图文
        return 2;
    }

    @Override
    public int getViewTypeCount() {
        // Every returned type must be below this count, so 3 admits the types 1 and 2.
        return 3;
    }
    
    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when messages are replaced.
        return position;
    }

    /**
     * A recycled convertView comes from a row of the same view type, so its holder is read back
     * under the same layout id key it was stored with. Rows are inflated without a parent.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        NotiHolder holder = null;
        final int type = getItemViewType(position);
        if(convertView == null) {
            holder = new NotiHolder();
            if(1 == type) {
                // 文本
                convertView = inflater.inflate(R.layout.notification_list_item_text, null);
                holder.time = (TextView) convertView.findViewById(R.id.notification_item_time);
                holder.title = (TextView) convertView.findViewById(R.id.notification_item_title);
                holder.content = (TextView) convertView.findViewById(R.id.notification_item_content);
                // The layout resource id doubles as the tag key, one key for each view type.
                convertView.setTag(R.layout.notification_list_item_text, holder);
            } else if(2 == type) {
                // 图文
                convertView = inflater.inflate(R.layout.notification_list_item_image_text, null);
                holder.time = (TextView) convertView.findViewById(R.id.notification_item_time);
                holder.title = (TextView) convertView.findViewById(R.id.notification_item_title);
                holder.content = (TextView) convertView.findViewById(R.id.notification_item_content);
                holder.image = (SimpleMaskImageView) convertView.findViewById(R.id.notification_item_image);
                holder.button = (TextView) convertView.findViewById(R.id.notification_item_btn);
                
                holder.buttonLayout = convertView.findViewById(R.id.notification_item_btn_layout);
                holder.buttonLayoutText = (TextView) convertView.findViewById(R.id.notification_item_btn_layout_text);
                
                convertView.setTag(R.layout.notification_list_item_image_text, holder);
            }
        } else {
            if(1 == type) {
                holder = (NotiHolder) convertView.getTag(R.layout.notification_list_item_text);
            } else if(2 == type) {
                holder = (NotiHolder) convertView.getTag(R.layout.notification_list_item_image_text);
            }
        }
        
        // Binding runs for both new and recycled rows, so every field a row shows is rewritten
        // here.
        if(1 == type) {
            bindTextItem(holder, position);
        } else if(2 == type) {
            bindImageItem(holder, position);
        }
        
        return convertView;
    }
    
    /**
     * Sets the title, the content and the formatted creation time; a null holder or a negative
     * position is skipped.
     */
    private void bindTextItem(NotiHolder holder, int position) {
        if(holder == null || position < 0) {
            return;
        }
        
        SystemMsg item = (SystemMsg) getItem(position);
        holder.title.setText(item.getTitle());
        holder.content.setText(item.getContent());
        String time = TimeFormatterUtils.formatMessageTime(item.getCreateTime());
        holder.time.setText(time);
    }
    
    private void bindImageItem(NotiHolder holder, int position) {
        if(holder == null || position < 0) {
            return;
        }
        
        SystemMsg item = (SystemMsg) getItem(position);
        holder.title.setText(item.getTitle());  
        holder.content.setText(item.getContent());
        String time = TimeFormatterUtils.formatMessageTime(item.getCreateTime());
        holder.time.setText(time);
        // Requests the thumbnail URL, not the image URL tested in getItemViewType, at imageHeight
        // by imageHeight pixels.
        URLDrawable drawable = URLDrawable.getDrawable(item.getImage().getThumbImgurl(), imageHeight, imageHeight, URLDrawableHelper.LOADING_DRAWABLE, defaultDrawable);
        holder.image.setImageDrawable(drawable);
        // The message is stored as the tag on the image and on both button views so onClick can
        // recover it; onClick acts only on the two button ids.
        holder.image.setTag(item);
        holder.image.setOnClickListener(this);
        
        holder.buttonLayout.setTag(item);
        holder.buttonLayout.setOnClickListener(this);
        holder.button.setOnClickListener(this);
        holder.button.setTag(item);
        
        // Recycled rows keep their old visibility, so both branches set both views. With a
        // description the plain button shows that text and the layout hides; without one the
        // layout shows and the button hides.
        String btnTxt = item.getUrlDesc();
        if(!TextUtils.isEmpty(btnTxt)) {
            holder.button.setVisibility(View.VISIBLE);
            holder.button.setText(btnTxt);
            holder.buttonLayout.setVisibility(View.GONE);
        } else {
            holder.buttonLayout.setVisibility(View.VISIBLE);
            holder.button.setVisibility(View.GONE);
        }
        
    }
    
    /**
     * Holds one row's views, looked up once at inflation; the text layout fills only time, title
     * and content.
     */
    private static class NotiHolder {
        public TextView time;
        public TextView title;
        public TextView content;
        public SimpleMaskImageView image;
        public TextView button; // 底部按钮
        public View buttonLayout; // 底部按钮
        public TextView buttonLayoutText; // 底部按钮
    }
    
    @Override
    public void onClick(View v) {
        // A clicked view with no message tag does nothing.
        SystemMsg smg = (SystemMsg) v.getTag();
        if(smg == null) {
            return;
        }
        
        Context ctx = BaseApplication.getContext();
        switch (v.getId()) {
            case R.id.notification_item_btn:
            case R.id.notification_item_btn_layout:
            	// 点击底部按钮跳转需要兼容两种方式，跳浏览器以及跳转到app内部
               if(TextUtils.isEmpty(smg.getUrl())){
            	   return;
               }
                String url = smg.getUrl();
                if (!TextUtils.isEmpty(url)) {
       				// URLs that begin with "http", which also covers "https", open in the browser;
       				// any other URL, such as a custom-scheme link, becomes an in-app intent.
       				if(url.startsWith("http") || url.startsWith("https")){
       					JumpUtil.openBrowser(ctx, url);
       					return;
       				}
                	// 作为跳转app内的地址跳转
       				final Intent browse = new Intent(Intent.ACTION_VIEW);
        		        	browse.setData(Uri.parse(url));
       				final String pkg = BaseApplication.getContext().getPackageName();
       				browse.setPackage(pkg);
       				try {
                    	BaseActivity.sTopActivity.startActivity(browse);
					} catch (Exception e) {
						// Any failure to start, such as no activity matching the URL, is only
						// logged.
						ULog.error("NotificationAdapter", "start bridge ex." + e.toString());
					}}
                break;
        }
    }
    
    
}
