/*
 * Draws its image under a translucent black layer with a hexagon-shaped hole punched through both.
 * The result is built once into an offscreen bitmap and kept behind a weak reference, so it is
 * rebuilt only after it has been collected or recycled. The static methods give the region's size
 * from the screen width.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.BaseApplication;
import com.rentadex.lorbelia.utils.DeviceInfo;

import java.lang.ref.WeakReference;

public class PetCropReginView extends SvgImageView {
	/**
	 * Log lines are tagged with BaseImageView's simple name.
	 */
	private static final String TAG = BaseImageView.class.getSimpleName();

	private WeakReference<Bitmap> cachedResult;
	private Bitmap sourceBitmap;
	private Bitmap hexagonMask;
	private Drawable overlayDrawable;
	private Xfermode srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    private Xfermode dstOutXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected Context context;

	public PetCropReginView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public PetCropReginView(Context context) {
		this(context, null);
	}

	public PetCropReginView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public static int getReginWidth() {
		return DeviceInfo.screenWidth;
	}

	public static int getReginHeight() {
		// The integer division happens before the float conversion, so an odd width loses half a
		// pixel.
		float halfWidth = DeviceInfo.screenWidth / 2;
		int dimension = BaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen.pet_photo_edit_radus_height);
		double sin = Math.sin(1.0471666666666668);
		// A 1080 px screen gives 540 / sin(1.0471666…) ≈ 623.55, which is doubled and truncated to
		// 1247, minus twice the dimension.
		return (int) ((float) (halfWidth / sin) * 2.0F) - dimension * 2;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!isInEditMode()) {
			int sc = 0;
            // The layer is restored in the finally block, so the early return and the error path
            // both leave the canvas balanced.
            sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.MATRIX_SAVE_FLAG |
                    Canvas.CLIP_SAVE_FLAG |
                    Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                    Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                    Canvas.CLIP_TO_LAYER_SAVE_FLAG);
			try {
				Bitmap result = (cachedResult != null) ? cachedResult.get() : null;
				if (result == null || result.isRecycled()) {
					Drawable drawable = getDrawable();
					if (drawable != null) {
						// A view of width or height 0 makes createBitmap throw, which the catch
						// below logs.
						result = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
						Canvas mCanvas = new Canvas(result);
						drawable.setBounds(0, 0, getWidth(), getHeight());
						drawable.draw(mCanvas);
                        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
							sourceBitmap = getBitmap();
						}
                        if (hexagonMask == null || hexagonMask.isRecycled()) {
                            // The mask is rendered once from the raw hexagon resource at the
                            // current view size and reused on later rebuilds.
                            hexagonMask = getSvgBitmap(context, getWidth(), getHeight(), R.raw.hexagonal);
						}
						if (overlayDrawable == null) {
							// A black layer at 0x66 alpha leaves the image at about 60%
							// brightness.
							overlayDrawable = new ColorDrawable(0x66000000);
							overlayDrawable.setBounds(0, 0, getWidth(), getHeight());
						}
						overlayDrawable.draw(mCanvas);
                        // cut the hexagon out of the dimmed overlay
                        paint.setXfermode(dstOutXfermode);
                        mCanvas.drawBitmap(this.hexagonMask, 0, 0, paint);
						cachedResult = new WeakReference<Bitmap>(result);
					}
				}
				if (result == null) {
					return;
				}
                // The shared paint still carries DST_OUT from the rebuild, and clearing it makes
                // the result draw normally.
                paint.setXfermode(null);
				canvas.drawBitmap(result, 0, 0, paint);
			} catch (Exception e) {
				System.gc();
				Log.e(TAG, String.format("Failed to draw, Id :: %s. Error occurred :: %s", getId(), e.toString()));
			} finally {
				canvas.restoreToCount(sc);
			}
		} else {
			// In the layout editor the plain parent drawing is used.
			super.onDraw(canvas);
		}
	}

}
