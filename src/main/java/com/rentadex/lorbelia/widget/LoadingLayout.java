/*
 * Builds one loading layout: the constructor inflates a horizontal or vertical layout into this
 * frame, sets the content gravity and the three labels from the mode, applies any styled colours
 * and background, picks an image and ends with reset(). The final state methods each set the label
 * and then either drive the image as an AnimationDrawable or call the matching abstract hook.
 * Which of the two happens is fixed by useIntrinsicAnimation, which only setLoadingDrawable sets,
 * so the drawable must be set before any state method runs, as the constructor does.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentadex.lorbelia.R;

/**
 * The header or footer of a PullToRefreshBase: an image, a spinner and a label that change as it
 * is pulled, passes the release point and refreshes. Subclasses animate the image.
 */
public abstract class LoadingLayout extends FrameLayout implements PullLoadingLayout {

    static final Interpolator ANIMATION_INTERPOLATOR = new LinearInterpolator();

    private final FrameLayout innerLayout;
    protected final ImageView imageView;
    protected final ProgressBar progressView;
    /**
     * True while the image is an AnimationDrawable; it switches every state change between
     * starting or stopping that drawable and calling the subclass hooks.
     */
    private boolean useIntrinsicAnimation;
    private final TextView headerText;
    private final TextView subHeaderText;
    protected final PullToRefreshBase.Mode mode;
    protected final PullToRefreshBase.Orientation scrollDirection;
    private CharSequence pullLabel;
    private CharSequence refreshingLabel;
    private CharSequence releaseLabel;

    public LoadingLayout(Context context, PullToRefreshBase.Mode mode,
            PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context);
        this.mode = mode;
        this.scrollDirection = scrollDirection;
        switch (scrollDirection) {
            case HORIZONTAL:
                LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header_horizontal, this);
                break;
            case VERTICAL:
            default:
                LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header_vertical, this);
                break;
        }
        // The inflated layout's root becomes innerLayout, so both layouts need a FrameLayout root
        // holding the text, progress, sub-text and image ids.
        innerLayout = (FrameLayout) getChildAt(0);
        headerText = (TextView) innerLayout.findViewById(R.id.pull_to_refresh_text);
        progressView = (ProgressBar) innerLayout.findViewById(R.id.pull_to_refresh_progress);
        subHeaderText = (TextView) innerLayout.findViewById(R.id.pull_to_refresh_sub_text);
        imageView = (ImageView) innerLayout.findViewById(R.id.pull_to_refresh_image);

        // innerLayout is a child of this FrameLayout, so its params are FrameLayout params and
        // their gravity places the content inside the frame.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) innerLayout.getLayoutParams();
        // PULL_FROM_END gets TOP or LEFT and the bottom labels; every other mode falls to the
        // start case with BOTTOM or RIGHT and the plain labels.
        switch (mode) {
            case PULL_FROM_END:
                lp.gravity = scrollDirection == PullToRefreshBase.Orientation.VERTICAL ? Gravity.TOP : Gravity.LEFT;
                pullLabel = context.getString(R.string.pull_to_refresh_from_bottom_pull_label);
                refreshingLabel = context.getString(R.string.pull_to_refresh_from_bottom_refreshing_label);
                releaseLabel = context.getString(R.string.pull_to_refresh_from_bottom_release_label);
                break;
            case PULL_FROM_START:
            default:
                lp.gravity = scrollDirection == PullToRefreshBase.Orientation.VERTICAL ? Gravity.BOTTOM : Gravity.RIGHT;
                pullLabel = context.getString(R.string.pull_to_refresh_pull_label);
                refreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
                releaseLabel = context.getString(R.string.pull_to_refresh_release_label);
                break;
        }

        // Each styled value is applied only if the attribute is present and resolves to non-null;
        // otherwise the inflated layout's own look stays.
        if (attrs.hasValue(R.styleable.PullToRefresh_ptrHeaderBackground)) {
            Drawable background = attrs.getDrawable(R.styleable.PullToRefresh_ptrHeaderBackground);
            if (background != null) {
                setBackground(background);
            }
        }
        if (attrs.hasValue(R.styleable.PullToRefresh_ptrHeaderTextColor)) {
            ColorStateList colors = attrs.getColorStateList(R.styleable.PullToRefresh_ptrHeaderTextColor);
            if (colors != null) {
                headerText.setTextColor(colors);
            }
        }
        if (attrs.hasValue(R.styleable.PullToRefresh_ptrHeaderSubTextColor)) {
            ColorStateList colors = attrs.getColorStateList(R.styleable.PullToRefresh_ptrHeaderSubTextColor);
            if (colors != null) {
                subHeaderText.setTextColor(colors);
            }
        }

        // The end-specific drawable wins over the shared one; without either the default is used.
        Drawable imageDrawable = null;
        if (attrs.hasValue(R.styleable.PullToRefresh_ptrDrawable)) {
            imageDrawable = attrs.getDrawable(R.styleable.PullToRefresh_ptrDrawable);
        }
        // Any mode other than PULL_FROM_START reads the end attribute, so PULL_FROM_END with
        // ptrDrawable and ptrDrawableEnd both set ends with the end drawable.
        if (mode == PullToRefreshBase.Mode.PULL_FROM_START && attrs.hasValue(R.styleable.PullToRefresh_ptrDrawableStart)) {
            imageDrawable = attrs.getDrawable(R.styleable.PullToRefresh_ptrDrawableStart);
        } else if (mode != PullToRefreshBase.Mode.PULL_FROM_START && attrs.hasValue(R.styleable.PullToRefresh_ptrDrawableEnd)) {
            imageDrawable = attrs.getDrawable(R.styleable.PullToRefresh_ptrDrawableEnd);
        }
        // Also reached when an attribute was present but resolved to null; if the subclass returns
        // 0 as well, null is set and no intrinsic animation is used.
        if (imageDrawable == null && getDefaultDrawableResId() != 0) {
            imageDrawable = context.getResources().getDrawable(getDefaultDrawableResId());
        }
        // The drawable comes before reset() so the flag is known when reset() picks stop() or
        // onReset(); these hooks run inside the super constructor, before a subclass constructor
        // body.
        setLoadingDrawable(imageDrawable);
        reset();
    }

    /**
     * getLayoutParams() is null until params are set, for example by adding this view to a parent,
     * so calling this earlier throws; requestLayout() makes the new size take effect.
     */
    public final void setHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = height;
        requestLayout();
    }

    public final void setWidth(int width) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = width;
        requestLayout();
    }

    /** The size of the visible part along the pull direction. */
    public final int getContentSize() {
        // Measures innerLayout, not this frame, so the value stays the content's size while
        // setHeight or setWidth changes the frame; it is 0 before the first layout.
        switch (scrollDirection) {
            case HORIZONTAL:
                return innerLayout.getWidth();
            case VERTICAL:
            default:
                return innerLayout.getHeight();
        }
    }

    /**
     * Only VISIBLE children become INVISIBLE, so a GONE sub-text stays GONE and hidden views still
     * take their space.
     */
    public final void hideAllViews() {
        if (View.VISIBLE == headerText.getVisibility()) {
            headerText.setVisibility(View.INVISIBLE);
        }
        if (View.VISIBLE == progressView.getVisibility()) {
            progressView.setVisibility(View.INVISIBLE);
        }
        if (View.VISIBLE == imageView.getVisibility()) {
            imageView.setVisibility(View.INVISIBLE);
        }
        if (View.VISIBLE == subHeaderText.getVisibility()) {
            subHeaderText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Every INVISIBLE child of the four becomes VISIBLE, not only the ones hideAllViews hid.
     */
    public final void showInvisibleViews() {
        if (View.INVISIBLE == headerText.getVisibility()) {
            headerText.setVisibility(View.VISIBLE);
        }
        if (View.INVISIBLE == progressView.getVisibility()) {
            progressView.setVisibility(View.VISIBLE);
        }
        if (View.INVISIBLE == imageView.getVisibility()) {
            imageView.setVisibility(View.VISIBLE);
        }
        if (View.INVISIBLE == subHeaderText.getVisibility()) {
            subHeaderText.setVisibility(View.VISIBLE);
        }
    }

    /** scaleOfLayout: how far out the layout is, 1 at its full size. */
    public final void onPull(float scaleOfLayout) {
        // An animated drawable runs on its own, so the subclass never gets pull progress then.
        if (!useIntrinsicAnimation) {
            onPullProgress(scaleOfLayout);
        }
    }

    public final void pullToRefresh() {
        headerText.setText(pullLabel);
        onPullToRefresh();
    }

    public final void refreshing() {
        headerText.setText(refreshingLabel);
        // The cast holds because the flag is set from the same drawable in setLoadingDrawable.
        if (useIntrinsicAnimation) {
            ((AnimationDrawable) imageView.getDrawable()).start();
        } else {
            startLoadingAnimation();
        }
        // reset() brings the sub-text back if it still has text.
        subHeaderText.setVisibility(View.GONE);
    }

    public final void releaseToRefresh() {
        headerText.setText(releaseLabel);
        onReleaseToRefresh();
    }

    public final void reset() {
        headerText.setText(pullLabel);
        // The image is forced visible whatever the previous state left it as.
        imageView.setVisibility(View.VISIBLE);
        if (useIntrinsicAnimation) {
            ((AnimationDrawable) imageView.getDrawable()).stop();
        } else {
            onReset();
        }
        // Visibility follows the text currently held, so whatever setLastUpdatedLabel stored last
        // decides it.
        if (TextUtils.isEmpty(subHeaderText.getText())) {
            subHeaderText.setVisibility(View.GONE);
        } else {
            subHeaderText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        // An empty label hides the view but keeps the old text: after "x" then "", reset() shows
        // "x" again.
        if (TextUtils.isEmpty(label)) {
            subHeaderText.setVisibility(View.GONE);
        } else {
            subHeaderText.setText(label);
            subHeaderText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void setLoadingDrawable(Drawable imageDrawable) {
        imageView.setImageDrawable(imageDrawable);
        // Decides from the new drawable, so switching from an animated image to a plain one sends
        // later states to the hooks.
        useIntrinsicAnimation = (imageDrawable instanceof AnimationDrawable);
        onDrawableChanged(imageDrawable);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        // Only stored; the label changes on the next pullToRefresh() or reset(), not at once.
        this.pullLabel = pullLabel;
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    /** 0 when the layout has no default image. */
    protected abstract int getDefaultDrawableResId();

    /**
     * Called on every setLoadingDrawable, including from the constructor and with null.
     */
    protected abstract void onDrawableChanged(Drawable imageDrawable);

    protected abstract void onPullProgress(float scaleOfLayout);

    protected abstract void onPullToRefresh();

    /**
     * Runs in place of starting the drawable when the image is not an AnimationDrawable.
     */
    protected abstract void startLoadingAnimation();

    protected abstract void onReleaseToRefresh();

    /**
     * Called by reset() when the image is not animated, including once during construction.
     */
    protected abstract void onReset();
}
