/*
 * Lets the user crop one image file and writes the result as a JPEG to a given target path.
 * onCreate reads the intent extras and finishes when no target path is given; otherwise LoadTask
 * decodes the source off the main thread, scaling it down by powers of two toward 1280 pixels and
 * rotating it by the file's stored rotation. It then stacks a PortraitImageview and a
 * ClipRegionView over the root layout. The use button starts a SaveTask, and the saving flag
 * allows only one at a time. The task checks free storage, takes the cropped bitmap from the
 * region view, writes it, and opens the activity named in the FromWhere extra with the saved path.
 */
package com.rentadex.lorbelia.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.utils.ActivityTransitionUtils;
import com.rentadex.lorbelia.utils.BitmapUtils;
import com.rentadex.lorbelia.utils.DeviceInfo;
import com.rentadex.lorbelia.utils.FileUtils;
import com.rentadex.lorbelia.utils.ImageRotationUtils;
import com.rentadex.lorbelia.utils.IoUtils;
import com.rentadex.lorbelia.utils.LogUtils;
import com.rentadex.lorbelia.widget.ClipRegionView;
import com.rentadex.lorbelia.widget.PetCropReginView;
import com.rentadex.lorbelia.widget.PortraitImageview;
import com.rentadex.lorbelia.widget.SvgImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoCropActivity extends BaseActivity implements View.OnClickListener {
    PortraitImageview cropImageView;
    TextView useButton;

    String targetPath;
    String fromWhere;
    ClipRegionView cropRegion;

    Intent intent;
    ViewGroup rootView;

    String sourcePath;
    int clipWidth;
    int clipHeight;
    int targetWidth;
    int targetHeight;
    /**
     * True from startSave until onSaveResult, so repeated taps while a save runs do nothing.
     */
    boolean saving = false;
    /**
     * 0 means the default crop frame; any other value shows the SVG overlay, and 2 also takes the
     * default clip size from PetCropReginView.
     */
    int shapeType;

    int compressQuality;

    /**
     * Public and only used when set from outside; if set, it receives message -1 250 ms after the
     * image is shown.
     */
    public Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_crop);
        // Without a target path the activity closes and none of the views are set up.
        if (!readIntentExtras())
            finish();
        else {
            rootView = (ViewGroup) findViewById(R.id.photocrop_rootview);
            useButton = (TextView) findViewById(R.id.use_photo);
            useButton.setOnClickListener(this);
            // Created in code and added to rootView only after LoadTask has produced a bitmap.
            cropImageView = new PortraitImageview(this);

            //初始化剪裁区域
            if (!isDefaultShape()) {
                SvgImageView temp = (SvgImageView) findViewById(R.id.pet_crop_reginView);
                temp.setVisibility(View.VISIBLE);
            }
            new LoadTask().execute();
        }
    }

    private boolean isDefaultShape() {
        return shapeType == 0;
    }

    private boolean readIntentExtras() {
        Intent intent = getIntent();
        this.intent = intent;
        fromWhere = intent.getStringExtra("PeakConstants.FromWhere");

        //剪切框的形状
        shapeType = intent.getIntExtra("PhotoConst.EDIT_MASK_SHAPE_TYPE", 0);
        boolean success = true;

        // By default the clip area is a square the width of the screen; shape 2 uses the region
        // view's own width and height instead.
        int defaultClipWidth = DeviceInfo.screenWidth;
        int defaultClipHeight = defaultClipWidth;
        if (shapeType == 2) {
            defaultClipWidth = PetCropReginView.getReginWidth();
            defaultClipHeight = PetCropReginView.getReginHeight();
        }

        sourcePath = intent.getStringExtra("PhotoConst.SINGLE_PHOTO_PATH");

        clipWidth = intent.getIntExtra("PhotoConst.CLIP_WIDTH", defaultClipWidth);
        clipHeight = intent.getIntExtra("PhotoConst.CLIP_HEIGHT", defaultClipHeight);
        // Output size defaults to 640 by 640 when the caller gives none.
        targetWidth = intent.getIntExtra("PhotoConst.TARGET_WIDTH", 640);
        targetHeight = intent.getIntExtra("PhotoConst.TARGET_HEIGHT", 640);
        targetPath = intent.getStringExtra("PhotoConst.TARGET_PATH");

        //判断是否是剪切模式
        if (targetPath == null)
            success = false;
        else {
            shapeType = intent.getIntExtra("PhotoConst.EDIT_MASK_SHAPE_TYPE", 0);
            // JPEG quality, 100 unless the caller passes one.
            compressQuality = intent.getIntExtra("PhotoConst.COMPRESS_QUALITY", 100);
        }

        return success;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.use_photo:
                // cropRegion stays null until the image has loaded, so the button does nothing
                // before that.
                if (cropRegion != null) {
                    startSave();
                }
                break;
        }
    }


    @Override
    public void onBackPressed() {
        finish();
        ActivityTransitionUtils.overrideTransition(this, true, false);
    }

    void startSave() {
        if (!saving) {
            saving = true;
            new SaveTask().execute();
        }
    }

    private class LoadTask extends AsyncTask<Void, Void, Bitmap> {
        private int errorType;

        @Override
        protected Bitmap doInBackground(Void... params) {
            Bitmap x = null;
            try {
                BitmapFactory.Options option = new BitmapFactory.Options();
                // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, halving decoded
                // memory.
                option.inPreferredConfig = Bitmap.Config.RGB_565;

                // 仅解码图片边界
                option.inJustDecodeBounds = true;
                // With inJustDecodeBounds set this pass fills only outWidth and outHeight, which
                // calculateInSampleSize reads.
                BitmapFactory.decodeFile(sourcePath, option);

                int maxWidth = 1280;
                int maxHeight = 1280;
                option.inSampleSize = calculateInSampleSize(option, maxWidth, maxHeight);

                option.inJustDecodeBounds = false;
                Bitmap bmp = BitmapFactory.decodeFile(sourcePath, option);

                x = creatBitmap(bmp);

            } catch (OutOfMemoryError e) {
                // errorType 1 is an OutOfMemoryError and 2 any other exception; if it is still 0
                // with a null result, the "image may be damaged" message is shown.
                errorType = 1;
            } catch (Exception e) {
                errorType = 2;
            }
            return x;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            showBitmap(result);
        }

        protected void showBitmap(Bitmap bitmap) {
            if (bitmap != null) {
                // The clip size is given to the image view before the bitmap and before the region
                // view that wraps it is built.
                cropImageView.setClipSize(clipWidth, clipHeight);
                cropImageView.setImageBitmap(bitmap);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                cropRegion = new ClipRegionView(PhotoCropActivity.this, cropImageView, targetWidth, targetHeight, shapeType);

                // The image view is added first, so the crop region is drawn on top of it.
                rootView.addView(cropImageView, lp);
                rootView.addView(cropRegion, lp);
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(-1, 250);
                }
            } else {
                if (errorType == 1)
                    Toast.makeText(PhotoCropActivity.this, "内存不足，加载失败", Toast.LENGTH_SHORT).show();
                else if (errorType == 2)
                    Toast.makeText(PhotoCropActivity.this, "图片加载失败", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(PhotoCropActivity.this, "图片加载失败，图片可能已损坏", Toast.LENGTH_SHORT).show();
                finish();
            }
        }

        /**
         * Halves the size until the larger rounded ratio to the limit drops below 2. For 4000x3000
         * against 1280: ratio 3 gives 2000x1500, ratio 2 gives 1000x750, and 4 is returned. For
         * 1500x1500 the ratio rounds to 1, so 1 is returned and the image is decoded above the
         * limit.
         */
        private int calculateInSampleSize(BitmapFactory.Options option, int reqWidth, int reqHeight) {
            int inSampleSize = 1;
            // A limit of 0 or -1 turns scaling off.
            if (reqWidth == 0 || reqHeight == 0 || reqWidth == -1 || reqHeight == -1)
                return inSampleSize;

            int height = option.outHeight;
            int width = option.outWidth;

            while (height > reqHeight || width > reqWidth) {
                final int heightRatio = Math.round((float) height / (float) reqHeight);
                final int widthRatio = Math.round((float) width / (float) reqWidth);
                int ratio = heightRatio > widthRatio ? heightRatio : widthRatio;

                if (ratio < 2)
                    break;
                else {
                    inSampleSize *= 2;
                    width /= 2;
                    height /= 2;
                }
            }

            return inSampleSize;
        }
    }

    private class SaveTask extends AsyncTask< Void, Integer, String >{
        @Override
        protected String doInBackground(Void... params) {
            return saveInBackground(params);
        }

        @Override
        protected void onPostExecute(String result) {
            onSaveResult(result);
        }

        protected String saveInBackground(Void... params) {
            //首先判断sdcard的空间
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getAbsolutePath());
            // One block or fewer free on external storage stops the save before any bitmap is
            // built.
            if (stat.getAvailableBlocks() <= 1)
                return "sdcardfull";

            Bitmap bitmap;
            try {
                bitmap = cropRegion.getBitmap();
            } catch (OutOfMemoryError e) {
                LogUtils.logMessage("PhotoCropActivity", e.getMessage());
                return "oom";
            }

            // saveBitmap returns null on failure, and onSaveResult reports that like an
            // out-of-memory error.
            return saveBitmap(bitmap);
        }

        protected void onSaveResult(String finishTag) {
            saving = false;
            // Only a real path leads on; the two failure tags and null keep the screen open so the
            // user can try again.
            if ("oom".equals(finishTag) || finishTag == null) {
                Toast.makeText(PhotoCropActivity.this, R.string.photo_oom, Toast.LENGTH_SHORT).show();
            } else if ("sdcardfull".equals(finishTag)) {
                Toast.makeText(PhotoCropActivity.this, R.string.photo_sdcard_full, Toast.LENGTH_SHORT).show();
            } else {
                // The extra holds a class name inside this package; the saved path is sent to it,
                // and this screen then closes.
                String toMainActivity = getIntent().getStringExtra("PeakConstants.FromWhere");
                Intent intent = new Intent();
                intent.setClassName(getPackageName(), toMainActivity);
                intent.putExtra("PhotoConst.SINGLE_PHOTO_PATH", finishTag);
                startActivity(intent);
                finish();
            }
        }

        private String saveBitmap(Bitmap bitmap) {
            String path = null;
            if (bitmap != null) {
                // The JPEG goes into targetPath plus ".tmp" first, and only after compress returns
                // is moveFile called with the target and temp paths. path is set only if no
                // IOException was thrown, so failures return null.
                String filePath = targetPath + ".tmp";
                File file = new File(filePath);
                FileOutputStream out = null;
                try {
                    if (!file.exists())
                        FileUtils.createFile(filePath);
                    out = new FileOutputStream(file);

                    bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, out);

                    BitmapUtils.moveFile(targetPath, filePath);
                    path = targetPath;

                } catch (IOException e) {
                    LogUtils.logException("PhotoCropActivity", "ioexception", e);
                } finally {
                    // Runs on both the success and the exception path, so the stream is always
                    // closed.
                    IoUtils.closeQuietly(out);
                }
            }

            return path;
        }
    }

    /*
     * 读取图片文件的旋转角度处理图片并返回处理后的图片
     */
    public Bitmap creatBitmap(Bitmap srcbitmap) {
        // Rotates about the bitmap's centre with filtering. With 0 degrees the same bitmap is
        // returned. If creating the rotated copy throws anything, the unrotated source is
        // returned, and the source is recycled only after a successful rotation.
        int degrees = ImageRotationUtils.getRotationDegrees(sourcePath);
        Bitmap bitmap = srcbitmap;
        if (degrees != 0) {
            Matrix m = new Matrix();
            m.setRotate(degrees, (float) srcbitmap.getWidth() / 2, (float) srcbitmap.getHeight() / 2);
            try {
                //生成旋转后的图像
                bitmap = Bitmap.createBitmap(srcbitmap, 0, 0, srcbitmap.getWidth(), srcbitmap.getHeight(), m, true);
            } catch (Throwable e) {
                return srcbitmap;
            }
            srcbitmap.recycle();
        }
        return bitmap;
    }

}
