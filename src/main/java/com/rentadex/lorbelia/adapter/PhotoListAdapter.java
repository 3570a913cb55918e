/*
 * Keeps its own copy of the given photos, replaced whole by setImages, and shows them in square
 * cells of the given size. Each cell's holder remembers the path it last loaded. The selected mark
 * is refreshed on every bind from the SelectionManager; if that is null, no cell is marked.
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
import com.rentadex.lorbelia.app.SelectionManager;
import com.rentadex.lorbelia.data.LocalPhoto;
import com.rentadex.lorbelia.image.ImageUrlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of the photo picker: one square thumbnail a cell, marked when its path is in the
 * selection.
 */
public class PhotoListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;

    private final List<LocalPhoto> photos = new ArrayList<LocalPhoto>();

    private final SelectionManager selection;

    /**
     * Side length in pixels of each cell, also used as the size the thumbnail is requested at.
     */
    private final int cellSize;

    private final Drawable placeholder;

    public PhotoListAdapter(Context context, SelectionManager selection, int cellSize) {
        this.inflater = LayoutInflater.from(context);
        this.selection = selection;
        this.cellSize = cellSize;
        this.placeholder = new ColorDrawable(context.getResources().getColor(R.color.photo_list_cell_bg));
    }

    /**
     * Replaces the photos shown.
     */
    public void setImages(List<LocalPhoto> list) {
        // Because the items are copied into the adapter's own list, later changes to the caller's
        // list do not show until setImages is called again.
        photos.clear();
        photos.addAll(list);
        notifyDataSetChanged();
    }

    public LocalPhoto getImage(int position) {
        return photos.get(position);
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        return getImage(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.photo_select_item, parent, false);
            // The square size is set once when the cell is created; recycled cells keep it.
            convertView.setLayoutParams(new ViewGroup.LayoutParams(cellSize, cellSize));
            holder = new ViewHolder();
            holder.photo = (ImageView) convertView.findViewById(R.id.photo_select_item_photo_iv);
            holder.selectedIcon = (ImageView) convertView.findViewById(R.id.photo_select_item_selected_icon_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LocalPhoto photo = photos.get(position);
        // A recycled cell keeps its drawable when it shows the same photo again.
        if (!photo.path.equals(holder.path)) {
            holder.path = photo.path;
            ImageLoader thumb = ImageLoader.getDrawable(ImageUrlUtils.getLocalPhotoUrl(photo, cellSize),
                    cellSize, cellSize, placeholder, placeholder);
            holder.photo.setImageDrawable(thumb);
            thumb.startDownload();
        }
        // Set on every bind, because a recycled cell may have shown a selected photo before.
        holder.selectedIcon.setVisibility(selection != null && selection.isSelected(photo.path)
                ? View.VISIBLE : View.GONE);
        return convertView;
    }

    static class ViewHolder {
        ImageView photo;
        ImageView selectedIcon;
        String path;
    }
}
