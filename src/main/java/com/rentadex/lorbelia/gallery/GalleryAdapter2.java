/*
 * Turns a list of ImageData into ImageInfo items and builds one GalleryImageView per position,
 * picking the best local file to decode (getFile(4), then getFile(2)), or falling back to loading
 * thumbPath with the getFile(1) thumbnail as a placeholder. Decoders started by preloadView and
 * getView are kept in drawableCache by position, reused while their status is 1 and cancelled or
 * dropped by recycleView. previewGif keeps a single unsampled loader for one position in
 * previewDrawable and previewPosition, which releasePreview and recycleView clear together. Both
 * the view's callbacks and GalleryLoadListener report finished or failed loads and progress
 * through finishItem and the progress methods of GalleryAdapter.
 */
package com.rentadex.lorbelia.gallery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.rentadex.image.ImageLoader;
import com.rentadex.image.URLDrawableDownListener;
import com.rentadex.image.URLImageView;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.BaseApplication;
import com.rentadex.lorbelia.image.DefaultImageConfig;
import com.rentadex.lorbelia.utils.BitmapUtils;
import com.rentadex.lorbelia.utils.DisplayUtils;
import com.rentadex.lorbelia.utils.LogUtils;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter2 extends GalleryAdapter {

	/**
	 * One ImageInfo per ImageData, in input order; adapter positions index this list, and
	 * removeItem keeps drawableCache keys aligned with it.
	 */
	private List<ImageInfo> items;

	private int initialPosition;

	/**
	 * Decoders keyed by adapter position, put by preloadView and getView and removed by
	 * recycleView or removeItem.
	 */
	private SparseArray<ImageLoader> drawableCache = new SparseArray<ImageLoader>();

	private Context context;

	private int screenWidth;

	private int screenHeight;

	/**
	 * The one unsampled loader made by previewGif; previewPosition is its position, and -1 means
	 * none is held.
	 */
	private ImageLoader previewDrawable;

	private int previewPosition = -1;

	public GalleryAdapter2(Context context, List<ImageData> data, int initialPosition) {
		// A null or empty list is rejected, so the adapter starts with at least one item.
		if (data == null || data.isEmpty()) {
			throw new RuntimeException("Image info list is null");
		}
		this.context = context;
		items = new ArrayList<ImageInfo>(data.size());

		for (ImageData datum : data) {
			items.add(new ImageInfo(datum));
		}

		this.initialPosition = initialPosition;
		this.setSelectedPosition(initialPosition);
		// The screen size later bounds the decode size of the main image in getView.
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		screenHeight = context.getResources().getDisplayMetrics().heightPixels;
	}

	@Override
	public Object getItem(int position) {
		return getGalleryItem(position);
	}

	/**
	 * Keys above the removed index shift down by one so cached decoders still match their items:
	 * keys {0, 2, 3} with index 2 removed become {0, 2}, the old key 3 now stored under 2.
	 */
	public void removeItem(int index) {
		items.remove(index);
		drawableCache.remove(index);
		SparseArray<ImageLoader> shifted = new SparseArray<ImageLoader>();
		for (int i = 0; i < drawableCache.size(); i++) {
			int key = drawableCache.keyAt(i);
			shifted.put(key > index ? key - 1 : key, drawableCache.valueAt(i));
		}
		drawableCache = shifted;
	}

	@Override
	public GalleryItem getCurrentItem() {
		return getGalleryItem(getSelectedPosition());
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public GalleryItem getGalleryItem(int position) {
		return items.get(position);
	}

	@Override
	public void onViewRecycled(int position, View v, ViewGroup parent) {
		System.gc();
	}

	@Override
	public void releasePreview(int position, View v, ViewGroup parent, boolean animation) {

		// Only the position that owns the preview clears it; a loader is cancelled only while its
		// status is 0, but the reference is dropped either way.
		if (position == previewPosition) {
			if (previewDrawable != null && previewDrawable.getStatus() == 0) {
				previewDrawable.cancel(true);
			}
			previewDrawable = null;
			previewPosition = -1;
			LogUtils.info("GalleryAdapter", "(preview)destory rawDrawable, position: "
					+ position);
		}
	}

	/**
	 * Loads the unsampled version of a local image shown in a sampled form.
	 */
	@Override
	public void previewGif(int position, View v, ViewGroup parent) {
		// Runs only when the view shows a sampled ImageLoader and has no pending decoder; v must
		// be a DecodingImageView or the cast throws.
		GalleryAdapter.DecodingImageView view = (GalleryAdapter.DecodingImageView) v;
		Drawable current = view.getDrawable();
		ImageLoader pending = view.decoder;
		if (current instanceof ImageLoader && ((ImageLoader) current).isSampled() && pending == null) {
			URL url = ((ImageLoader) current).getURL();
			// Only local file URLs without a fragment qualify; the "#NOSAMPLE" fragment appended
			// below makes a preview URL fail this test, so a preview is never previewed again.
			if ("file".equals(url.getProtocol()) && url.getRef() == null) {
				ImageLoader raw;
				// A repeat call for the same position reuses the held loader instead of starting a
				// second load.
				if (position == previewPosition && previewDrawable != null) {
					raw = previewDrawable;
				} else {
					raw = ImageLoader.getDrawable(url.toString() + "#NOSAMPLE");
					raw.setTag(Integer.valueOf(2));
					raw.setFadeInImage(false);
					raw.setUseMemoryCache(false);
					previewDrawable = raw;
					previewPosition = position;
				}
				// A loader with status 1 is set at once with ignoreLayout raised around the swap;
				// any other status is registered as the view's decoding drawable and then started.
				if (raw.getStatus() == 1) {
					view.ignoreLayout = true;
					view.setImageDrawable(raw);
					view.ignoreLayout = false;
				} else {
					view.setDecodingDrawble(raw);
					raw.startDownload();
				}
			}
		}
	}

	@Override
	public View preloadView(int position, View v, ViewGroup parent) {
		// A cached loader is only restarted when its status is 3; other cached states are left
		// alone.
		ImageLoader drawable = drawableCache.get(position);
		if (drawable != null) {
			if (drawable.getStatus() == 3) {
				drawable.restartDownload();
			}
		} else {
			ImageInfo info = (ImageInfo) getGalleryItem(position);
			ImageData datum = info.data;
			// Items whose thumbPath is "I:E" get no loader here; getView shows the failure icon
			// for the same value.
			if (!"I:E".equals(datum.thumbPath)) {
				// When neither getFile(4) nor getFile(2) exists, the getFile(1) URI load is
				// started on its own and thumbPath is loaded into the view; nothing is cached, so
				// a later preload repeats this work.
				File file = datum.getFile(4);
				if (file == null) {
					file = datum.getFile(2);
					if (file == null) {
						File thumb = datum.getFile(1);
						if (thumb != null) {
							ImageLoader
									.getDrawable(datum.getUri(1),
											DefaultImageConfig.EMPTY_DRAWABLE, DisplayUtils.getFailedDrawable(context))
									.startDownload();
							ImageLoader imageLoader = ImageLoader
									.getDrawable(datum.thumbPath);
							imageLoader.startDownload();
							imageLoader.setTargetView((URLImageView) v);
						} else {
							ImageLoader imageLoader = ImageLoader
									.getDrawable(datum.thumbPath);
							imageLoader.setTargetView((URLImageView) v);
							imageLoader.startDownload();
						}
						return null;
					}
				}

				URL url = null;
				try {
					url = file.toURL();
				} catch (MalformedURLException e) {
					// won't happen
				}

				// Unlike getView, this overload gets no screen width and height; the loader is
				// cached so getView can reuse it once its status is 1.
				ImageLoader decoder = ImageLoader.getDrawable(
						url, DefaultImageConfig.EMPTY_DRAWABLE, DisplayUtils.getFailedDrawable(context), true);
				decoder.setFadeInImage(false);
				decoder.setTag(Integer.valueOf(1));
				decoder.setTargetView((URLImageView) v);
				decoder.startDownload();
				drawableCache.put(position, decoder);
			}
		}
		return null;
	}

	@Override
	public void recycleView(int position, View v, ViewGroup parent) {
		// A loader still at status 0 is cancelled before removal; the preview is cleared as well
		// if it belongs to this position.
		ImageLoader drawable = drawableCache.get(position);
		if (drawable != null) {
			if (drawable.getStatus() == 0) {
				drawable.cancel(true);
			}
			drawableCache.remove(position);
		}
		if (position == previewPosition) {
			if (previewDrawable != null && previewDrawable.getStatus() == 0) {
				previewDrawable.cancel(true);
			}
			previewDrawable = null;
			previewPosition = -1;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Only a new view is filled in; a non-null convertView is returned unchanged.
		if (convertView == null) {
			LogUtils.debug("GalleryAdapter", "GalleryAdapter.getView(): position=" + position);
			GalleryImageView v = new GalleryImageView(context);
			convertView = v;
			v.setAdjustViewBounds(true);
			ImageInfo info = (ImageInfo) getGalleryItem(position);
			ImageData datum = info.data;
			v.position = position;
			v.item = info;
			v.ignoreLayout = false;

			v.setURLDrawableDownListener(new GalleryLoadListener(position));

			ImageLoader cached = drawableCache.get(position);
			// A cached loader with status 1 is shown directly, and fullyLoaded is set only when
			// its URL string equals getUri(4).
			if (cached != null && cached.getStatus() == 1) {
				v.setImageDrawable(cached);
				String localUrl = datum.getUri(4);
				if ((cached.getURL().toString().equals(localUrl))) {
					v.fullyLoaded = true;
				}

				// -2 is the ImageInfo default, so EXIF rotation is read once and stored on the
				// item for later views of it.
				if (info.rotation == -2) {
					info.rotation = BitmapUtils.getExifRotation(cached.getURL().getFile());
				}
				applyRotationTags(v, cached, info.rotation);

			} else if ("I:E".equals(datum.thumbPath)) {
				v.setImageDrawable(BaseApplication.getInstance().getResources()
						.getDrawable(R.drawable.ic_image_fail));
				finishItem(position, false);

			} else {
				File largeFile = datum.getFile(4);
				File fileToLoad = largeFile;
				// fullyLoaded becomes true only when the getFile(4) file exists, even though
				// getFile(2) may be used instead.
				boolean fully = largeFile != null;
				if (fileToLoad == null) {
					fileToLoad = datum.getFile(2);
					if (fileToLoad == null) {
						File thumb = datum.getFile(1);
						// With a thumbnail on disk it serves as both placeholder and failure
						// drawable while thumbPath loads; the method returns early and caches
						// nothing.
						if (thumb != null) {
							Drawable d = Drawable.createFromPath(thumb.getAbsolutePath());
							applyToItem(position, info.progress / 100);
							ImageLoader imageLoader = ImageLoader.getDrawable(datum.thumbPath, d, d);
							imageLoader.startDownload();
							v.setImageDrawable(imageLoader);
						} else {
							applyToItem(position, info.progress / 100);

							ImageLoader imageLoader = ImageLoader
									.getDrawable(datum.thumbPath, DefaultImageConfig.DEFAULT_DRAWABLE, DisplayUtils
											.getFailedDrawable(context));
							imageLoader.startDownload();
							v.setImageDrawable(imageLoader);
						}
						return convertView;
					}
				}

				URL url = null;
				try {
					url = fileToLoad.toURL();
				} catch (MalformedURLException e) {
					// won't happen
				}

				// The decoder is bounded by the screen size and cached before its status is
				// checked.
				ImageLoader decoder = ImageLoader.getDrawable(
						url, screenWidth, screenHeight, DefaultImageConfig.EMPTY_DRAWABLE, DisplayUtils
								.getFailedDrawable(context), true);
				decoder.setFadeInImage(false);
				decoder.setTag(Integer.valueOf(1));
				drawableCache.put(position, decoder);

				int status = decoder.getStatus();
				// Status 1 reads rotation and falls through; 1, 2 and 3 all report finishItem,
				// true only for 1, so status 3 gives finishItem(position, false); other statuses
				// report nothing here.
				switch (status) {
				case 1:
					if (info.rotation == -2) {
						info.rotation = BitmapUtils.getExifRotation(fileToLoad.getAbsolutePath());
					}
					applyRotationTags(v, decoder, info.rotation);
					// falls through to report the finished state

				case 2:

				case 3:
					finishItem(position, decoder.getStatus() == 1);
				}
				v.setImageDrawable(decoder);
				v.fullyLoaded = fully;

				// The download starts after the drawable is set on the view, so the view's
				// callbacks see the load.
				decoder.startDownload();
			}

		}

		return convertView;
	}

	/**
	 * Carries the position and item it was built for and reports load results for that position.
	 */
	public class GalleryImageView extends GalleryAdapter.DecodingImageView {

		int position;

		boolean fullyLoaded = false;

		ImageInfo item;

		public GalleryImageView(Context context) {
			super(context);
		}

		@Override
		public void onDrawableSet(ImageLoader drawable) {
			// A URL with a fragment, as the "#NOSAMPLE" preview has, is swapped in with
			// ignoreLayout raised and no rotation change; any other drawable also fills in an
			// unknown rotation from the drawable.
			if (drawable.getURL().getRef() != null) {
				ignoreLayout = true;
				super.onDrawableSet(drawable);
				ignoreLayout = false;
				finishItem(position, true);
			} else {
				super.onDrawableSet(drawable);
				finishItem(position, true);
				if (item.rotation == -2) {
					item.rotation = drawable.getRotation();
				}
				applyRotationTags(this, drawable, item.rotation);
			}
		}

		@Override
		public void onLoadError(ImageLoader urlDrawable, Throwable cause) {
			super.onLoadError(urlDrawable, cause);
			finishItem(position, false);
		}
	}

	/**
	 * Holds the position it was created for, since load callbacks do not carry it.
	 */
	private class GalleryLoadListener extends URLDrawableDownListener.URLDrawableListener {

		int position;

		public GalleryLoadListener(int position) {
			super();
			this.position = position;
		}

		@Override
		public void onLoadSucceeded(View v, ImageLoader urlDrawable) {
			super.onLoadSucceeded(v, urlDrawable);
			finishItem(position, true);
			LogUtils.debug("GalleryAdapter", "onLoadSuccessed, url: " + urlDrawable.getURL());
		}

		@Override
		public void onLoadFailed(View v, ImageLoader urlDrawable, Throwable error) {
			super.onLoadFailed(v, urlDrawable, error);
			finishItem(position, false);
			LogUtils.debug("GalleryAdapter", "onLoadFailed, url: " + urlDrawable.getURL());
		}

		@Override
		public void onLoadProgressed(View v, ImageLoader urlDrawable, int percentage) {
			super.onLoadProgressed(v, urlDrawable, percentage);
			// The percentage is divided by 100 as an int, so 0 to 99 pass 0 and 100 passes 1.
			applyIfShown(position, percentage / 100);
			LogUtils.debug("GalleryAdapter", "onLoadProgressed, url: " + urlDrawable.getURL()
					+ " | progress: " + percentage);
		}

	}
}
