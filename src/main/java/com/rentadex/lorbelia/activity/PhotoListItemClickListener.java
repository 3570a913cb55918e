/*
 * Reacts to a tap in the photo picker grid according to the activity's mode. Crop mode forwards
 * the picked file to the crop screen. Multi-select toggles the file in the selection and redraws
 * the grid. Single-select sends the file path to the activity named in the launching intent and
 * closes the picker.
 */
package com.rentadex.lorbelia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rentadex.lorbelia.data.ImageSpec;

class PhotoListItemClickListener implements AdapterView.OnItemClickListener {
  final PhotoListActivity activity;
  
  PhotoListItemClickListener(PhotoListActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    ImageSpec imageInfo = (ImageSpec) activity.photoAdapter.getImage(position);

    if(activity.isCropMode()) {
      // Reusing the launching intent keeps its extras for the crop screen. Only the target class
      // and the photo path change, and then the picker finishes.
      Intent intent = activity.getIntent();
      intent.setClass(activity, PhotoCropActivity.class);
      intent.putExtra("PhotoConst.SINGLE_PHOTO_PATH", imageInfo.fileName);
      
      activity.startActivity(intent);
      activity.finish();
    } else if(activity.isMultiSelectMode()) {
      activity.selection.toggleSelection(imageInfo.fileName);
      
      activity.photoAdapter.notifyDataSetChanged();
    } else if(activity.isSingleSelectMode()) {
      Intent intent = new Intent();
      // 指定跳转的Activity
      String fromWhere = activity.getIntent().getStringExtra("PeakConstants.FromWhere");
      intent.setClassName(activity, fromWhere);
      intent.putExtra("PhotoConst.SINGLE_PHOTO_PATH", imageInfo.fileName);
      
      activity.startActivity(intent);
      activity.finish();
    }
  }
}
