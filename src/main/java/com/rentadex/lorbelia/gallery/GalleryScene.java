/*
 * Layer that builds the gallery screen: attach inflates the scene layout, connects a
 * PreloadGallery to the adapter from createAdapter, and hooks up an optional GalleryCallback and
 * GalleryController. Selection, scroll and click events from the gallery come back here to move
 * the adapter's selected position and to reset, hide or show the controller. Show and hide go
 * through the owner's view helper: its onShow or onHide result decides which fade runs, and the
 * shared SceneStateListener receives start and end events once enableListener registers it.
 */
package com.rentadex.lorbelia.gallery;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.utils.SmoothInterpolator;
import android.widget.AdapterView;
import com.rentadex.lorbelia.widget.Gallery;
import com.rentadex.lorbelia.widget.PreloadGallery;

/**
 * A layer hosting a {@link PreloadGallery} which is backed by a {@link GalleryAdapter}.
 */
public abstract class GalleryScene extends GalleryLayer implements SceneLifecycleListener,
        AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        Gallery.OnItemRotateListener, Gallery.OnScrollListener {
    protected Activity activity;

    protected PreloadGallery gallery;

    protected GalleryAdapter adapter;

    // Callbacks
    protected GalleryCallback callback;

    /**
     * Passed to the callback's onImageOpen when the scene attaches.
     */
    protected int initialIndex;

    View background;

    protected LinearLayout sceneLayout;

    /**
     * Added to the owner's view helper by enableListener; it reacts to show and hide start and end
     * events for this scene.
     */
    SceneLifecycleListener lifecycleListener = new SceneStateListener(this);

    boolean pending = false;

    protected GalleryController controller;

    public GalleryScene(Activity activity) {
        this.activity = activity;
    }

    public boolean canNotify() {
        return true;
    }

    protected boolean canAnimate() {
        return true;
    }

    protected boolean canAnimateOut() {
        return true;
    }

    /**
     * setUp runs before anything is inflated or looked up.
     */
    public void attach(ViewGroup parent) {
        setUp();
        this.sceneLayout = createSceneLayout();

        // Attach the layout to parent, or to the activity's content if the parent is null.
        if (parent == null) {
            activity.addContentView(sceneLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            parent.addView(sceneLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Lookups happen after the layout is added; gallery and background are found through the
        // activity, so the layout must already be attached for findViewById to reach them.
        setContainer((ViewGroup) sceneLayout.findViewById(R.id.root));

        gallery = (PreloadGallery) activity.findViewById(R.id.gallery);
        background = activity.findViewById(R.id.background);
        callback = createItemTracker(activity);
        // Notify the callback of pager created.
        if (callback != null)
            callback.onImageOpen(activity, this, initialIndex);

        // The controller is attached before the adapter exists, then handed to the adapter and
        // reset; with a null controller the adapter keeps none and never forwards progress.
        controller = createController();
        if (controller != null)
            controller.attach(activity, this);
        // Create adapter and set to the gallery
        adapter = createAdapter(activity);
        if (controller != null) {
            adapter.setController(controller);
            controller.reset();
        }

        gallery.setAdapter(adapter);
        gallery.setRotateEnable(true);
        gallery.setSpacing(50);
        // Whatever position the adapter holds at this point becomes the first selection.
        gallery.setSelection(adapter.getSelectedPosition());
        gallery.setOnItemSelectedListener(this);
        gallery.setOnItemClickListener(this);
        gallery.setOnItemLongClickListener(this);
        gallery.setOnItemRotateListener(this);
        gallery.setOnScollListener(this);
        // The adapter itself handles the gallery's no-blank events.
        gallery.setOnNoBlankListener(adapter);
    }

    public int getSelectedPosition() {
        return gallery.getSelectedItemPosition();
    }

    public Object getSelectedItem() {
        return adapter.getGalleryItem(gallery.getSelectedItemPosition());
    }

    public boolean isAnimating() {
        // True while the view helper's transition is in progress; onItemSelected checks it so the
        // controller is not reset mid-transition.
        return owner.getViewHelper().isRunning();
    }

    @Override
    public void onHidden() {
        sceneLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemRotate(View view, int state, int step) {
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return true;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap on any item starts the exit transition; the returned value is ignored.
        isInteractive();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Selections without a view are ignored. Otherwise the callback is told first, then the
        // adapter's selected position moves so controller updates follow the new item, and an idle
        // controller that is not showing is reset for it.
        if (view != null) {
            if (callback != null && canNotify()) {
                callback.onItemSelected(parent, position);
            }
            adapter.setSelectedPosition(position);
            if (!isAnimating() && controller != null && !controller.isShowing()) {
                controller.reset();
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> seleced) {
    }

    @Override
    public void onScrollStart(int state) {
        if (controller.isShowing())
            controller.hide();
        if (controller.isHidden())
            controller.show();
    }


    @Override
    public void onScrollEnd(int state) {
        // Once scrolling stops, a controller that is not showing is reset for the item now
        // selected.
        if (controller != null && !controller.isShowing())
            controller.reset();
    }

    protected LinearLayout createSceneLayout() {
        return (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.gallery_scene, null);
    }

    protected GalleryController createController() {
        return new LoadingProgressIndicator();
    }


    abstract protected GalleryAdapter createAdapter(Context context);

    protected GalleryCallback createItemTracker(Context context) {
        return new PageIndicator();
    }

    public abstract void setUp();

    @Override
    public void onShown() {
        sceneLayout.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onAnimateIn(boolean show, boolean dialog) {
        super.onAnimateIn(show, dialog);
        // Running animations on these views are cleared first so the new fade starts from its
        // beginning.
        if (background.getAnimation() != null) {
            background.clearAnimation();
        }
        if (gallery.getAnimation() != null) {
            gallery.clearAnimation();
        }
        // When dialog is true only the background fades in; otherwise the whole container fades in
        // and HideAnimationListenerStart reports show start and end to the view helper. fillAfter
        // keeps the final alpha once the animation ends.
        if (dialog) {
            AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
            alpha.setInterpolator(new AccelerateInterpolator());
            alpha.setDuration(owner.getViewHelper().getDuration());
            alpha.setFillAfter(true);
            background.startAnimation(alpha);
        } else {
            AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
            alpha.setInterpolator(new AccelerateInterpolator());
            alpha.setDuration(owner.getViewHelper().getDuration());

            alpha.setFillAfter(true);
            alpha.setAnimationListener(new HideAnimationListenerStart(this));

            getContainer().startAnimation(alpha);
        }
    }


    @Override
    public void onAnimateOut(boolean show, boolean dialog) {
        super.onAnimateOut(show, dialog);
        if (background.getAnimation() != null) {
            background.clearAnimation();
        }
        if (getContainer().getAnimation() != null) {
            getContainer().clearAnimation();
        }
        // When dialog is true only the background fades out. Otherwise the gallery fades while
        // shrinking to half size about the container's centre, the background fades alongside, and
        // HideAnimationListener reports hide start and end to the view helper.
        if (dialog) {
            AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
            alpha.setFillAfter(true);
            background.startAnimation(alpha);
            alpha.setDuration(owner.getViewHelper().getDuration());
        } else {
            AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
            alpha.setInterpolator(new SmoothInterpolator());
            alpha.setDuration(owner.getViewHelper().getDuration());

            // The pivot is the container's centre, e.g. a 1080x1920 container shrinks toward (540,
            // 960).
            ScaleAnimation scale = new ScaleAnimation(1, 0.5f, 1, 0.5f, container.getWidth() / 2,
                    container.getHeight() / 2);
            scale.setInterpolator(new DecelerateInterpolator());
            scale.setDuration(owner.getViewHelper().getDuration());

            AnimationSet set = new AnimationSet(true);
            set.setFillAfter(true);
            set.addAnimation(alpha);
            set.addAnimation(scale);
            set.setAnimationListener(new HideAnimationListener(this));
            AlphaAnimation backgroundAlpha = new AlphaAnimation(1.0f, 0.0f);
            backgroundAlpha.setInterpolator(new SmoothInterpolator());
            backgroundAlpha.setDuration(owner.getViewHelper().getDuration());
            backgroundAlpha.setFillAfter(true);
            background.startAnimation(backgroundAlpha);
            gallery.startAnimation(set);
        }
    }

    public void enableListener() {
        owner.getViewHelper().addListener(lifecycleListener);
    }

    public void disableListener() {
        owner.getViewHelper().addListener(lifecycleListener);
    }


    /**
     * The view helper's onShow result is passed as the dialog flag of onAnimateIn, so a true
     * result fades only the background; when canAnimate is false the show-end handling runs at
     * once with no animation.
     */
    public void animateVisibility(boolean showDialog) {
        if (canAnimate()) {
            boolean show = owner.getViewHelper().onShow();
            onAnimateIn(showDialog, show);
        } else {
            lifecycleListener.onShowEnd();
        }
    }

    /**
     * Starts the exit: the listener call runs first, then onHide's result becomes the dialog flag
     * of onAnimateOut; without an exit animation the hide-end handling runs directly, which may
     * finish the activity. Always returns true.
     */
    @Override
    public boolean isInteractive() {
        disableListener();
        if (canAnimateOut()) {
            boolean show = owner.getViewHelper().onHide();
            onAnimateOut(false, show);
        } else {
            lifecycleListener.onHideEnd();
        }
        return true;
    }

    // empty body for children;
    @Override
    public void onShowStart() {
    }

    @Override
    public void onShowEnd() {
    }

    @Override
    public void onHideStart() {
    }

    @Override
    public void onHideEnd() {
    }
}
