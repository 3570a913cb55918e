/*
 * A vertical gallery drawn as a 3D wheel. For each child, getChildStaticTransformation derives a
 * rotation about the X axis, a depth shift, a skew, an alpha and an optional horizontal shift from
 * the distance between the child's centre and centerY. applyTransformation then turns these values
 * into the child's matrix through a shared Camera. centerY is refreshed on measure, layout and
 * size change, and onLayout also records the rectangle of the centre slot.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.animation.Transformation;

public class WheelView extends VerticalGallery {
    private static final int[] GRADIENT_COLORS = { 0xff111111, 0x00aaaaaa, 0x00aaaaaa };
    private Rect centerRect = new Rect();
    private GradientDrawable topGradient = null;
    private GradientDrawable bottomGradient = null;
    private Camera camera = new Camera();
    /**
     * Vertical centre of the padded content area in pixels; every per-child value is scaled by a
     * child's distance from it divided by it.
     */
    private int centerY = 0;
    private int maxRotationAngle = 80;
    /**
     * Depth applied to a child exactly at centerY, shrinking linearly to 0 at the top edge and at
     * twice centerY.
     */
    private int maxTranslateY = -80;
    private float maxSkew = -0.1f;
    private float itemScale = 0.8f;
    private float maxRotationX = -25;
    private boolean needTranslate = false;

    public WheelView(Context context) {
        super(context);
        initView(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        setVerticalScrollBarEnabled(false);
        setSlotInCenter(true);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setUnselectedAlpha(0.5f);
        setWillNotDraw(false);
        topGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, GRADIENT_COLORS);
        bottomGradient = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, GRADIENT_COLORS);
        setSoundEffectsEnabled(true);
        // Needed for the framework to call getChildStaticTransformation for each child.
        setStaticTransformationsEnabled(true);
        setChildrenDrawingOrderEnabled(true);
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // On screens of 160 dpi or less, the depth shift is halved to -40.
        if(metrics.densityDpi <= 160){
            maxTranslateY=-40;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_MOVE: {
                // keep the parent from intercepting while the wheel is dragged
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Lets the parent intercept touch events again once the gesture ends.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        centerY = getCenterOfCoverflow();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        centerY = getCenterOfCoverflow();
        int centerYOfGallery = getCenterOfGallery();
        View child = getChildAt(0);
        // Falls back to 50 pixels when there are no children; otherwise the first child's measured
        // height stands for every row.
        int itemHeight = 50;
        if (child != null) {
            itemHeight = child.getMeasuredHeight();
        }
        // Example: a gallery centre of 200 and an item height of 60 give a centre rectangle from
        // 170 to 230, spanning the width inside the padding.
        int top = centerYOfGallery - itemHeight / 2;
        centerRect.set(getPaddingLeft(), top, getWidth() - getPaddingRight(), top + itemHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        centerY = getCenterOfCoverflow();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void selectionChanged() {
        super.selectionChanged();
        playSoundEffect(SoundEffectConstants.CLICK);
    }

    private int getChildCenterY(View child) {
        return child.getTop() + child.getHeight() / 2;
    }

    private int getCenterOfCoverflow() {
        // Example: a height of 420 with 10 px of top and bottom padding gives (420-20)/2+10 = 210.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 2 + getPaddingTop();
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation transformation) {
        float angle = getRotationAngle(child);
        float translateY = getTranslateY(child);
        float skew = getSkew(child);
        // The value named scale is the horizontal shift and the one named alpha comes from
        // getItemScale; they are passed to applyTransformation's populize and alpha parameters.
        float scale = getRotationOffset(child);
        float alpha = getItemScale(child);
        // On two listed device models the values are computed but not applied, and true is still
        // returned.
        if (!(Build.MODEL.equals("Lenovo A318t") || Build.MODEL.equals("Lenovo A308t"))) {
            applyTransformation(child, transformation, angle, translateY, skew, alpha, scale);
        }
        return true;
    }

    private float getRotationAngle(View child) {
        // Calculate the rotation angle according to the position of center line
        int childCenterY = getChildCenterY(child);
        // Example: centerY 200 and a child centre of 100 give (200-100)/200*80 = 40 degrees; a
        // child centred at -50 would give 100, which is clamped to 80.
        float rotation = (centerY - childCenterY) / (float) centerY * maxRotationAngle;

        // make sure the angle is not out of limit
        if (rotation > maxRotationAngle) {
            rotation = maxRotationAngle;
        } else if (rotation < -maxRotationAngle) {
            rotation = -maxRotationAngle;
        }
        return rotation;
    }

    private float getTranslateY(View child) {
        int childCenterY = getChildCenterY(child);
        float tranlateY = maxTranslateY;
        if (childCenterY < centerY) {
            // Example with centerY 200 and maxTranslateY -80: a child centred at 100 gets -40, one
            // at 300 gets (400-300)/200*-80 = -40, and one exactly at 200 keeps -80.
            tranlateY = ((childCenterY / (float) centerY) * maxTranslateY);
        } else if (childCenterY > centerY) {
            tranlateY = (((centerY * 2 - childCenterY) / (float) centerY) * maxTranslateY);
        }
        return tranlateY;
    }

    private float getItemScale(View child) {
        // Used as the child's alpha: 0.8 at the centre, falling linearly to 0 at a distance of
        // centerY. A child 100 px from a centre of 200 gets 0.4, and values go negative further
        // out.
        return (1.0f - Math.abs(getChildCenterY(child) - centerY) / (float) centerY) * itemScale;
    }

    private float getSkew(View child) {
        int childCenterY = getChildCenterY(child);

        float q = 0;
        if (maxSkew == -0.1f) {
            // Example: centerY 200, a child at 100 and maxSkew -0.1 give -0.05; children below the
            // centre get a positive skew.
            q = ((centerY - childCenterY) / (float) centerY * maxSkew);
        } else {
            q = ((centerY - childCenterY) / (float) centerY * maxSkew);
        }
        return q;
    }

    private float getRotationOffset(View child) {
        int childCenterY = getChildCenterY(child);
        float q = 0f;
        if (needTranslate) {
            // Example with needTranslate set: a child 100 px from a centre of 200 shifts by
            // 0.5*-25 = -12.5 px; without the flag the shift is always 0.
            q = ((Math.abs(centerY - childCenterY)) / (float) centerY * maxRotationX);
        }
        return q;
    }

    private void applyTransformation(View child, Transformation t, float rotateAngle, float translateY, float skew,
            float alpha, float populize) {
        t.clear();
        t.setTransformationType(Transformation.TYPE_BOTH);
        Matrix matrix = t.getMatrix();
        int w = child.getWidth();
        int h = child.getHeight();
        final Camera camera = this.camera;
        // save and restore bracket this child's camera changes, so the shared Camera starts clean
        // for the next child.
        camera.save();
        camera.translate(0, 0, 100.0f);
        t.setAlpha(alpha);
        // On one listed device model the X rotation is skipped.
        if (!android.os.Build.MODEL.equals("HUAWEI Y325-T00")) {
            camera.rotateX(rotateAngle);
        }
        camera.translate(0.0f, 0.0f, translateY);
        camera.getMatrix(matrix);
        matrix.preSkew(skew, 0);
        matrix.preTranslate(populize, 0);
        // Moving the child's centre to the origin first and back afterwards makes the rotation and
        // skew pivot on that centre; with w 100 and h 40 the shifts are (-50,-20) and (50,20).
        matrix.preTranslate(-w / 2, -h / 2);
        matrix.postTranslate(w / 2, h / 2);
        camera.restore();
    }

    public void setmMaxRotationAngle(int mMaxRotationAngle) {
        this.maxRotationAngle = mMaxRotationAngle;
    }

    public void setmMaxSkew(float mMaxSkew) {
        this.maxSkew = mMaxSkew;
    }

    /**
     * Enables the horizontal shift from getRotationOffset; it is off by default.
     */
    public void setNeedTranslate(boolean needTranslate) {
        this.needTranslate = needTranslate;
    }

}
