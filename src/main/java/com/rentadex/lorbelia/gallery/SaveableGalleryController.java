/*
 * Gallery scene that uses a GalleryAdapter2 and offers saving the current image. attach adds a
 * download progress overlay to the root layout and, for a PreloadGallery, registers the adapter as
 * its no-blank listener. A long press opens an action sheet created once and reused, whose save
 * button is handled by SaveImageListener. createAdapter hands back the adapter given to the
 * constructor.
 */
package com.rentadex.lorbelia.gallery;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.widget.ActionSheet;
import android.widget.AdapterView;
import com.rentadex.lorbelia.widget.PreloadGallery;

public class SaveableGalleryController extends GalleryScene {

    private ProgressBar progressBar;

    private TextView progressText;

    private GalleryAdapter2 adapter2;

    ActionSheet saveDialog;

    private View progressRoot;

    boolean loaded = false;

    boolean saving = false;

    public SaveableGalleryController(Activity activity, ItemSource adapter) {
        super(activity);
        // The cast throws unless the ItemSource is a GalleryAdapter2.
        this.adapter2 = (GalleryAdapter2) adapter;
    }

    @Override
    public void attach(ViewGroup container) {
        super.attach(container);
        RelativeLayout root = (RelativeLayout) getContainer().findViewById(R.id.root_gallery_layout);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        // The overlay fills the root layout.
        progressRoot = LayoutInflater.from(activity).inflate(R.layout.image_downloading, null);
        progressBar = (ProgressBar) progressRoot.findViewById(R.id.progress);
        progressText = (TextView) progressRoot.findViewById(R.id.text_progress);
        root.addView(progressRoot, lp);

        if (gallery instanceof PreloadGallery) {
            gallery.setOnNoBlankListener(adapter2);
        }
    }

    @Override
    public void setUp() {
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        getSaveDialog().show();
        return true;
    }

    private ActionSheet getSaveDialog() {
        // Built on first use and kept, so later long presses show the same sheet.
        if (saveDialog == null) {
            saveDialog = ActionSheet.create(activity);
            saveDialog.addButton(R.string.gallery_save_image);
            saveDialog.addCancelButton(R.string.select_photo_cancel);
            saveDialog.setOnButtonClickListener(new SaveImageListener(this));
        }
        return saveDialog;
    }

    @Override
    protected GalleryAdapter createAdapter(Context context) {
        // Returns the constructor's adapter, so the cast in GalleryPresenter.getAdapter holds.
        return adapter2;
    }

    @Override
    public void onShowStart() {
        super.onShowStart();
    }

    @Override
    public void onShowEnd() {
        super.onShowEnd();
    }

    @Override
    public void onHideStart() {
        super.onHideStart();
    }

    @Override
    public void onHideEnd() {
        super.onHideEnd();
    }

}
