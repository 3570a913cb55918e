/*
 * Draws a translucent dark mask over a PortraitImageview that leaves a centred circle or rectangle
 * clear, outlines it with a white border on a darker edge, and crops the image to that region.
 * Each onDraw asks the image view for the current clip size and centres that size in this view. A
 * shapeType of 0 cuts a circular hole into one path; any other value tiles eight rectangles around
 * the opening. getBitmap reuses the image view's matrix and restrict rect to render the framed
 * part of the image into a new bitmap of the size given at construction.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * 覆盖在图片上面的裁剪区域遮盖层
 */
public class ClipRegionView extends View {

	int clipWidth, clipHeight;
	final Rect clipRect = new Rect();

	final Paint overlayPaint = new Paint();

	Rect[] regionRects;
	Rect innerRect;
	private PortraitImageview portraitImageView;
	int bitmapWidth;
	int bitmapHeight;
	int shapeType; // 0, 圆形 其他、矩形

	/**
	 * Registers itself with the image view before keeping a reference to it; bitmapWidth and
	 * bitmapHeight set the size of the bitmap that getBitmap returns.
	 */
	public ClipRegionView(Context context, PortraitImageview imageView,
			int bitmapWidth, int bitmapHeight, int shapeType) {
		super(context);
		imageView.setRegionView(this);
		portraitImageView = imageView;
		this.bitmapWidth = bitmapWidth;
		this.bitmapHeight = bitmapHeight;
		this.shapeType = shapeType;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Without an image view the clip size keeps its previous value, which starts at 0 and
		// collapses the clear area to the centre point.
		if (portraitImageView != null) {
			clipWidth = portraitImageView.getClipWidth();
			clipHeight = portraitImageView.getClipHeight();
		}

		/** 将要截图的遮盖层中间的矩形区域坐标 */
		clipRect.left = (getWidth() - clipWidth) / 2;
		// Centres by halving sums and differences, e.g. a view width of 1080 and a clip width of
		// 600 give left 240 and right 840; integer division drops half a pixel when the difference
		// is odd.
		clipRect.right = (getWidth() + clipWidth) / 2;
		clipRect.top = (getHeight() - clipHeight) / 2;
		clipRect.bottom = (getHeight() + clipHeight) / 2;

		Path path;
		float clipRectYCenter;

		if (shapeType == 0) {

			/* 半透明黑色区域 */
			overlayPaint.setColor(0x66000000);
			overlayPaint.setStyle(Style.FILL);

			path = new Path();
			clipRectYCenter = clipRect.top + clipRect.height() * 0.5f;

			path.moveTo(getWidth(), clipRectYCenter);

			// The full circle is added with a negative sweep, so it winds against the outer
			// rectangle traced below, and that opposite winding keeps the circle unfilled.
			path.addArc(new RectF(clipRect.left, clipRect.top, clipRect.right,
					clipRect.bottom), 0, -360);

			path.moveTo(getWidth(), clipRectYCenter);
			path.lineTo(getWidth(), getHeight());
			path.lineTo(0, getHeight());
			path.lineTo(0, 0);
			path.lineTo(getWidth(), 0);

			path.moveTo(getWidth(), clipRectYCenter);
			path.close();

			canvas.drawPath(path, overlayPaint);

			/** 画裁剪的圆环 */
			overlayPaint.setAntiAlias(true);
			// The ring is stroked twice on the same circle: first a 5 px translucent dark pass,
			// then a 3 px white pass on top, which gives a white line with a dark edge. Swapping
			// the order would hide the white line. Paint state carries over to the next draw, so
			// the fill setup above resets style and colour each time.
			overlayPaint.setStyle(Style.STROKE);
			overlayPaint.setColor(0x4D000000);
			overlayPaint.setStrokeWidth(5);
			canvas.drawCircle(clipRect.left + clipRect.width() * 0.5f,
					clipRectYCenter, clipRect.width() * 0.5f, overlayPaint);

			/** 画裁剪的圆环 */
			overlayPaint.setColor(0xffffffff);
			overlayPaint.setStrokeWidth(3);
			canvas.drawCircle(clipRect.left + clipRect.width() * 0.5f,
					clipRectYCenter, clipRect.width() * 0.5f, overlayPaint);
		} else {
			// Three strips above, two beside and three below cover everything outside clipRect and
			// leave the clip area itself undrawn.
			regionRects = new Rect[] {
					// 上面
					new Rect(0, 0, clipRect.left, clipRect.top),
					new Rect(clipRect.left, 0, clipRect.right, clipRect.top),
					new Rect(clipRect.right, 0, getWidth(), clipRect.top),

					// 中间
					new Rect(0, clipRect.top, clipRect.left, clipRect.bottom),
					new Rect(clipRect.right, clipRect.top, getWidth(),
							clipRect.bottom),

					// 下面
					new Rect(0, clipRect.bottom, clipRect.left, getHeight()),
					new Rect(clipRect.left, clipRect.bottom, clipRect.right,
							getHeight()),
					new Rect(clipRect.right, clipRect.bottom, getWidth(),
							getHeight()),

			};

			/** 加上的是边框、边框大小 */
			innerRect = new Rect();
			// innerRect is clipRect grown by 2 px on every side, so the border strokes are centred
			// just outside the edge of the clear area.
			innerRect.set(clipRect);
			innerRect.left = innerRect.left - 2;
			innerRect.right = innerRect.right + 2;
			innerRect.top = innerRect.top - 2;
			innerRect.bottom = innerRect.bottom + 2;

			/* 半透明黑色区域 */
			overlayPaint.setColor(0x66000000);
			overlayPaint.setStyle(Style.FILL);
			for (int i = 0; i < regionRects.length; i++) {
				canvas.drawRect(regionRects[i], overlayPaint);
			}

			/** 画出矩形区域 */
			overlayPaint.setColor(Color.TRANSPARENT);
			canvas.drawRect(innerRect, overlayPaint);

			/** 画裁剪的边框 */
			overlayPaint.setStyle(Style.STROKE);
			overlayPaint.setStrokeWidth(5);
			overlayPaint.setColor(0x4D000000);
			canvas.drawRect(innerRect, overlayPaint);

			/** 画裁剪的边框 */
			overlayPaint.setStyle(Style.STROKE);
			overlayPaint.setStrokeWidth(3);
			overlayPaint.setColor(Color.WHITE);
			canvas.drawRect(innerRect, overlayPaint);
		}
	}

	public Bitmap getBitmap() {
		Matrix mat = portraitImageView.getImageViewMatrix();
		RectF restrictRect = portraitImageView.getRestrictRect();
		// Moves the restrict rect's top-left corner to the origin, then scales the rect to the
		// output size; e.g. a restrict rect 600 px wide with bitmapWidth 300 gives an x scale of
		// 0.5.
		mat.postTranslate(-restrictRect.left, -restrictRect.top);
		mat.postScale(bitmapWidth / restrictRect.width(), bitmapHeight
				/ restrictRect.height(), 0f, 0f);

		// RGB_565 stores no alpha channel, so the cropped bitmap is opaque.
		Bitmap bmp = Bitmap
				.createBitmap(bitmapWidth, bitmapHeight, Config.RGB_565);
		Bitmap bitmap = portraitImageView.getImageBitmap();
		// If the image view has no bitmap, the new blank bitmap is still returned.
		if (bmp != null && bitmap != null) {
			Canvas canvas = new Canvas(bmp);
			canvas.drawBitmap(bitmap, mat, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));
		}
		return bmp;
	}
}
