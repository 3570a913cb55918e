/*
 * Collects images and text for a story and hands them to PublishManager when the title bar's right
 * button is pressed. onCreate and onNewIntent pass each incoming intent to handleIntent. That
 * method either replaces the image list outright (when the "gallery" flag is set) or sends the
 * first selected image into the TuSdk multi-edit component. setImageList redraws a grid of at most
 * nine cells from cached row and item views. A result under request code 1002 opens the same
 * editor on the file named by cameraImagePath, the text field shares an InputPanelView with an
 * emoji fragment, and back presses ask before dropping a non-empty draft.
 */
package com.rentadex.lorbelia.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.rentadex.emoji.EmojiHelper;
import com.rentadex.emoji.EmojiPanelHost;
import com.rentadex.emoji.data.Emojicon;
import com.rentadex.image.ImageLoader;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.BaseApplication;
import com.rentadex.lorbelia.app.PublishManager;
import com.rentadex.lorbelia.utils.ActivityTransitionUtils;
import com.rentadex.lorbelia.utils.DialogUtils;
import com.rentadex.lorbelia.utils.JumpUtil;
import com.rentadex.lorbelia.utils.LengthInputFilter;
import com.rentadex.lorbelia.utils.TextLengthUtil;
import com.rentadex.lorbelia.gallery.RectUtils;
import com.rentadex.lorbelia.widget.ActionSheet;
import com.rentadex.lorbelia.widget.InputPanelView;
import com.rentadex.lorbelia.widget.LoadingDialog;
import com.rentadex.lorbelia.widget.ToastBuilder;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lasque.tusdk.core.TuSdk;
import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.gpuimage.extend.FilterManager;
import org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.TuEditMultipleComponent;
import org.lasque.tusdk.impl.components.TuEditMultipleComponentOption;
import org.lasque.tusdk.impl.components.base.TuSdkHelperComponent;
import org.lasque.tusdk.impl.view.widget.TuProgressHub;

public class StoryPublishActivity extends TitleBarActivity implements View.OnClickListener,
        EmojiPanelHost.EmojiInputListener, EmojiHelper.EmojiconBackspaceListener, InputPanelView.PanelCallback {
    /**
     * Intent extra read in onCreate as the publish type, defaulting to 0, and passed unchanged to
     * PublishManager.startPublish.
     */
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_PUBLISH = "key_publish";

    /**
     * Caches keyed by grid cell index and by row index; setImageList reuses these views on every
     * redraw instead of inflating new ones, so a given cell index always maps to the same view.
     */
    private final Map<Integer, View> itemViews = new HashMap<Integer, View>();
    private final Map<Integer, TableRow> rowViews = new HashMap<Integer, TableRow>();
    TextView wordCountText;
    Dialog backDialog;
    ActionSheet imageSourceDialog;
    /**
     * Current draft images in grid order; each image cell's tag is its index into this list, and
     * setImageList replaces the whole contents.
     */
    List<String> imagePaths;
    private TableLayout imageTable;
    private EditText contentEdit;
    private TextView switchButton;
    private InputPanelView inputPanel;
    private int imageSize;
    private Drawable placeholderDrawable;
    /**
     * Guards the automatic picker launch in onCreate; it is cleared right after that launch and
     * again by onNewIntent.
     */
    private boolean firstRun = true;
    /**
     * Set by the first accepted publish, so a second tap arriving before finish() takes effect
     * cannot call startPublish again.
     */
    private boolean publishing = false;
    private int publishType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_publish);
        publishType = getIntent().getIntExtra(KEY_TYPE, 0);
        imagePaths = new ArrayList<String>();
        initViews();
        setupLeft(true, false, R.string.story_pub_cancel);
        setupRight(true, false, R.string.story_pub_confirm);
        setupTitle(true, R.string.story_pub_title);
        setRightButtonEnable(true);
        // The launching intent is handled like later ones: with no "select_result" list the grid
        // shows only the add cell, and with a list and no gallery flag its first image goes to the
        // editor.
        handleIntent(getIntent());
        if (firstRun) {
            JumpUtil.openPhotoPicker(this, StoryPublishActivity.class.getName(), 1);
            firstRun = false;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        firstRun = false;
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // A missing "select_result" list is treated as an empty selection.
        List<String> selectedImages = intent.getStringArrayListExtra("select_result");
        boolean isGallery = intent.getBooleanExtra("gallery", false);
        if (selectedImages == null)
            selectedImages = new ArrayList<String>();

        if (imagePaths == null) {
            imagePaths = new ArrayList<String>();
        }

        List<String> diffs = new ArrayList<String>();
        for (String img : selectedImages) {
            if (!imagePaths.contains(img))
                diffs.add(img);
        }
        // With the gallery flag the selection replaces the draft wholesale. setImageList is given
        // diffs, a separate copy, because it clears imagePaths before copying from its argument;
        // passing imagePaths itself would empty the draft.
        if (isGallery) {
            imagePaths.clear();
            imagePaths.addAll(selectedImages);
            diffs.clear();
            diffs.addAll(imagePaths);
            setImageList(diffs);
        } else {
            // Otherwise only the first selected path is edited. It is wrapped in a TuSdkResult as
            // image info, and tuSdkHelper is created first because openEditor with a null fragment
            // builds the component from tuSdkHelper.activity().
            if (selectedImages.size() > 0) {
                String imgPath = selectedImages.get(0);
                tuSdkResult = new TuSdkResult();
                ImageSqlInfo info = new ImageSqlInfo();
                info.path = imgPath;
                tuSdkResult.imageSqlInfo = info;
                tuSdkHelper = new TuSdkHelperComponent(this);
                openEditor(tuSdkResult, null, null);
            } else {
                // An empty non-gallery selection clears the draft, leaving only the add cell.
                setImageList(selectedImages);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open input panel; only after that does a draft with any image or
        // any text need confirmation through the back dialog, while an empty draft leaves
        // directly.
        if (inputPanel.isShowing()) {
            inputPanel.hidePanel();
            return;
        }
        String text = contentEdit.getText().toString();
        if (imagePaths.size() > 0 || !TextUtils.isEmpty(text)) {
            getBackDialog().show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog's window from outliving the activity; clearing the
        // field makes getBackDialog build a fresh one if asked again.
        if (backDialog != null) {
            backDialog.dismiss();
            backDialog = null;
        }
    }

    private Dialog getBackDialog() {
        // Built lazily on first use and kept for later back presses.
        if (backDialog == null) {
            backDialog = DialogUtils.createOneMessageDialog(this, getString(R.string.story_pub_back_tips),
                    new PublishConfirmListener(this), new DismissDialogListener(this));
        }
        return backDialog;
    }

    /**
     * Leaves the screen and drops the draft; the back dialog's confirm button calls this.
     */
    void push() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRightButtonClick() {
        // At least one image is required; text alone is refused with a toast.
        if (imagePaths.size() < 1) {
            ToastBuilder.createWithRes(this, R.string.publish_no_image, Toast.LENGTH_SHORT).show();
        } else if (!publishing) {
            publishing = true;
            String text = contentEdit.getText().toString();
            // The activity finishes right after handing off the text, the image list and the type,
            // so this screen does not wait for the publish.
            PublishManager.getInstance().startPublish(text, imagePaths, publishType);
            finish();
        }

    }


    private void initViews() {
        // Thumbnail edge length in pixels; the grey placeholder is passed for both drawable
        // arguments of ImageLoader.loadDrawable.
        imageSize = getResources().getDimensionPixelSize(R.dimen.story_pub_image_size);
        placeholderDrawable = new ColorDrawable(getResources().getColor(R.color.colorC8));
        imageTable = (TableLayout) findViewById(R.id.story_pub_image_layout);
        wordCountText = (TextView) findViewById(R.id.story_pub_num);
        contentEdit = (EditText) findViewById(R.id.story_pub_text_edit);
        // The same 280 limit is used by getRemainingCount, so the two values must change together.
        InputFilter[] filters = {new LengthInputFilter(contentEdit, 280)};
        contentEdit.setFilters(filters);
        contentEdit.setOnClickListener(this);
        contentEdit.addTextChangedListener(new ContentTextWatcher(this));
        // Starts the counter at the value for empty text, which is 140.
        wordCountText.setText("" + getRemainingCount(""));
        inputPanel = (InputPanelView) findViewById(R.id.common_input_panel_root);
        // The panel needs the fragment manager to host the fragment returned by onCreatePanel, and
        // this activity as callback so onPanelChanged can relabel the switch button.
        inputPanel.setFragmentManager(getSupportFragmentManager());
        inputPanel.setInputView(contentEdit);
        inputPanel.setPanelCallback(this);
        switchButton = (TextView) inputPanel.findViewById(R.id.exchange_btn);
        switchButton.setOnClickListener(this);
    }

    /**
     * Replaces imagePaths with images and rebuilds the grid at four cells per row: one cell per
     * image tagged with its index, plus a trailing add cell tagged -1. Cells at index 9 and beyond
     * are never drawn, so the add cell disappears once there are nine images. images must be
     * non-null because its size is read after the copy.
     */
    public void setImageList(List<String> images) {
        imagePaths.clear();
        if (images != null)
            imagePaths.addAll(images);
        // Rows and items come from the caches, so the table and each row are emptied first; a view
        // has to be detached from its old parent before it can be added again.
        imageTable.removeAllViews();

        int size = images.size() + 1;
        // Trace with 8 images, size 9: row 0 takes cells 0-3, row 1 takes 4-7, and row 2 takes
        // cell 8, the add cell. With 9 images, size 10, cell 8 is the last image and index 9, the
        // add cell, is skipped. With more images each further outer pass skips one more index into
        // a row that stays empty.
        for (int i = 0, j = 0, k = 0; i < size; j++) {
            TableRow tableRow = getRow(j);
            tableRow.removeAllViews();
            for (k = 0; k < 4 && i < size; i++, k++) {
                // break bypasses the inner loop's i++, so i is advanced here; without it the outer
                // loop would revisit the same index forever.
                if (i >= 9) {
                    i++;
                    break;
                }

                View item = getItemView(i);
                // The last index is the add cell and has no path.
                String imgPath = (i == size - 1) ? "" : images.get(i);

                ImageView iv = (ImageView) item.findViewById(R.id.story_pub_image);
                ImageView labelIv = (ImageView) item.findViewById(R.id.story_pub_add_label);

                if (i == size - 1) {
                    item.setTag(-1);
                    iv.setBackgroundResource(R.drawable.story_pub_add_image_selector);
                    iv.setImageDrawable(null);
                    labelIv.setVisibility(View.VISIBLE);
                } else {
                    item.setTag(i);
                    labelIv.setVisibility(View.GONE);

                    String scale = ActivityTransitionUtils.getThumbnailUrl(imgPath, imageSize);
                    Drawable drawable = ImageLoader.loadDrawable(scale, imageSize, imageSize, placeholderDrawable,
                            placeholderDrawable);
                    iv.setImageDrawable(drawable);
                }
                item.setOnClickListener(this);

                TableRow.LayoutParams params = new TableRow.LayoutParams(
                        TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                item.setLayoutParams(params);
                tableRow.addView(item);
            }
            // Rows left empty by skipped cells are not added to the table.
            if (tableRow.getChildCount() > 0) {
                imageTable.addView(tableRow);
            }
        }
    }

    private TableRow getRow(int index) {
        TableRow row = rowViews.get(index);
        if (row == null) {
            row = new TableRow(this);
            rowViews.put(index, row);
        }
        return row;
    }

    private View getItemView(int index) {
        View view = itemViews.get(index);
        if (view == null) {
            view = View.inflate(this, R.layout.story_publish_image_item, null);
            itemViews.put(index, view);
        }
        return view;
    }

    int getRemainingCount(String text) {
        // Remaining count is half the unused length, rounded up. Empty text gives 280 / 2 = 140,
        // and a length of 3 gives ceil(277 / 2.0) = 139; TextLengthUtil decides how much each
        // character counts.
        return (int) Math.ceil((280 - TextLengthUtil.getLength(text)) / 2.0f);
    }

    @Override
    public void onClick(View v) {
        // Text-field taps show panel 1, and the switch button toggles between panel 1 and panel 2,
        // the emoji panel; any other clicked view is treated as a grid cell identified by its tag.
        switch (v.getId()) {
            case R.id.story_pub_text_edit:
                inputPanel.switchPanel(1);
                break;
            case R.id.exchange_btn:
                if (inputPanel.isFragmentPanel()) {
                    inputPanel.switchPanel(1);
                } else {
                    inputPanel.switchPanel(2);
                }
                break;
            default:
                Object tag = v.getTag();
                if (tag != null && Integer.class.isInstance(tag)) {
                    int pos = (Integer) tag;
                    // Tag -1 is the add cell, which opens the album/camera/cancel sheet. Any other
                    // tag is the tapped image's index, which is passed with the cell's on-screen
                    // bounds and the current paths to JumpUtil.openGalleryWithUrls.
                    if (pos == -1) {
                        getImageSourceDialog().show();
                    } else {
                        List<String> urls = new ArrayList<String>();
                        for (String path : imagePaths) {
                            File file = new File(path);
                            try {
                                URL url = file.toURL();
                                urls.add(url.toString());
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            }
                        }
                        JumpUtil.openGalleryWithUrls(this, imagePaths, pos, RectUtils.getViewBounds(v),
                                StoryPublishActivity.class.getName());
                    }
                }
                break;
        }
    }


    /**
     * Both are set just before openEditor is called from handleIntent or onActivityResult;
     * openEditor reads tuSdkHelper whenever no fragment is given.
     */
    TuSdkHelperComponent tuSdkHelper;
    protected TuSdkResult tuSdkResult;


    /**
     * Does nothing when there is no result or there is an error. Every sub-editor is set to output
     * compression 100, and the component gets the result's image, image info and file, closing
     * itself when done; edit results go to a ComponentResultDelegate bound to this activity.
     */
    final void openEditor(TuSdkResult result, Error error, TuFragment fragment) {
        if (null == result || error != null) return;

        try {
            TuEditMultipleComponent editMultipleComponent;
            ComponentResultDelegate delegate = new ComponentResultDelegate(this);
            if (fragment == null) {
                editMultipleComponent = TuSdk.editMultipleCommponent(tuSdkHelper.activity(), delegate);
            } else {
                editMultipleComponent = TuSdk.editMultipleCommponent(fragment, delegate);
            }
            TuEditMultipleComponentOption editMultipleComponentOption = new TuEditMultipleComponentOption();
            // 开启屏幕适配
            editMultipleComponentOption.editMultipleOption().setLimitForScreen(true);
            editMultipleComponentOption.editAdjustOption().setOutputCompress(100);
            editMultipleComponentOption.editApertureOption().setOutputCompress(100);
            editMultipleComponentOption.editCuterOption().setOutputCompress(100);
            editMultipleComponentOption.editFilterOption().setOutputCompress(100);
            editMultipleComponentOption.editStickerOption().setOutputCompress(100);
            editMultipleComponentOption.editSharpnessOption().setOutputCompress(100);
            editMultipleComponentOption.editSkinOption().setOutputCompress(100);
            editMultipleComponentOption.editVignetteOption().setOutputCompress(100);
            editMultipleComponent.setComponentOption(editMultipleComponentOption);
            // 输入图片设置
            editMultipleComponent.setImage(result.image).setImageSqlInfo(result.imageSqlInfo).setTempFilePath(result.imageFile)
                    .setAutoDismissWhenCompleted(true).showComponent();
        } catch (Exception e) {
            // Any exception while building or showing the component ends up here. A loading dialog
            // is shown, TuSdk is initialised, and the filter manager is checked with
            // filterDelegate; this method does not reopen the editor itself.
            LoadingDialog dialog = getProgressDlg();
            dialog.setMessage(getString(R.string.init_tu));
            dialog.show();
            TuSdk.enableDebugLog(false);
            TuSdk.init(BaseApplication.getContext().getApplicationContext(), "YOUR_TUSDK_APP_KEY");
            TuProgressHub.setStatus(this, TuSdkContext.getString("lsq_initing"));
            TuSdk.checkFilterManager(filterDelegate);
        }
    }

    /**
     * Created together with the activity, so it exists whenever openEditor's fallback needs it.
     */
    private FilterManager.FilterManagerDelegate filterDelegate = new FilterInitListener(this);


    @Override
    public void onPanelChanged(int panel, int keyboardHeight) {
        // The switch button offers the keyboard while a fragment panel is up, and emoji otherwise.
        if (inputPanel.isFragmentPanel()) {
            switchButton.setText(R.string.input_icon_keyboard);
        } else {
            switchButton.setText(R.string.input_icon_emoji);
        }
    }

    @Override
    public Fragment onCreatePanel(int panel) {
        // Only panel 2 is backed by a fragment; returning null for panel 1 leaves it without one.
        final int PANEL_EMOJI = 2;
        if (panel == PANEL_EMOJI) return EmojiHelper.newInstance(false);

        return null;
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiHelper.backspace(contentEdit);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiHelper.input(contentEdit, emojicon);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1002 with RESULT_OK opens the editor on the file at cameraImagePath, which must
        // already be set, because new File(null) throws NullPointerException.
        if (resultCode == RESULT_OK && requestCode == 1002) {
            tuSdkResult = new TuSdkResult();
            tuSdkResult.imageFile = new File(cameraImagePath);
            tuSdkHelper = new TuSdkHelperComponent(this);
            openEditor(tuSdkResult, null, null);
        }
    }


    private ActionSheet getImageSourceDialog() {
        // Built lazily and reused; the buttons are added in the order album, camera, cancel, and
        // PhotoPickerListener handles the taps.
        if (imageSourceDialog == null) {
            imageSourceDialog = ActionSheet.create(this);
            imageSourceDialog.addButton(R.string.select_photo_from_album);
            imageSourceDialog.addButton(R.string.select_photo_from_camera);
            imageSourceDialog.addCancelButton(R.string.select_photo_cancel);
            imageSourceDialog.setOnButtonClickListener(new PhotoPickerListener(this));
        }
        return imageSourceDialog;
    }

    /**
     * Read by onActivityResult for request code 1002, so it must hold the path of the file to edit
     * before that result arrives.
     */
    String cameraImagePath;
}
