/*
 * Holds the cameras in the order they were added and makes one row view for each. Every row shares
 * the adapter as its click listener and carries its position as a tag. On a tap, onClick converts
 * the whole list into the player's CameraInfo objects through
 * SimpleRealPlayActivity.packageLocalCamera. It then starts that activity with the tapped camera,
 * the full list and, when images are set, the first image URL.
 */
package com.rentadex.lorbelia.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.activity.SimpleRealPlayActivity;
import com.lorbelia.protocol.ModelPROTO;
import com.videogo.openapi.bean.resp.CameraInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the camera list: a camera's name and whether it is online. A tap opens the live
 * view of that camera, with the others to page through and the first of the order's pictures.
 */
public class CameraListAdapter extends BaseAdapter implements View.OnClickListener {

    private final Context context;

    private final LayoutInflater inflater;

    private final List<ModelPROTO.CameraInfo> cameras = new ArrayList<ModelPROTO.CameraInfo>();

    /**
     * May be null; only its first entry is ever read, in onClick.
     */
    private List<ModelPROTO.YunYingImgObj> images;

    public CameraListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setImages(List<ModelPROTO.YunYingImgObj> images) {
        this.images = images;
    }

    public void clear() {
        cameras.clear();
        notifyDataSetChanged();
    }

    public void addCameras(List<ModelPROTO.CameraInfo> list) {
        cameras.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cameras.size();
    }

    @Override
    public Object getItem(int position) {
        return cameras.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.camera_list_item, parent, false);
            // The listener is set only when the row is created; a recycled row keeps it, and the
            // tag set below tells onClick which position the row now shows.
            convertView.setOnClickListener(this);
        }
        // Status 1 reads as online and any other value as not online.
        ModelPROTO.CameraInfo camera = cameras.get(position);
        ((TextView) convertView.findViewById(R.id.camera_item_name)).setText(camera.getCameraName());
        ((TextView) convertView.findViewById(R.id.camera_item_status)).setText(
                camera.getStatus() == 1 ? R.string.camera_online : R.string.camera_not_online);
        convertView.setTag(Integer.valueOf(position));
        return convertView;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        // Every camera is converted, not only the tapped one, so the live view can page through
        // them; list indexes match adapter positions, so list.get(position) is the tapped camera.
        ArrayList<CameraInfo> list = new ArrayList<CameraInfo>(cameras.size());
        for (ModelPROTO.CameraInfo each : cameras) {
            CameraInfo camera = new CameraInfo();
            SimpleRealPlayActivity.packageLocalCamera(each, camera);
            list.add(camera);
        }
        Intent intent = new Intent(context, SimpleRealPlayActivity.class);
        intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", list.get(position));
        intent.putParcelableArrayListExtra("com.videogo.EXTRA_CAMERA_INFO_LIST", list);
        if (images != null && !images.isEmpty()) {
            intent.putExtra(SimpleRealPlayActivity.KEY_IMG, images.get(0).getImgUrl());
        }
        context.startActivity(intent);
    }
}
