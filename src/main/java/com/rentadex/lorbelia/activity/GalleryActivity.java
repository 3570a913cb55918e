/*
 * Full-screen image viewer built on a GalleryPresenter subclass. The intent supplies the image
 * list, start index, mode and the class name of the caller. In mode 200 the viewer reviews a
 * selection: the title bar shows a delete button, the thumbPath of each image is tracked in
 * selectedPaths, and leaving the screen restarts the caller with the remaining paths under
 * "select_result". In other modes the title bar is hidden. The selection stored under the caller's
 * name is cleared when the activity is destroyed.
 */
package com.rentadex.lorbelia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.SelectionManager;
import com.rentadex.lorbelia.gallery.GalleryAdapter2;
import com.rentadex.lorbelia.gallery.GalleryPresenter;
import com.rentadex.lorbelia.gallery.GalleryScene;
import com.rentadex.lorbelia.gallery.ImageData;
import com.rentadex.lorbelia.gallery.ImageInfo;
import com.rentadex.lorbelia.gallery.ItemSource;
import com.rentadex.lorbelia.gallery.SaveableGalleryController;
import com.rentadex.lorbelia.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends BaseActivity {

    public static final String KEY_NAME = "gallery";

    private List<ImageData> imageList;
    private GalleryPresenter galleryManager;
    private int startIndex;

    private String fromWhere;
    private boolean callerStarted;

    private int mode;
    private ArrayList<String> selectedPaths;

    private View titleBarView;
    private TextView rightButton, backButton, titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The list must be present, because the adapter reads it and mode 200 iterates it in
        // onResume.
        imageList = this.getIntent().getParcelableArrayListExtra("key_list");
        startIndex = this.getIntent().getIntExtra("key_index", 0);
        mode = this.getIntent().getIntExtra("key_mode", 0);
        fromWhere = getIntent().getStringExtra("PeakConstants.FromWhere");

        galleryManager = new LocalGalleryManager();
        // If the presenter cannot attach to this activity, the error is logged and the activity
        // finishes.
        try {
            galleryManager.attach(this);
        } catch (Exception ex) {
            LogUtils.error("GalleryActivity", "gallery manager create ex.", ex);
            this.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        fromWhere = getIntent().getStringExtra("PeakConstants.FromWhere");

        // Because this checks for null, the title bar is set up only once, on the first resume.
        if (titleBarView == null) {
            titleBarView = galleryManager.getTitleBar();
            backButton = (TextView) titleBarView.findViewById(R.id.title_bar_btn_back);
            backButton.setOnClickListener(new GalleryClickListener2(this));
            backButton.setVisibility(View.VISIBLE);
            rightButton = (TextView) titleBarView.findViewById(R.id.title_right_btn);
            rightButton.setOnClickListener(new GalleryClickListener(this));

            // mode 200: images can be removed from the selection
            if (mode == 200) {
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setText(R.string.story_pop_delete_icon);
                titleText = (TextView) titleBarView.findViewById(R.id.title_bar_text);
                // One thumbPath is taken from each image, in list order, so the caller gets back
                // the same paths, minus any that are deleted.
                selectedPaths = new ArrayList<String>(imageList.size());
                for (ImageData each : imageList) {
                    selectedPaths.add(each.thumbPath);
                }
            } else {
                rightButton.setVisibility(View.GONE);
                titleBarView.setVisibility(View.GONE);
            }
        }
    }

    final void finishBack() {
        onBackPressed();
    }

    /**
     * This acts only in mode 200 and only when there is a current item. For example, with three
     * images, deleting one removes its path and the adapter item at the current position, leaving
     * two. Deleting the last remaining image goes through onBackPressed instead, which returns an
     * empty selection.
     */
    final void deleteCurrent() {
        ImageInfo imageInfo = galleryManager.getCurrentItem();
        if (imageInfo != null) {
            if (mode == 200) {
                selectedPaths.remove(imageInfo.data.thumbPath);
                if (selectedPaths.isEmpty()) {
                    onBackPressed();
                } else {
                    GalleryAdapter2 adapter2 = galleryManager.getAdapter();
                    adapter2.removeItem(galleryManager.getCurrentPosition());
                    adapter2.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            galleryManager.onActivityPaused(this);
        }
    }

    @Override
    public void onBackPressed() {
        // In mode 200, Back restarts the caller with the selection and sets callerStarted, so
        // onDestroy does not start the caller a second time. In other modes, Back is ignored while
        // the presenter reports it is ready.
        if (mode == 200) {
            Intent i = new Intent();
            i.setClassName(this, fromWhere);
            i.putStringArrayListExtra("select_result", selectedPaths);
            i.putExtra(GalleryActivity.KEY_NAME, true);
            startActivity(i);
            callerStarted = true;
            finish();
        } else {
            if (galleryManager.isReady()) {
                // do nothing
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // In mode 200 the caller is also started with the current selection here, on destroy,
        // unless Back already started it or the viewer never resumed (no selection was taken).
        if (mode == 200 && !callerStarted && selectedPaths != null) {
            Intent i = new Intent();
            i.setClassName(this, fromWhere);
            i.putStringArrayListExtra("select_result", selectedPaths);
            i.putExtra(GalleryActivity.KEY_NAME, true);
            startActivity(i);
        }
        // This clearing runs on every destroy, whatever the mode, for the selection stored under
        // the caller's name.
        SelectionManager selectionManager = SelectionManager.getInstance().getOrCreateChild(
                fromWhere);
        if (selectionManager != null) {
            selectionManager.clearSelection();
        }
    }

    /**
     * The inner presenter reads imageList and startIndex from the activity. Those fields are
     * assigned in onCreate before attach is called, which is when this presenter creates its
     * adapter.
     */
    private class LocalGalleryManager extends GalleryPresenter {

        @Override
        public boolean hasTitleBar() {
            return true;
        }

        @Override
        public GalleryScene createController(Activity activity, ItemSource adapter) {
            return new SaveableGalleryController(activity, adapter);
        }

        @Override
        public ItemSource createAdapter(Activity activity) {
            return new GalleryAdapter2(activity, imageList, startIndex);
        }
    }
}
