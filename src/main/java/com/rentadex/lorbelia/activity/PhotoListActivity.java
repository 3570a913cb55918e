/*
 * Lets the user pick photos from the device's images. onCreate reads the mode, limit and caller
 * from the intent, binds a grid of square cells to the caller's shared selection, then starts a
 * background task that queries the media store and hands the paths to the adapter. The selection
 * reports each change through onSelectionChange, which updates the confirm button's count and
 * enabled state. Confirm starts the caller by class name with the chosen paths, and onDestroy
 * detaches the listener so the shared selection holds no reference to the finished screen.
 */
package com.rentadex.lorbelia.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.adapter.PhotoListAdapter;
import com.rentadex.lorbelia.app.SelectionManager;
import com.rentadex.lorbelia.data.LocalPhoto;
import com.rentadex.lorbelia.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo picker: the pictures of the device's media store, newest first. select_mode 1 crops
 * the picked photo, 2 picks up to select_max photos into the caller's selection, 3 returns one
 * photo. Results go to the activity named by "PeakConstants.FromWhere".
 */
public class PhotoListActivity extends TitleBarActivity implements View.OnClickListener,
        SelectionManager.SelectionListener {

    /**
     * The same count sets the grid's columns and divides the screen width into the cell size, so a
     * 1080-pixel-wide screen gives 270-pixel cells.
     */
    private static final int COLUMNS = 4;

    PhotoListAdapter photoAdapter;

    SelectionManager selection;

    private GridView photoGrid;

    private TextView confirmButton;

    private int selectMode;

    private int maxSelect;

    private String fromWhere;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.peak_photo_list);
        Intent intent = getIntent();
        fromWhere = intent.getStringExtra("PeakConstants.FromWhere");
        selectMode = intent.getIntExtra("select_mode", 0);
        // Without select_max the limit is 1; without select_mode the mode is 0, which matches none
        // of the three mode checks.
        maxSelect = intent.getIntExtra("select_max", 1);

        setupTitle(true, R.string.album);
        setupLeft(false, true, 0);
        setupRight(false, true, R.string.album_list_title_cancel);

        // The selection is the caller's, keyed by its class name, so a preview of it can be
        // changed elsewhere and shown here again.
        selection = SelectionManager.getInstance().getOrCreateChild(fromWhere);
        // Later uses of selection are guarded the same way; with no selection the counter starts
        // at 0 and confirm does nothing.
        if (selection != null) {
            selection.setMaxSelection(maxSelect);
            selection.setListener(this);
        }

        int cellSize = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        photoAdapter = new PhotoListAdapter(this, selection, cellSize);
        photoGrid = (GridView) findViewById(R.id.photo_list_gv);
        photoGrid.setNumColumns(COLUMNS);
        photoGrid.setEmptyView(findViewById(R.id.photo_list_empty));
        photoGrid.setAdapter(photoAdapter);
        photoGrid.setOnItemClickListener(new PhotoListItemClickListener(this));

        confirmButton = (TextView) findViewById(R.id.confirm_btn);
        confirmButton.setOnClickListener(this);
        // The confirm bar only appears in mode 2; in the other modes it is still created and
        // updated but stays hidden.
        findViewById(R.id.tool_and_selection).setVisibility(isMultiSelectMode() ? View.VISIBLE : View.GONE);
        // Called once directly so the button shows the current count, for example 2 of 9, before
        // any change arrives; a size of 0 leaves it disabled.
        onSelectionChange(selection == null ? 0 : selection.getSelectedCount());

        new LoadPhotosTask().execute();
    }

    final boolean isCropMode() {
        return selectMode == 1;
    }

    final boolean isMultiSelectMode() {
        return selectMode == 2;
    }

    final boolean isSingleSelectMode() {
        return selectMode == 3;
    }

    @Override
    public void onSelectionChange(int size) {
        // With 3 picked and a limit of 9, the pattern is filled with 3 and 9.
        confirmButton.setText(getString(R.string.photo_select_confirm_pattern, size, maxSelect));
        confirmButton.setEnabled(size > 0);
    }

    @Override
    public void onRightButtonClick() {
        finish();
    }

    /**
     * Sends the selection to the caller, in its "select_result" extra.
     */
    @Override
    public void onClick(View v) {
        // The count is checked again here even though the button is disabled at 0.
        if (v.getId() == R.id.confirm_btn && selection != null && selection.getSelectedCount() > 0) {
            Intent intent = new Intent();
            // setClassName with this context looks the class up in the app's own package, so
            // fromWhere must be the full class name of one of its activities.
            intent.setClassName(this, fromWhere);
            intent.putStringArrayListExtra("select_result", selection.getSelectedList());
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (selection != null) {
            // The selection outlives this screen, so its listener is cleared to stop later changes
            // from reaching a destroyed activity.
            selection.setListener(null);
        }
    }

    /**
     * Reads the pictures of the media store off the main thread.
     */
    private class LoadPhotosTask extends AsyncTask<Void, Void, List<LocalPhoto>> {

        @Override
        protected List<LocalPhoto> doInBackground(Void... params) {
            List<LocalPhoto> photos = new ArrayList<LocalPhoto>();
            Cursor cursor = null;
            try {
                // Only the DATA column, the file path, is requested, newest first by DATE_ADDED;
                // getString(0) reads that single column.
                cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[] {MediaStore.Images.Media.DATA}, null, null,
                        MediaStore.Images.Media.DATE_ADDED + " DESC");
                // A null cursor ends the loop at once and an empty list is returned.
                while (cursor != null && cursor.moveToNext()) {
                    LocalPhoto photo = new LocalPhoto();
                    photo.path = cursor.getString(0);
                    // fileName is given the full path as well, not just its last segment.
                    photo.fileName = photo.path;
                    photos.add(photo);
                }
            } catch (Exception e) {
                // A failed query is logged, and the rows read before the failure are still
                // returned.
                LogUtils.error("PhotoListActivity", "query photos ex.", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return photos;
        }

        @Override
        protected void onPostExecute(List<LocalPhoto> photos) {
            // Runs on the main thread, so the adapter can be given the list directly.
            photoAdapter.setImages(photos);
        }
    }
}
