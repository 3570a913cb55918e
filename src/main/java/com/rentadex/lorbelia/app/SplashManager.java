/*
 * Keeps splash and banner-ad content ready for app start: refresh loads both cached server
 * responses from the common database, picks the items whose time window is open, prunes expired
 * ones, rewrites the cache, prefetches splash images and asks the server for updates. Replies
 * arrive through ResponseCallback, which posts tasks that merge or replace the cached responses
 * and record timestamps in preferences. Item windows are offsets from ts_local, while ts_server
 * and ts_server_banner are server stamps sent back with each request.
 */
package com.rentadex.lorbelia.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.cache.DiskCache;
import com.rentadex.lorbelia.cache.ImageCacheManager;
import com.rentadex.lorbelia.data.CommonDatabaseHelper;
import com.rentadex.lorbelia.engine.AppApi;
import com.rentadex.lorbelia.engine.AppCallback;
import com.rentadex.lorbelia.utils.DeviceInfo;
import com.rentadex.lorbelia.utils.LogUtils;
import com.rentadex.lorbelia.utils.PreferenceUtils;
import com.lorbelia.protocol.CMDProto;
import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.ErrProto;
import com.lorbelia.protocol.InterfaceProto;

import java.util.ArrayList;
import java.util.List;

public class SplashManager {

	/**
	 * Every server request goes through this loader; the callback is registered once in the
	 * constructor, so all replies reach ResponseCallback.
	 */
	protected AppApi dataLoader;
	/**
	 * The active splash item chosen by the last refresh; it stays set until the next refresh, even
	 * after a show-once item has been removed from the cache.
	 */
	protected CommonDataProto.SplashItem splashItem;

	protected SplashSchedule splashSchedule;
	protected AdSchedule adSchedule;
	/**
	 * Callers of getAdItems get this same list, which refresh and AdListUpdater clear and refill
	 * in place.
	 */
	protected List<CommonDataProto.ADItem> adItems;

	protected ResponseCallback responseCallback;

	protected static SplashManager instance = null;

	public synchronized static SplashManager getInstance() {
		if (instance == null) {
			instance = new SplashManager();
		}
		return instance;
	}

	protected SplashManager() {

		splashSchedule = new SplashSchedule();
		adSchedule = new AdSchedule();
		adItems = new ArrayList<CommonDataProto.ADItem>();

		responseCallback = new ResponseCallback();
		dataLoader = new AppApi();
		dataLoader.addCallback(responseCallback);
	}

	public synchronized void refresh() {

		InterfaceProto.GetSplashRsp splashRsp = (InterfaceProto.GetSplashRsp) loadCachedResponse(0);
		if (splashRsp != null) {
			// setResponse has to come first, because getActiveSplashItem and filterSplashResponse
			// both read the response stored in the schedule.
			splashSchedule.setResponse(splashRsp);
			splashItem = (CommonDataProto.SplashItem) splashSchedule.getActiveSplashItem();

			splashRsp = filterSplashResponse(splashRsp);
			saveResponse(CMDProto.APP_COMMAND.GetSplash.toString(), splashRsp);
		}

		// Runs even with no cached splash, since prefetchSplashImages returns early on null;
		// otherwise only images of unexpired items are fetched, because splashRsp now holds the
		// filtered response.
		prefetchSplashImages(splashRsp);

		scheduleBackgroundRefresh();

		InterfaceProto.GetADRsp adRsp = (InterfaceProto.GetADRsp) loadCachedResponse(1);
		if (adRsp != null) {
			adSchedule.setResponse(adRsp);
			adItems.clear();
			// Unlike the splash, where only the first active item is kept, every ad whose window
			// contains the current time is kept.
			adItems.addAll(adSchedule.getActiveAdItems());
			adRsp = filterAdResponse(adRsp);
			saveResponse(CMDProto.APP_COMMAND.GetADList.toString(), adRsp);
		}

		// Neither schedule overrides isValid, so both report true and the combined request is the
		// one sent.
		if (splashSchedule.isValid() && adSchedule.isValid()) {
			dataLoader.requestSplashAndAd(
					PreferenceUtils.getLong("ts_server", 0L),
					PreferenceUtils.getLong("ts_server_banner", 0L));
		} else {
			if (splashSchedule.isValid()) {
				dataLoader.requestSplash(
						PreferenceUtils.getLong("ts_server", 0L));
			}
			if (adSchedule.isValid()) {
				dataLoader.requestAd(
						PreferenceUtils.getLong("ts_server_banner", 0L));
			}
		}
	}

	public List<CommonDataProto.ADItem> getAdItems() {
		return adItems;
	}

	protected void scheduleBackgroundRefresh() {
		AppHandler.post(new SplashRefreshTask(this));
	}

	/**
	 * Returns null with no active item, the launcher icon while the image is not yet in the disk
	 * cache, and the cached bitmap otherwise; a show-once item is queued for removal from the
	 * cached response at the moment it is shown.
	 */
	public Drawable getSplashDrawable() {
		final Context context = BaseApplication.getContext();

		Drawable drawable = null;
		if (splashItem == null) {
			return null;
		}

		String url = splashItem.getImgInfo().getImgurl();
		if (!((DiskCache) ImageCacheManager.getInstance().getDiskCache()).contains(url)) {
			return context.getResources().getDrawable(R.drawable.ic_launcher);
		}

		if (splashItem.getOnlyOneTime()) {
			removeSplashItem(splashItem);
		}

		Bitmap bitmap = ImageCacheManager.getInstance().get(url);
		drawable = new BitmapDrawable(context.getResources(), bitmap);
		return drawable;
	}

	protected void removeSplashItem(final CommonDataProto.SplashItem item) {
		if (item == null) {
			return;
		}

		AppHandler.post(new SplashItemRemover(this, item));
	}

	/**
	 * Type 0 reads the cached splash response and type 1 the ad list, each stored under its
	 * command name; null means nothing is cached or the stored bytes fail to parse.
	 */
	protected GeneratedMessageV3 loadCachedResponse(int type) {
		GeneratedMessageV3 result = null;
		byte[] bytes;
		CommonDatabaseHelper database = CommonDatabaseHelper.getInstance();
		String command = CMDProto.APP_COMMAND.GetSplash.toString();
		if (1 == type) {
			command = CMDProto.APP_COMMAND.GetADList.toString();
		}
		bytes = database.getItem(command);
		if (bytes != null) {
			try {
				if (0 == type) {
					result = InterfaceProto.GetSplashRsp.parseFrom(bytes);
				} else {
					result = InterfaceProto.GetADRsp.parseFrom(bytes);
				}
			} catch (InvalidProtocolBufferException ex) {
				LogUtils.warn("SplashManager", "reloadSplash, parse GetSplashRsp ex.", ex);
				return null;
			}
		}
		return result;
	}

	/**
	 * Queues a download for each splash item whose image url is not yet in the disk cache;
	 * SplashImageListener stores each finished bitmap.
	 */
	protected void prefetchSplashImages(final InterfaceProto.GetSplashRsp splashRsp) {

		if (splashRsp == null) {
			return;
		}

		final DiskCache cache = (DiskCache) ImageCacheManager.getInstance().getDiskCache();
		if (cache == null) {
			return;
		}
		for (final CommonDataProto.SplashItem item : splashRsp.getSplashItemsList()) {

			if (cache.contains(item.getImgInfo().getImgurl())) {
				continue;
			}

			com.android.volley.Response.Listener<Bitmap> listener = new SplashImageListener(this, cache, item);

			// The error listener is null, so a failed download leaves the url uncached and the
			// next prefetch requests it again; images are scaled to the screen size and decoded as
			// RGB_565.
			com.android.volley.toolbox.ImageRequest request = new com.android.volley.toolbox.ImageRequest(item.getImgInfo().getImgurl(), listener,
					DeviceInfo.screenWidth, DeviceInfo.screenHeight, Bitmap.Config.RGB_565, null);

			VolleyQueues.getDiskCacheQueue().add(request);
		}
	}

	/**
	 * Stores the serialized message under the command name, the key loadCachedResponse reads back;
	 * a null response writes nothing.
	 */
	protected void saveResponse(String command, GeneratedMessageV3 response) {
		if (response != null) {
			CommonDatabaseHelper database = CommonDatabaseHelper.getInstance();
			database.saveItem(command, response.toByteArray());
		}
	}

	/**
	 * Rebuilds the response without the items the splash schedule reports as expired, so the
	 * schedule must hold this same response; the new message carries only the item list. Null or
	 * empty input is returned unchanged.
	 */
	protected InterfaceProto.GetSplashRsp filterSplashResponse(final InterfaceProto.GetSplashRsp splashRsp) {

		if (splashRsp == null) {
			return splashRsp;
		}
		final List<CommonDataProto.SplashItem> splashItems = splashRsp.getSplashItemsList();
		if (splashItems == null || splashItems.size() <= 0) {
			return splashRsp;
		}

		List<CommonDataProto.SplashItem> validItems = new ArrayList<CommonDataProto.SplashItem>();
		validItems.addAll(splashItems);

		List<CommonDataProto.SplashItem> oldItems = new ArrayList<CommonDataProto.SplashItem>();
		oldItems.addAll(splashSchedule.getExpiredItems());
		for (final CommonDataProto.SplashItem item : oldItems) {
			// Matching uses message equality, so an item is dropped only when all of its fields
			// equal an expired one.
			if (validItems.contains(item)) {
				validItems.remove(item);
			}
		}

		InterfaceProto.GetSplashRsp.Builder builder = InterfaceProto.GetSplashRsp.newBuilder();
		for (final CommonDataProto.SplashItem item : validItems) {
			builder.addSplashItems(item);
		}

		return builder.build();
	}

	/**
	 * Same pruning as filterSplashResponse, driven by the ad schedule's expired items.
	 */
	protected InterfaceProto.GetADRsp filterAdResponse(final InterfaceProto.GetADRsp adRsp) {

		if (adRsp == null) {
			return adRsp;
		}

		final List<CommonDataProto.ADItem> adItems = adRsp.getAdItemsList();
		if (adItems == null || adItems.size() <= 0) {
			return adRsp;
		}

		List<CommonDataProto.ADItem> validItems = new ArrayList<CommonDataProto.ADItem>();
		validItems.addAll(adItems);

		List<CommonDataProto.ADItem> oldItems = new ArrayList<CommonDataProto.ADItem>();
		oldItems.addAll(adSchedule.getExpiredItems());
		for (final CommonDataProto.ADItem item : oldItems) {
			if (validItems.contains(item)) {
				validItems.remove(item);
			}
		}

		InterfaceProto.GetADRsp.Builder builder = InterfaceProto.GetADRsp.newBuilder();
		for (final CommonDataProto.ADItem item : validItems) {
			builder.addAdItems(item);
		}

		return builder.build();
	}

	/**
	 * Base for both schedules: a source is valid unless a subclass says otherwise and reports no
	 * expired items, returning null.
	 */
	protected static abstract class ScheduleSource {
		public boolean isValid() {
			return true;
		}

		public List<? extends GeneratedMessageV3> getExpiredItems() {
			return null;
		}
	}

	protected static class SplashSchedule extends ScheduleSource {
		protected InterfaceProto.GetSplashRsp splashResponse;

		public void setResponse(InterfaceProto.GetSplashRsp response) {
			splashResponse = response;
		}

		/**
		 * Returns the first item whose window contains the current time, or null. Example:
		 * ts_local 1,000,000, start 0 and end 60,000 make the item active from 1,000,001 to
		 * 1,059,999 ms, as both bounds are exclusive.
		 */
		public GeneratedMessageV3 getActiveSplashItem() {
			if (splashResponse != null) {
				for (CommonDataProto.SplashItem item : splashResponse.getSplashItemsList()) {
					// item times are offsets from the locally stored sync time
					long start = PreferenceUtils.getLong("ts_local", 0L) + item.getStartTimeCD();
					long end = PreferenceUtils.getLong("ts_local", 0L) + item.getEndTimeCD();
					long cur = System.currentTimeMillis();
					if (cur > start && cur < end) {
						return item;
					}
				}
			}
			return null;
		}

		/**
		 * An item is expired only once the clock passes its end, so at exactly the end it is
		 * neither active nor expired.
		 */
		@Override
		public List<CommonDataProto.SplashItem> getExpiredItems() {
			List<CommonDataProto.SplashItem> result = new ArrayList<CommonDataProto.SplashItem>();
			if (splashResponse != null) {
				for (CommonDataProto.SplashItem item : splashResponse.getSplashItemsList()) {
					long end = PreferenceUtils.getLong("ts_local", 0L) + item.getEndTimeCD();
					long cur = System.currentTimeMillis();
					if (cur > end) {
						result.add(item);
					}
				}
			}
			return result;
		}
	}

	protected static class AdSchedule extends ScheduleSource {
		protected InterfaceProto.GetADRsp adResponse;

		public void setResponse(InterfaceProto.GetADRsp response) {
			adResponse = response;
		}

		/**
		 * Collects every ad item that passes the same exclusive window test as the splash
		 * schedule.
		 */
		public List<CommonDataProto.ADItem> getActiveAdItems() {
			List<CommonDataProto.ADItem> result = new ArrayList<CommonDataProto.ADItem>();
			if (adResponse != null) {
				for (CommonDataProto.ADItem item : adResponse.getAdItemsList()) {
					long start = PreferenceUtils.getLong("ts_local", 0L) + item.getStartTimeCD();
					long end = PreferenceUtils.getLong("ts_local", 0L) + item.getEndTimeCD();
					long cur = System.currentTimeMillis();
					if (cur > start && cur < end) {
						result.add(item);
					}
				}
			}
			return result;
		}

		@Override
		public List<CommonDataProto.ADItem> getExpiredItems() {
			List<CommonDataProto.ADItem> result = new ArrayList<CommonDataProto.ADItem>();
			if (adResponse != null) {
				for (CommonDataProto.ADItem item : adResponse.getAdItemsList()) {
					long end = PreferenceUtils.getLong("ts_local", 0L) + item.getEndTimeCD();
					long cur = System.currentTimeMillis();
					if (cur > end) {
						result.add(item);
					}
				}
			}
			return result;
		}
	}

	/**
	 * Success handlers parse the reply body and hand the work to posted tasks; failures are only
	 * logged or passed to the adapter.
	 */
	protected class ResponseCallback extends AppCallback.AppCallbackAdapter {
		public ResponseCallback() {
		}

		@Override
		public void onSplashSuccess(InterfaceProto.ResponseItem responseItem) {
			AppHandler.post(new SplashResponseHandler(this, responseItem));
		}

		@Override
		public void onSplashFail(int errorCode) {
			LogUtils.debug("SplashManager", "get splash fail, errorCode: " + errorCode);
		}

		@Override
		public void onAreaInfoSuccess(InterfaceProto.ResponseItem responseItem) {

			InterfaceProto.GetAreaInfoRsp response = null;
			try {
				response = InterfaceProto.GetAreaInfoRsp.parseFrom(responseItem.getBinBody());
			} catch (InvalidProtocolBufferException ex) {
				LogUtils.error("SplashManager", "onGetAreaInfoSuccess, parse ex.", ex);
			}

			if (response != null) {
				AppHandler.post(new AreaInfoUpdater(this, response));
			}
		}

		@Override
		public void onAreaInfoFail(int errorCode) {
			super.onAreaInfoFail(errorCode);
		}

		@Override
		public void onAdListSuccess(InterfaceProto.ResponseItem respItem) {
			super.onAdListSuccess(respItem);

			// Only successful results are handled; the banner timestamp is stored whenever the
			// body parses, but cached ads are replaced only when the reply has at least one item,
			// so an empty list keeps the current ads.
			if (respItem.getErr().getErrorCode() == ErrProto.APP_ERROR_CODE.AEC_SUCCESS) {
				InterfaceProto.GetADRsp response = null;
				try {
					response = InterfaceProto.GetADRsp.parseFrom(respItem.getBinBody());
				} catch (InvalidProtocolBufferException ex) {
					LogUtils.debug("SplashManager", "onGetAdListSuccess, parse bindata error" + ex.toString());
				}
				if (response != null) {
					PreferenceUtils.putLong("ts_server_banner", response.getLastUpdateTimestamp());
				}

				if (response != null && response.getAdItemsCount() > 0) {
					AppHandler.post(new AdListUpdater(this, response));
				}
			}
		}

		@Override
		public void onAdListFail(int errCode) {
			LogUtils.debug("SplashManager", "onGetAdListFail, errCode" + errCode);
		}
	}
}
