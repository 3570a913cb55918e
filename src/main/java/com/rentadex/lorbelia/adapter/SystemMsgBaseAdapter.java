/*
 * Abstract list adapter for FeedMsg entries, drawn with the comment_like_list_item layout. getView
 * inflates or recycles a row, and subclasses fill it through bindViewHolder. The replace, append
 * and prepend methods post their changes to the main-thread handler, so the list is mutated and
 * notifyDataSetChanged runs on the UI thread whichever thread calls them; each change takes effect
 * only when the posted runnable runs. The inflater, drawables and photo size all come from the
 * application context.
 */
package com.rentadex.lorbelia.adapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.BaseApplication;
import com.rentadex.lorbelia.app.ThreadManager;
import com.rentadex.lorbelia.widget.XBaseAdapter;
import com.lorbelia.protocol.CommonDataProto.FeedMsg;

import java.util.ArrayList;
import java.util.List;

public abstract class SystemMsgBaseAdapter extends XBaseAdapter {
    private LayoutInflater inflater = null;

    /**
     * Read by getCount and getItem, and changed only inside the runnables posted to the main
     * thread.
     */
    protected List<FeedMsg> feeds = new ArrayList<FeedMsg>();

    protected Drawable defaultAvatar;

    protected Drawable background;

    /**
     * photoWidth and photoHeight both come from comment_list_item_photo_size, so subclasses get a
     * square size.
     */
    protected int photoWidth;

    protected int photoHeight;

    public SystemMsgBaseAdapter() {
        inflater = LayoutInflater.from(BaseApplication.getContext());

        Resources resources = BaseApplication.getContext().getResources();
        defaultAvatar = resources.getDrawable(R.drawable.ic_user_default);
        background = resources.getDrawable(R.drawable.background);
        photoWidth = resources.getDimensionPixelSize(R.dimen.comment_list_item_photo_size);
        photoHeight = resources.getDimensionPixelSize(R.dimen.comment_list_item_photo_size);
    }

    @Override
    public int getCount() {
        return feeds.size();
    }

    @Override
    public Object getItem(int position) {
        return feeds.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes when entries are prepended.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.comment_like_list_item, null);
            holder = new ViewHolder();
            holder.photo = (ImageView) convertView.findViewById(R.id.comment_list_item_photo);
            holder.image = (ImageView) convertView.findViewById(R.id.comment_list_item_image);
            holder.title = (TextView) convertView.findViewById(R.id.comment_list_item_title);
            holder.content = (TextView) convertView.findViewById(R.id.comment_list_item_content);
            holder.time = (TextView) convertView.findViewById(R.id.comment_list_item_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The holder may carry the previous row's content, so the subclass has to set every field
        // it uses for this position.
        bindViewHolder(holder, position);

        return convertView;
    }

    public static class ViewHolder {
        ImageView photo;
        ImageView image;
        TextView title;
        TextView content;
        TextView time;
    }

    /**
     * Subclasses fill the holder's views from feeds.get(position); the holder's fields are
     * package-private.
     */
    protected abstract void bindViewHolder(ViewHolder holder, int position);

    /**
     * The unchecked cast happens inside the runnable, so a wrong argument type fails later on the
     * main thread, not at the call. Clearing before addAll makes the list match data's elements
     * exactly.
     */
    public void replaceFeeds(final Object data) {
        ThreadManager.getMainThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                @SuppressWarnings("unchecked")
                List<FeedMsg> feedMsgs = (List<FeedMsg>) data;
                feeds.clear();
                feeds.addAll(feedMsgs);
                SystemMsgBaseAdapter.this.notifyDataSetChanged();
            }
        });
    }

    /**
     * Null data is ignored with no refresh. An empty list appends nothing but still triggers
     * notifyDataSetChanged.
     */
    public void appendFeeds(final Object data) {
        ThreadManager.getMainThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                @SuppressWarnings("unchecked")
                List<FeedMsg> feedMsgs = (List<FeedMsg>) data;
                if (feedMsgs != null) {
                    feeds.addAll(feedMsgs);
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Null or empty input returns without a refresh. Otherwise the batch is inserted at the front
     * with its order kept: feeds [c, d] plus msgs [a, b] gives [a, b, c, d].
     */
    public void prependFeeds(final Object data) {
        ThreadManager.getMainThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                @SuppressWarnings("unchecked")
                List<FeedMsg> msgs = (List<FeedMsg>) data;
                if (msgs == null || msgs.isEmpty()) {
                    return;
                }
                feeds.addAll(0, msgs);
                notifyDataSetChanged();
            }
        });
    }
}
