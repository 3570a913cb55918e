/*
 * Sets up a gallery screen on an Activity: attach builds the adapter, the transition helper and
 * the GalleryScene through overridable factories, settles on a container and adds a hidden
 * indicator view. Subclasses supply createController and createAdapter; the adapter must be made
 * first because the helper and controller both take it. The scene becomes the current layer, which
 * isReady and onActivityPaused inspect. getAdapter expects the scene's adapter to be a
 * GalleryAdapter2.
 */
package com.rentadex.lorbelia.gallery;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.rentadex.lorbelia.R;

/**
 * GalleryPresenter 用于自定义Gallery
 * 
 */
public abstract class GalleryPresenter {

	private boolean attached;

	private GalleryLayer currentLayer;

	private Activity activity;

	protected GalleryScene controller;

	/**
	 * 用于试图构建
	 */
	protected ItemSource adapter;

	AnimationListenerBase viewHelper;

	/**
	 * 容器
	 */
	ViewGroup container;

	public AnimationListenerBase getViewHelper() {
		return viewHelper;
	}

	public boolean hasTitleBar() {
		return false;
	}

	public void attach(Activity activity) {
		this.activity = activity;
		// Order matters: viewHelper and controller both receive this adapter.
		adapter = createAdapter(activity);
		viewHelper = createViewHelper(activity, adapter);
		// A controller that is already set is kept, so a second attach reuses it and does not call
		// setOwner again.
		if (controller == null) {
			controller = createController(activity, adapter);
			controller.setOwner(this);
		}

		// With a title bar the container is a full-screen overlay added to the activity; otherwise
		// the scene's own container is used after it attaches.
		if (hasTitleBar()) {
			container = createOverlayLayout();
		}

		if (controller != null) {
			controller.attach(container);
		}
		if (container == null) {
			container = controller.getContainer();
		}

		// The indicator view gets id 1000 and starts invisible.
		container.addView(createIndicatorView());
		currentLayer = controller;
	}

	public abstract GalleryScene createController(Activity activity,
			ItemSource adapter);

	public abstract ItemSource createAdapter(Activity activity);

	public View getTitleBar() {
		return controller.getContainer().findViewById(R.id.title_bar_root);
	}

	public GalleryLayer getCurrentLayer() {
		return currentLayer;
	}

	private void resetState(boolean animation) {
		controller.onShown();
		controller.enableListener();
		controller.animateVisibility(animation);
	}

	public GalleryAdapter2 getAdapter() {
		// Throws ClassCastException if the scene's adapter is not a GalleryAdapter2.
		return (GalleryAdapter2) controller.createAdapter(activity);
	}

	
	public void onActivityPaused(Activity activity) {
		// resetState runs at most once, on the first call while the scene is the current layer;
		// attached is set afterwards in every case.
		if (!attached && currentLayer == controller) {
			resetState(false);
		}
		attached = true;
	}

	/**
	 * @return 返回当前正在浏览的图片
	 */
	public ImageInfo getCurrentItem() {
		return (ImageInfo) controller.getSelectedItem();
	}


	public int getCurrentPosition() {
		return controller.getSelectedPosition();
	}

	public AnimationListenerBase createViewHelper(
			Activity activity, ItemSource adapter) {
		return new SceneTransition(activity,adapter);
	}

	public AnimationView createIndicatorView() {
		AnimationView intercept = new AnimationView(activity, null);
		intercept.setId(1000);
		intercept.setVisibility(View.INVISIBLE);
		return intercept;
	}

	public RelativeLayout createOverlayLayout() {
		RelativeLayout rl = new RelativeLayout(activity);
		activity.addContentView(rl, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		return rl;
	}

	public boolean isReady() {
		// Returns true whenever a current layer exists.
		if (currentLayer != null) {
			if (!getViewHelper().isRunning() && !currentLayer.isInteractive()) {
			}
			return true;
		}
		return false;
	}
}
