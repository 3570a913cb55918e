/*
 * A vertical scroll view that, while it is scrolled to the top or bottom, shifts its single child
 * by a third of the finger movement and a separate ImageView by a sixth, then animates both back
 * on release. handleTouch saves the image's bounds on touch down and the child's bounds in
 * contentRect on the first pulled move; restoreViews returns both to those bounds. setImageView
 * must be called before any touch arrives, because touch down reads the image's bounds.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
    private static final String TAG = CustomScrollView.class.getName();
    private View contentView;
    private Rect contentRect = new Rect();
    private ImageView imageView;
    private int originTop;
    private int originBottom;
    private int currentTop;
    private int currentBottom;
    private float downY;
    private boolean hasMoved = false;
    private boolean canPull = false;

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (contentView != null) {
            handleTouch(ev);
        }
        return super.onTouchEvent(ev);
    }

    public void handleTouch(MotionEvent ev) {
        // getAction is not masked, so down and up events from extra fingers fall into default and
        // are ignored.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentTop = originTop = imageView.getTop();
                currentBottom = originBottom = imageView.getBottom();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                canPull = false;
                if (hasContentSnapshot()) {
                    restoreViews();
                } else {
                    hasMoved = false;
                    downY = 0;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float prevY = downY;
                float y = ev.getY();
                int diffY = (int) (y - prevY);
                // The first move after touch down has no previous y, so it only records a
                // baseline.
                if (!hasMoved) diffY = 0;
                // Upward drags are ignored while the image is at or above its start position.
                if (diffY < 0 && currentTop <= originTop) {
                    break;
                }
                checkScrollEdge();
                if (canPull) {
                    if (contentRect.isEmpty()) {
                        contentRect.set(
                                contentView.getLeft(),
                                contentView.getTop(),
                                contentView.getRight(),
                                contentView.getBottom());
                    }
                    // Integer division truncates toward zero: a move of -7 px shifts the child by
                    // -2 and the image by -1.
                    contentView.layout(contentView.getLeft(), contentView.getTop() + diffY / 3,
                            contentView.getRight(), contentView.getBottom() + diffY / 3);
                    currentTop += diffY / 6;
                    currentBottom += diffY / 6;
                    imageView.layout(imageView.getLeft(), currentTop, imageView.getRight(), currentBottom);
                }
                hasMoved = true;
                downY = y;
                break;
            default:
                break;
        }
    }

    public void restoreViews() {
        {
            //restore imageview
            TranslateAnimation ta = new TranslateAnimation(0, 0, currentTop - originTop, 0);
            ta.setDuration(200);
            imageView.startAnimation(ta);
            imageView.layout(imageView.getLeft(), originTop, imageView.getRight(), originBottom);
        }
        {
            //restore contentview
            TranslateAnimation ta = new TranslateAnimation(0, 0, contentView.getTop(), contentRect.top);
            ta.setDuration(200);
            contentView.startAnimation(ta);
            contentView.layout(contentRect.left, contentRect.top, contentRect.right, contentRect.bottom);
        }

        // Clearing the snapshot lets the next pull capture fresh bounds.
        contentRect.setEmpty();
        hasMoved = false;
        downY = 0;
    }

    public boolean hasContentSnapshot() {
        return !contentRect.isEmpty();
    }

    public void checkScrollEdge() {
        int scrollRange = contentView.getMeasuredHeight() - getHeight();
        int scrollY = getScrollY();
        // Example: content 3000 high in a 1920 view gives a range of 1080, so pulling is allowed
        // at scrollY 0 or 1080. Once set, canPull stays true until touch up or cancel.
        if (scrollY == 0 || scrollY == scrollRange) {
            canPull = true;
        }
    }
}
