/*
 * Full-screen image gallery scene. It inflates its layout and wires a PreloadGallery to an
 * adapter, an optional page view and an optional progress view, then coordinates them with the
 * scene manager's animation manager. attachView must run first, because every other method uses
 * the gallery, adapter and views it sets. show and close either start a manager animation plus a
 * fade defined here, or call the inner listener directly. The manager relays start and end events
 * to that listener, which toggles gallery, page and progress visibility and at the end finishes
 * the activity or hides the scene.
 */
package com.rentadex.lorbelia.gallery;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.utils.AnimateUtils;
import com.rentadex.lorbelia.utils.ViscousFluidInterpolator;
import android.widget.AdapterView;
import com.rentadex.lorbelia.widget.Gallery;
import com.rentadex.lorbelia.widget.PreloadGallery;

public abstract class AbstractGalleryScene extends ImageScene implements AnimationLister,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, AdapterView.OnItemSelectedListener,
        Gallery.OnItemRotateListener, Gallery.OnScrollListener {
    protected PreloadGallery gallery;
    protected AbstractImageAdapter adapter;
    protected LinearLayout sceneView;
    View background;
    protected AbstractGalleryPageView pageView;
    protected AbstractProgressView progressView;
    protected int pageStyle;
    /**
     * The manager empties its listener list after every end event, so this listener must be added
     * again through prepareAnimation or registerAnimationListener before each animation whose
     * events it should get; close does this itself.
     */
    AnimationLister animationListener = new AnimationLister() {
        @Override
        public void onOpenStart() {
            // While the manager runs a rectangle animation, the gallery stays invisible until
            // onOpenEnd makes it visible again.
            if (sceneManager.getAnimationManager().rectAnimation) {
                gallery.setVisibility(View.INVISIBLE);
            }
            AbstractGalleryScene.this.onOpenStart();

            // Progress stays hidden during the transition and is shown again in onOpenEnd.
            if (progressView != null && progressView.isShow()) {
                progressView.hide();
            }
        }

        @Override
        public void onOpenEnd() {
            if (gallery.getVisibility() != View.VISIBLE) {
                gallery.setVisibility(View.VISIBLE);
            }
            AbstractGalleryScene.this.onOpenEnd();
            if (progressView != null && !progressView.isShow()) {
                progressView.show();
            }
        }

        @Override
        public void onCloseStart() {
            if (sceneManager.getAnimationManager().rectAnimation) {
                gallery.setVisibility(View.INVISIBLE);
            }
            if (pageView != null) {
                pageView.setVisibility(View.INVISIBLE);
            }
            if (progressView != null && progressView.isShow()) {
                progressView.hide();
            }
            AbstractGalleryScene.this.onCloseStart();
            gallery.reset();
        }

        @Override
        public void onCloseEnd() {
            AbstractGalleryScene.this.onCloseEnd();
            // If this is still the manager's current scene, closing it ends the activity;
            // otherwise another scene remains, so only this scene's view is hidden and the gallery
            // is made visible for later reuse.
            if (sceneManager.getCurrentScene() == AbstractGalleryScene.this) {
                activity.finish();
            } else {
                gallery.setVisibility(View.VISIBLE);
                hideView();
            }
        }
    };
    boolean closed = false;
    protected Activity activity;

    public AbstractGalleryScene(Activity activity) {
        this.activity = activity;
    }

    public boolean isPageEnabled() {
        return true;
    }

    protected boolean shouldAnimateOpen() {
        return true;
    }

    protected boolean shouldAnimateClose() {
        return true;
    }

    /**
     * Order matters here: the content view must be in the window before the ids are looked up
     * through the activity, and the adapter must get the progress view before the gallery gets the
     * adapter.
     */
    public void attachView(ViewGroup parent) {
        initViews();
        sceneView = createContentView();
        // A null parent adds the scene to the activity's content; otherwise it fills the given
        // container.
        if (parent == null) {
            activity.addContentView(sceneView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            parent.addView(sceneView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        setRootView((ViewGroup) sceneView.findViewById(R.id.root));
        // These are looked up through the activity rather than sceneView, so each resolves to the
        // first view with that id in the whole window.
        gallery = (PreloadGallery) activity.findViewById(R.id.gallery);
        background = activity.findViewById(R.id.background);
        pageView = createPageView(activity);
        if (pageView != null) {
            pageView.init(activity, this, pageStyle);
        }
        progressView = createProgressView();
        if (progressView != null) {
            progressView.attach(activity, this);
        }

        // When a progress view exists, the adapter forwards loading progress for its selected
        // index to it.
        adapter = createAdapter(activity);
        if (progressView != null) {
            adapter.setProgressView(progressView);
            progressView.show();
        }

        gallery.setAdapter(adapter);
        gallery.setRotateEnable(true);
        gallery.setSpacing(50);
        // The gallery opens on the index the adapter already holds.
        gallery.setSelection(adapter.getSelectedIndex());
        gallery.setOnItemSelectedListener(this);
        gallery.setOnItemClickListener(this);
        gallery.setOnItemLongClickListener(this);
        gallery.setOnItemRotateListener(this);
        gallery.setOnScollListener(this);
        gallery.setOnNoBlankListener(adapter);
    }

    public int getCurrentPosition() {
        return gallery.getSelectedItemPosition();
    }

    public Object getCurrentItem() {
        // The cast always holds, since AbstractImageAdapter implements AbstractImageListModel.
        return ((AbstractImageListModel) adapter).getItem(gallery.getSelectedItemPosition());
    }

    @Override
    public boolean isAnimating() {
        return sceneManager.getAnimationManager().isAnimating();
    }

    @Override
    public void showView() {
        sceneView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemRotate(View view, int originX, int originY) {
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping any item closes the scene.
        close();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only acts when a child view exists for the position.
        if (view != null) {
            if (pageView != null && isPageEnabled()) {
                pageView.bindItem(parent, position);
            }

            // The stored index decides which position's progress the adapter forwards.
            adapter.setSelectedIndex(position);
            // During an open or close animation the progress view stays hidden; the animation
            // listener shows it at onOpenEnd.
            if (!isAnimating()) {
                if (progressView != null) {
                    if (!progressView.isShow()) {
                        progressView.show();
                    }
                }
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onScrollStart(int pos) {
        // Scrolling hides the progress view and stops a running one; onScrollEnd shows it again.
        if (progressView == null) {
            return;
        }
        if (progressView.isShow()) {
            progressView.hide();
        }
        if (progressView.isStarted()) {
            progressView.stop();
        }
    }

    @Override
    public void onScrollEnd(int pos) {
        if (progressView != null && !progressView.isShow()) {
            progressView.show();
        }
    }

    protected LinearLayout createContentView() {
        return (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.gallery_scene, null);
    }

    protected abstract AbstractImageAdapter createAdapter(Context context);

    protected AbstractProgressView createProgressView() {
        return new GalleryProgressView();
    }

    protected AbstractGalleryPageView createPageView(Context context) {
        return new GalleryPageView();
    }

    public abstract void initViews();

    @Override
    public void hideView() {
        sceneView.setVisibility(View.INVISIBLE);
    }

    /**
     * hasAnimation is the result of startOpenAnimation. When it is true, the manager's animation
     * view reports the events and only the background fades in here. Otherwise the whole root
     * fades in, and this fade's listener forwards start and end to the manager and restores the
     * default duration.
     */
    @Override
    public void playOpenAnimation(boolean animation, boolean hasAnimation) {
        super.playOpenAnimation(animation, hasAnimation);
        // Clearing leftover animations lets the new fade start from alpha 0.
        if (background.getAnimation() != null) {
            background.clearAnimation();
        }
        if (gallery.getAnimation() != null) {
            gallery.clearAnimation();
        }
        AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
        alphaAnim.setInterpolator(new AccelerateInterpolator());
        alphaAnim.setDuration(sceneManager.getAnimationManager().getAnimationDuring());
        // fillAfter keeps the final alpha of 1 after the fade ends.
        alphaAnim.setFillAfter(true);
        if (hasAnimation) {
            background.startAnimation(alphaAnim);
        } else {
            alphaAnim.setAnimationListener(new AnimateUtils.AnimationAdapter() {
                @Override
                public void onAnimationStart(Animation animation) {
                    sceneManager.getAnimationManager().onOpenStart();
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    sceneManager.getAnimationManager().onOpenEnd();
                    sceneManager.getAnimationManager().resetAnimationDuring();
                }
            });
            getRootView().startAnimation(alphaAnim);
        }
    }

    /**
     * Mirrors the open case: a true hasAnimation means the manager's animation view reports close
     * events and only the background fades out. Otherwise the gallery fades and shrinks to half
     * size about the content's centre (a 1080x1920 content scales around 540, 960), and this set
     * forwards close events to the manager.
     */
    @Override
    public void playCloseAnimation(boolean animation, boolean hasAnimation) {
        super.playCloseAnimation(animation, hasAnimation);
        if (background.getAnimation() != null) {
            background.clearAnimation();
        }
        if (getRootView().getAnimation() != null) {
            getRootView().clearAnimation();
        }
        if (hasAnimation) {
            AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.0f);
            alphaAnim.setFillAfter(true);
            background.startAnimation(alphaAnim);
            alphaAnim.setDuration(sceneManager.getAnimationManager().getAnimationDuring());
        } else {
            AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.0f);
            alphaAnim.setInterpolator(new ViscousFluidInterpolator());
            alphaAnim.setDuration(sceneManager.getAnimationManager().getAnimationDuring());

            ScaleAnimation scaleAnim =
                    new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f, contentView.getWidth() / 2, contentView.getHeight() / 2);
            scaleAnim.setInterpolator(new DecelerateInterpolator());
            scaleAnim.setDuration(sceneManager.getAnimationManager().getAnimationDuring());

            AnimationSet animSet = new AnimationSet(true);
            // fillAfter leaves the gallery faded and half-sized after the end, until its animation
            // is cleared.
            animSet.setFillAfter(true);
            animSet.addAnimation(alphaAnim);
            animSet.addAnimation(scaleAnim);
            animSet.setAnimationListener(new AnimateUtils.AnimationAdapter() {
                @Override
                public void onAnimationStart(Animation animation) {
                    sceneManager.getAnimationManager().onCloseStart();
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    sceneManager.getAnimationManager().onCloseEnd();
                    sceneManager.getAnimationManager().resetAnimationDuring();
                }
            });

            // The background fades on its own with the plain alpha animation; only the set carries
            // the listener.
            background.startAnimation(alphaAnim);
            gallery.startAnimation(animSet);
        }
    }

    public void registerAnimationListener() {
        sceneManager.getAnimationManager().addListener(animationListener);
    }

    /**
     * This does the same as registerAnimationListener; addListener skips duplicates, so calling
     * both adds the listener once.
     */
    public void prepareAnimation() {
        sceneManager.getAnimationManager().addListener(animationListener);
    }

    /**
     * startOpenAnimation runs before playOpenAnimation and picks its branch; without an open
     * animation, the open-end handling runs at once, showing the gallery and the progress view.
     */
    public void show(boolean animated) {
        if (shouldAnimateOpen()) {
            playOpenAnimation(animated, sceneManager.getAnimationManager().startOpenAnimation());
        } else {
            animationListener.onOpenEnd();
        }
    }

    @Override
    public boolean close() {
        // The listener is registered first because the manager would otherwise not report this
        // close to the scene.
        prepareAnimation();
        if (shouldAnimateClose()) {
            playCloseAnimation(false, sceneManager.getAnimationManager().startCloseAnimation());
        } else {
            // Without an animation, the close-end handling runs directly and finishes the activity
            // if this is the current scene.
            animationListener.onCloseEnd();
        }
        return true;
    }

    /**
     * Empty hooks for subclasses; the inner listener calls them between its own visibility
     * changes.
     */
    @Override
    public void onOpenStart() {
    }

    @Override
    public void onOpenEnd() {
    }

    @Override
    public void onCloseStart() {
    }

    @Override
    public void onCloseEnd() {
    }
}
