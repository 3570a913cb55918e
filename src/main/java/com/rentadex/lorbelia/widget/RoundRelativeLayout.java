/*
 * A RelativeLayout that paints its own background as a white rectangle with rounded corners. The
 * constructor's setWillNotDraw(false) is needed because a ViewGroup otherwise skips onDraw.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.rentadex.lorbelia.R;

public class RoundRelativeLayout extends RelativeLayout {

    private RectF rect = new RectF();
    private Path path = new Path();
    private Paint paint = new Paint();

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        // Paints the full rectangle in the app's transparent color before clipping.
        paint.setColor(getContext().getResources().getColor(R.color.transparent));

        //先画背景
        canvas.drawRect(rect, paint);
        path.reset();
        path.moveTo(0, 0);

        //设置圆角
        path.addRoundRect(rect, 15, 15, Path.Direction.CCW);
        path.close();
        // The clip holds for the rest of this onDraw, so the white fill and super.onDraw stay
        // within the rounded shape.
        canvas.clipPath(path);

        paint.setColor(Color.WHITE);
        canvas.drawRect(rect, paint);

        super.onDraw(canvas);
    }
}
