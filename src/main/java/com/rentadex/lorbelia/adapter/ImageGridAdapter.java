/*
 * Holds server images in the order they were added and shows each cell's thumbnail, loaded from
 * the image's thumbnail URL after ImageUrlUtils.formatThumbUrl. One flat colour drawable is passed
 * as both drawables that ImageLoader takes. addImages appends, clearImages empties, and each then
 * notifies the grid.
 */
package com.rentadex.lorbelia.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.rentadex.image.ImageLoader;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.image.ImageUrlUtils;
import com.lorbelia.protocol.CommonDataProto;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of the server's pictures: one thumbnail a cell; the item of a cell is its ImgInfo.
 */
public class ImageGridAdapter extends BaseAdapter {

    private final LayoutInflater inflater;

    private final List<CommonDataProto.ImgInfo> images = new ArrayList<CommonDataProto.ImgInfo>();

    /**
     * Built once from the cell background colour and shared by every cell.
     */
    private final Drawable placeholder;

    public ImageGridAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.placeholder = new ColorDrawable(context.getResources().getColor(R.color.photo_list_cell_bg));
    }

    public void clearImages() {
        images.clear();
        notifyDataSetChanged();
    }

    public void addImages(List<CommonDataProto.ImgInfo> list) {
        images.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is; its image view is looked up again on each bind
        // because no holder is kept.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.image_grid_item, parent, false);
        }
        CommonDataProto.ImgInfo image = images.get(position);
        ImageView view = (ImageView) convertView.findViewById(R.id.image_grid_item_iv);
        ImageLoader thumb = ImageLoader.getDrawable(ImageUrlUtils.formatThumbUrl(image.getThumbImgurl()),
                placeholder, placeholder);
        view.setImageDrawable(thumb);
        // A new loader is created and started on every bind, even when the cell shows the same
        // image again.
        thumb.startDownload();
        return convertView;
    }
}
