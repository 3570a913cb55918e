/*
 * Makes one gallery page for each camera in the given list and sizes every page from the display
 * size and orientation set on the adapter. setDisplaySize and setOrientation should come before
 * pages are made, since getView reads both on each call and a zero width gives zero-sized pages.
 * The adapter itself sets only the camera name; the holder's other views are left as inflated.
 */
package com.rentadex.lorbelia.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.TextView;

import com.rentadex.lorbelia.R;
import com.videogo.openapi.bean.resp.CameraInfo;

import java.util.List;

/**
 * One page a camera on the live view screen: the camera's cover, shown until the video plays,
 * the loading progress, and the play icon. In portrait a page is as wide as the screen and 9/16
 * of that high; in landscape it fills the screen.
 */
public class PagesAdapter extends BaseAdapter {

    private final LayoutInflater inflater;

    private List<CameraInfo> cameraList;

    private int orientation = Configuration.ORIENTATION_PORTRAIT;

    private int displayWidth;

    private int displayHeight;

    public PagesAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setCameraList(List<CameraInfo> cameraList) {
        this.cameraList = cameraList;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setDisplaySize(int width, int height) {
        this.displayWidth = width;
        this.displayHeight = height;
    }

    /**
     * The view must already have layout params, because only the height of those existing params
     * is changed and the rest are kept.
     */
    public void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = height;
        view.setLayoutParams(lp);
    }

    @Override
    public int getCount() {
        return cameraList == null ? 0 : cameraList.size();
    }

    @Override
    public Object getItem(int position) {
        return cameraList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PageViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.realplay_page_item, parent, false);
            holder = new PageViewHolder();
            holder.coverImage = convertView.findViewById(R.id.realplay_page_cover);
            holder.loadingLayout = convertView.findViewById(R.id.realplay_page_loading);
            holder.progressText = (TextView) convertView.findViewById(R.id.realplay_page_progress);
            holder.playIcon = convertView.findViewById(R.id.realplay_play_iv);
            holder.nameText = (TextView) convertView.findViewById(R.id.realplay_page_name);
            convertView.setTag(holder);
        } else {
            holder = (PageViewHolder) convertView.getTag();
        }
        // Example: on a 1080-wide display in portrait a page is 1080 by 1080*9/16 = 607 after
        // integer division; in landscape it takes the full display height.
        int height = orientation == Configuration.ORIENTATION_LANDSCAPE ? displayHeight : displayWidth * 9 / 16;
        // Gallery.LayoutParams are set on every bind, so a recycled page picks up a new
        // orientation or size.
        convertView.setLayoutParams(new Gallery.LayoutParams(displayWidth, height));
        holder.nameText.setText(cameraList.get(position).getCameraName());
        return convertView;
    }

    public static class PageViewHolder {
        public View coverImage;
        public View loadingLayout;
        public TextView progressText;
        public View playIcon;
        TextView nameText;
    }
}
