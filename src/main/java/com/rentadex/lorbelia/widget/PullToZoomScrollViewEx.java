/*
 * Builds a scroll view whose top header grows as the user pulls down and shrinks back on release.
 * handleStyledAttributes assembles a vertical column, made of a FrameLayout holding the zoom and
 * header views followed by an optional inflated content view, and places it inside the
 * NotifyingScrollView from createRootView. The base class calls pullHeaderToZoom with the pull
 * distance and smoothScrollToTop on release. The latter starts ScalingRunnable, which shrinks the
 * header to headerHeight over 200 ms by reposting itself. headerHeight comes from
 * setHeaderLayoutParams, or else from the first layout.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.rentadex.lorbelia.R;

public class PullToZoomScrollViewEx extends PullToZoomBase {

    static final String TAG = PullToZoomScrollViewEx.class.getSimpleName();
	
	/**
	 * Set only by setHeaderLayoutParams. Only then is the zoom view's own height resized together
	 * with the container.
	 */
	private boolean hasHeaderLayoutParams = false;
	private LinearLayout contentContainer;
	FrameLayout headerContainer;
	private View scrollContentView;
    private ScalingRunnable scalingRunnable = new ScalingRunnable();
    /**
     * Resting header height in pixels. It stays 0 until set explicitly or measured in onLayout.
     */
    int headerHeight;

    @Override
    protected View createRootView(Context context, AttributeSet attrs) {
        return createScrollView(context, attrs);
    }

    protected ScrollView createScrollView(Context context, AttributeSet attrs) {
        NotifyingScrollView scrollView = new NotifyingScrollView(context, attrs);
        scrollView.setId(R.id.scrollview);
        return scrollView;
    }

	public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
        // rootView is the view returned by createScrollView, so this cast needs that method to
        // keep returning a NotifyingScrollView.
        NotifyingScrollView scrollView = (NotifyingScrollView) rootView;
        ScrollViewChangedListener listener = new ScrollChangedListener(this);
        scrollView.setOnScrollViewChangedListener(listener);
	}

    @Override
    public void setHideHeader(boolean hide) {
        // Does nothing when the state is unchanged or before handleStyledAttributes has created
        // the container.
        if (hide != isHideHeader() && headerContainer != null) {
            super.setHideHeader(hide);
            if (hide) {
                headerContainer.setVisibility(View.GONE);
            } else {
                headerContainer.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Replaces any previous content view, and null is ignored. contentContainer must already
     * exist, so this works only after handleStyledAttributes.
     */
    public void setScrollContentView(View sv) {
		if (sv != null) {
			if (scrollContentView != null) {
				contentContainer.removeView(scrollContentView);
			}
			scrollContentView = sv;
			contentContainer.addView(scrollContentView);
		}
	}

    @Override
    public void setZoomView(View zoomView) {
        if (zoomView != null) {
            this.zoomView = zoomView;
            updateHeaderViews();
        }
    }

    @Override
    public void setHeaderView(View headView) {
        if (headView != null) {
            headerView = headView;
            updateHeaderViews();
        }
    }

	/**
	 * Re-adds the zoom view first and the header view second, so the header draws on top in the
	 * FrameLayout.
	 */
	private void updateHeaderViews() {
		if (headerContainer != null) {
			headerContainer.removeAllViews();
            if (zoomView != null) {
                headerContainer.addView(zoomView);
            }
            if (headerView != null) {
                headerContainer.addView(headerView);
            }
		}
	}
	
	@Override
	protected void pullHeaderToZoom(int newScrollValue) {
        Log.d(TAG, "pullHeaderToZoom --> newScrollValue = " + newScrollValue);
        Log.d(TAG, "pullHeaderToZoom --> mHeaderHeight = " + headerHeight);

		// A new pull cancels a running shrink so the two do not both set the height.
		if (scalingRunnable != null && !scalingRunnable.isFinished()) {
			scalingRunnable.stop();
		}

        ViewGroup.LayoutParams layoutParams = headerContainer.getLayoutParams();
        // Height is the pull distance plus the resting height; a pull of -120 with headerHeight
        // 300 gives 420.
        layoutParams.height = (Math.abs(newScrollValue) + headerHeight);
        headerContainer.setLayoutParams(layoutParams);
        if (hasHeaderLayoutParams) {
            ViewGroup.LayoutParams mhLayoutParams = zoomView.getLayoutParams();
            mhLayoutParams.height = (Math.abs(newScrollValue) + headerHeight);
            zoomView.setLayoutParams(mhLayoutParams);
        }
	}
	
	@Override
	protected void smoothScrollToTop() {
        Log.d(TAG, "smoothScrollToTop --> ");
        // Shrinks back over 200 ms, measured in thread time.
        scalingRunnable.start(200L);
	}

	@Override
	protected boolean isReadyForPullStart() {
		ScrollView scrollView = (ScrollView) rootView;
		// Zoom pulls are allowed only when the scroll view is at its very top.
		return scrollView.getScrollY() == 0;
	}
	
	@Override
	public void handleStyledAttributes(TypedArray a) {

		contentContainer = new LinearLayout(getContext());
		contentContainer.setOrientation(LinearLayout.VERTICAL);
		
		headerContainer = new FrameLayout(getContext());
		
        if (zoomView != null) {
            headerContainer.addView(zoomView);
        }
        if (headerView != null) {
            headerContainer.addView(headerView);
        }
		
		// Index 1 holds a content layout resource id, where 0 means none.
		int mContentResId = a.getResourceId(1, 0);
		if (mContentResId > 0) {
			scrollContentView = LayoutInflater.from(getContext()).inflate(mContentResId, null, false);
		}
		
		contentContainer.addView(headerContainer);
		if (scrollContentView != null) {
			contentContainer.addView(scrollContentView);
		}
		
		// Without clipping, children may draw past their parents' bounds while the header is
		// resized.
		contentContainer.setClipChildren(false);
		headerContainer.setClipChildren(false);

        ScrollView scrollView = (ScrollView) rootView;
        scrollView.addView(contentContainer);
	}
	
	public void setHeaderLayoutParams(LinearLayout.LayoutParams params) {
		if (headerContainer != null) {
			headerContainer.setLayoutParams(params);
			// The given height becomes the resting height that pulls and shrinks scale from.
			headerHeight = params.height;
			hasHeaderLayoutParams = true;
		}
	}

    @Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        Log.d(TAG, "onLayout --> ");
		// Measured once, and only if no height was set and a zoom view exists.
		if (headerHeight == 0 && zoomView != null) {
			headerHeight = headerContainer.getHeight();
		}
	}

    /**
     * Animates the header from its current height back to headerHeight, one step per post.
     */
    class ScalingRunnable implements Runnable {
        protected long duration;
        protected boolean finished = true;
        protected float startScale;
        protected long startTime;

        public void stop() {
            finished = true;
        }

        public boolean isFinished() {
            return finished;
        }

        @Override
        public void run() {
            // Runs only while active and while the start height exceeded the resting height.
            if (zoomView != null && !finished && startScale > 1.0D) {
                // f1 is the elapsed fraction of the duration, and f2 eases from startScale toward
                // 1. With startScale 1.4 and an interpolation of 0.5, f2 is 1.2, so a 300 px
                // header becomes 360.
                float f1 = ((float) SystemClock.currentThreadTimeMillis() - startTime) / duration;
                float f2 = startScale - (startScale - 1.0F) * PullToZoomScrollViewEx.zoomInterpolator.getInterpolation(f1);
                ViewGroup.LayoutParams layoutParams = headerContainer.getLayoutParams();

                Log.d(TAG, "ScalingRunnable --> f2 = " + f2);
                if (f2 > 1.0D) {
                    layoutParams.height = ((int) (headerHeight * f2));
                    headerContainer.setLayoutParams(layoutParams);
                    if(hasHeaderLayoutParams) {
                        ViewGroup.LayoutParams mhLayoutParams = zoomView.getLayoutParams();
                        mhLayoutParams.height = ((int) (f2 * headerHeight));
                        zoomView.setLayoutParams(mhLayoutParams);
                    }
                    post(this);
                    return;
                }
                // Once the scale reaches 1 the loop stops without reposting.
                finished = true;
            }
        }

        public void start(long duration) {
            if (zoomView != null) {
                startTime = SystemClock.currentThreadTimeMillis();
                this.duration = duration;
                // Scale is the header's bottom over its resting height; a bottom of 420 with a
                // height of 300 gives 1.4.
                startScale = ((float) headerContainer.getBottom() / headerHeight);
                finished = false;
                post(this);
            }
        }
    }

    /**
     * A ScrollView that reports each scroll change to at most one listener after its own handling.
     */
    protected class NotifyingScrollView extends ScrollView {

        private ScrollViewChangedListener listener;

        public NotifyingScrollView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setOnScrollViewChangedListener(ScrollViewChangedListener listener) {
            this.listener = listener;
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);

            if (listener != null) {
                listener.onInternalScrollChanged(l, t, oldl, oldt);
            }
        }
    }

    protected interface ScrollViewChangedListener {
        void onInternalScrollChanged(int l, int t, int oldl, int oldt);
    }
	

	/**
	 * Quintic ease-out shared by all instances and used only by ScalingRunnable.
	 */
	private static final Interpolator zoomInterpolator = new QuinticEaseOutInterpolator();
    
}
