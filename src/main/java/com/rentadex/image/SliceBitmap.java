package com.rentadex.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * A bitmap too large to draw in one piece (beyond the largest texture a GPU takes), cut into
 * tiles of at most SLICE_SIZE pixels a side. The tiles are copies, so the source may be recycled.
 */
public class SliceBitmap {

    static final int SLICE_SIZE = 2048;

    final int width;
    final int height;
    private final int columns;
    private final int rows;
    private final Bitmap[] slices;

    public SliceBitmap(Bitmap bitmap) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        columns = (width + SLICE_SIZE - 1) / SLICE_SIZE;
        rows = (height + SLICE_SIZE - 1) / SLICE_SIZE;
        slices = new Bitmap[columns * rows];
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                int x = column * SLICE_SIZE;
                int y = row * SLICE_SIZE;
                slices[row * columns + column] = Bitmap.createBitmap(bitmap, x, y,
                        Math.min(SLICE_SIZE, width - x), Math.min(SLICE_SIZE, height - y));
            }
        }
    }

    static boolean needSlice(Bitmap bitmap) {
        return bitmap.getWidth() > SLICE_SIZE || bitmap.getHeight() > SLICE_SIZE;
    }

    public int getByteCount() {
        int count = 0;
        for (Bitmap slice : slices) {
            count += Utils.sizeInBytes(slice);
        }
        return count;
    }

    /**
     * Draws all tiles, the whole image scaled into bounds.
     */
    void draw(Canvas canvas, Rect bounds, Paint paint) {
        int save = canvas.save();
        canvas.translate(bounds.left, bounds.top);
        canvas.scale((float) bounds.width() / width, (float) bounds.height() / height);
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                canvas.drawBitmap(slices[row * columns + column], column * SLICE_SIZE,
                        row * SLICE_SIZE, paint);
            }
        }
        canvas.restoreToCount(save);
    }
}
