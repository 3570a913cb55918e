/*
 * A horizontal scroll view that, while it is scrolled to either end, shifts its single child by a
 * third of the finger movement and a separate ImageView by a sixth, then animates both back on
 * release. handleTouch saves the image's bounds on touch down and the child's bounds in
 * contentRect on the first pulled move; restoreViews puts both back at those bounds. setImageView
 * must be called before any touch arrives, because touch down reads the image's bounds.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

public class CustomHorizontalScrollView2 extends HorizontalScrollView {
    private View contentView;
    private Rect contentRect = new Rect();
    private ImageView imageView;
    private int originLeft;
    private int originRight;
    private int currentLeft;
    private int currentRight;
    private float downX;
    private boolean hasMoved = false;
    private boolean canPull = false;

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public CustomHorizontalScrollView2(Context context, AttributeSet attrs) {
        super(context, attrs);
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
                currentLeft = originLeft = imageView.getLeft();
                currentRight=originRight=imageView.getRight();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                canPull = false;
                if (hasContentSnapshot()) {
                    restoreViews();
                }
                hasMoved = false;
                downX = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float prevX = downX;
                float x = ev.getX();
                int diffX = (int) (x - prevX);
                // The first move after touch down has no previous x, so it only records a
                // baseline.
                if (!hasMoved) diffX = 0;
                // Leftward drags are ignored while the image is at or left of its start position.
                if (diffX < 0 && currentLeft <= originLeft) {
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
                    // Integer division truncates toward zero: a 10 px move shifts the child by 3
                    // and the image by 1, and a 5 px move shifts the image by 0.
                    contentView.layout(contentView.getLeft() + diffX / 3, contentView.getTop(),
                            contentView.getRight() + diffX / 3, contentView.getBottom());
                    currentLeft+=diffX/6;
                    currentRight+=diffX/6;
                    imageView.layout(currentLeft, imageView.getTop(), currentRight, imageView.getBottom());
                }
                hasMoved=true;
                downX = x;
                break;
            default:
                break;
        }
    }

    public void restoreViews() {
        {
            //restore imageview
            TranslateAnimation ta = new TranslateAnimation(currentLeft - originLeft, 0, 0, 0);
            ta.setDuration(200);
            imageView.startAnimation(ta);
            imageView.layout(originLeft, imageView.getTop(), originRight, imageView.getBottom());
        }
        {
            //restore contentview
            TranslateAnimation ta = new TranslateAnimation(contentView.getLeft(), contentRect.left, 0, 0);
            ta.setDuration(200);
            contentView.startAnimation(ta);
            contentView.layout(contentRect.left, contentRect.top, contentRect.right, contentRect.bottom);
        }

        // Clearing the snapshot lets the next pull capture fresh bounds.
        contentRect.setEmpty();
        hasMoved = false;
        downX = 0;
    }

    public boolean hasContentSnapshot() {
        return !contentRect.isEmpty();
    }

    public void checkScrollEdge() {
        int scrollRange = contentView.getMeasuredWidth() - getWidth();
        int scrollX = getScrollX();
        // Example: content 1500 wide in a 1080 view gives a range of 420, so pulling is allowed at
        // scrollX 0 or 420. Once set, canPull stays true until touch up or cancel.
        if (scrollX == 0 || scrollX == scrollRange) {
            canPull = true;
        }
    }
}
