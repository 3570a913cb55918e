/*
 * Runs one story post at a time through a singleton state machine. startPublish records a batch of
 * text and images, a handler task writes a compressed copy of each image, Volley uploads each
 * copy, and once every file has a remote id the story is sent through StoryEngine. The int state
 * is shared by all callbacks: 0 idle, 3 uploading, 4 sending the story, 1 done, 2 failed. Upload
 * callbacks, allFilesUploaded and publishIfReady hold the static lock while they read or change
 * the batch. After a failure, publishOrUpload retries, and reset clears the batch for a new post.
 */
package com.rentadex.lorbelia.app;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rentadex.lorbelia.app.ImageUploadRequest;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.engine.StoryEngine;
import com.rentadex.lorbelia.engine.StoryListener;
import com.rentadex.lorbelia.utils.AppConfig;
import com.rentadex.lorbelia.utils.CommonUtils;
import com.rentadex.lorbelia.utils.FileUtils;
import com.rentadex.lorbelia.utils.LogUtils;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.lorbelia.protocol.CommonDataProto.FeedInfo;
import com.lorbelia.protocol.CommonDataProto.FeedsList;
import com.lorbelia.protocol.CommonDataProto.ImgInfo;
import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto.ResponseItem;

import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PublishManager {

	/**
	 * Monitor guarding batch items and state in the upload callbacks; it is static, so every
	 * instance shares it.
	 */
	protected static final Object lock = new byte[1];

	protected StoryEngine storyRequester;

	protected static PublishManager sInstance;

	protected AddStoryListener addStoryListener;

	protected UploadBatch batch;

	/**
	 * Only 0, 1, 2, 3 and 4 are assigned: 3 while files upload, 4 while the story request is out,
	 * 1 after it succeeds, 2 after any failure, and 0 after reset.
	 */
	protected int state = 0;

	/**
	 * One image in a batch: the picked file, the compressed copy that gets uploaded, and the id
	 * the server returned. It counts as done only when uploaded is true and remoteId is non-empty.
	 */
	protected static class UploadItem {
		public boolean uploaded;
		public String sourcePath;
		public String cachePath;
		public String remoteId;
	}

	/**
	 * itemsByPath is keyed by cache path in insertion order, which fixes the order of ids sent
	 * with the story. imagePaths keeps every requested path, including ones with no file on disk.
	 */
	protected static class UploadBatch {
		public Map<String, UploadItem> itemsByPath;
		public List<String> imagePaths;
		public String content;
		public int type;
	}

	/**
	 * Registers the single AddStoryListener, so every addStory result comes back to this instance.
	 */
	protected PublishManager() {
		super();

		storyRequester = new StoryEngine();
		addStoryListener = new AddStoryListener();

		storyRequester.addCallback(addStoryListener);
	}

	public synchronized static PublishManager getInstance() {
		if (sInstance == null) {
			sInstance = new PublishManager();
		}

		return sInstance;
	}

	/**
	 * Builds a local preview of the pending story while it is uploading, posting or has failed,
	 * and returns null when idle or done. Each requested path becomes a file: URL used as both the
	 * full image and the thumb image, and a path whose URL can't be formed is skipped.
	 */
	public FeedsList buildFeedsList() {
		FeedsList.Builder builder;

		if (batch == null || state == 1 || state == 0) {
			return null;
		}

		builder = FeedsList.newBuilder();
		builder.setUserInfo(AccountManager.getInstance().getProfile().getUserBaseInfo());
		FeedInfo.Builder b2 = FeedInfo.newBuilder();
		b2.setContent(batch.content);

		ImgInfo.Builder b3 = ImgInfo.newBuilder();
		File file = null;
		// One ImgInfo builder is reused; each build() takes a snapshot, so later setImgurl calls
		// do not change images already added.
		for (String path : batch.imagePaths) {
			file = new File(path);
			try {
				b3.setImgurl(file.toURL().toString());
				b3.setThumbImgurl(file.toURL().toString());
				b2.addImgs(b3.build());
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		}

		b2.setCreateTime(System.currentTimeMillis());
		b2.setFeedId(-1);
		builder.setFeedInfo(b2);

		return builder.build();
	}

	/**
	 * Ignored when there are no images or while a batch is uploading or posting; a failed or
	 * finished batch is replaced. The caller's list is kept as is, not copied, and paths with no
	 * file get no upload item.
	 */
	public void startPublish(String content, List<String> imagePaths, int type) {
		if (imagePaths == null || imagePaths.isEmpty() || state == 3
				|| state == 4) {
			return;
		}

		UploadBatch newBatch = new UploadBatch();
		newBatch.content = (content == null ? "" : content);
		newBatch.type = type;
		newBatch.itemsByPath = new LinkedHashMap<String, UploadItem>();
		newBatch.imagePaths = imagePaths;
		this.batch = newBatch;
		this.state = 3;

		for (String imagePath : this.batch.imagePaths) {
			if (FileUtils.fileExists(imagePath)) {
				UploadItem uploadItem = new UploadItem();
				uploadItem.sourcePath = imagePath;
				// The name is the path's hash plus the uptime in ms, summed as a long: hash -5 at
				// uptime 1000 gives 995.jpg. Two equal paths handled in the same millisecond get
				// the same key, and the map keeps only the later item.
				uploadItem.cachePath = (FileUtils.getImageDir()
						+ File.separator
						+ (imagePath.hashCode() + SystemClock
								.elapsedRealtime()) + ".jpg");
				batch.itemsByPath.put(uploadItem.cachePath, uploadItem);
			}
		}

		// Compression and upload run later on the handler, so this returns with state 3 before any
		// file is written.
		this.scheduleFileSave();
	}

	/**
	 * Drops the batch and returns to state 0, the state in which buildFeedsList answers null.
	 */
	public synchronized void reset() {
		this.batch = null;
		this.state = 0;
	}

	/**
	 * Requires a batch. Posts the story if every file already has an id, otherwise re-sends only
	 * the files without one. Sets state 4 or 3 as startPublish's path does.
	 */
	public void publishOrUpload() {
		// Snapshot of the items in insertion order, so the ids match the order publishIfReady
		// would use.
		List<UploadItem> uploadItems = new ArrayList<UploadItem>(batch.itemsByPath.values());
		if (allFilesUploaded()) {
			List<String> uploadIds = new ArrayList<String>();
			for (UploadItem uploadItem : uploadItems) {
				uploadIds.add(uploadItem.remoteId);
			}
			state = 4;
			storyRequester.addStory(batch.content, uploadIds, batch.type);
		} else {
			state = 3;
			// Sends only the items that lack an id; files already written to the cache are not
			// compressed again.
			uploadPendingFiles();
		}
	}

	/**
	 * True after any upload or story failure, until the next startPublish or reset.
	 */
	public boolean isFailed() {
		return state == 2;
	}

	/**
	 * SaveFilesTask writes the compressed copies first and then calls uploadPendingFiles.
	 */
	protected void scheduleFileSave() {
		AppHandler.post(new SaveFilesTask(this));
	}

	/**
	 * Queues one Volley request for each item without an id. Each request's listeners are bound to
	 * that item's cache path so the reply finds its item, and the shared tag lets one cancelAll
	 * drop the rest of the batch.
	 */
	protected void uploadPendingFiles() {
		for (String cachePath : this.batch.itemsByPath.keySet()) {
			UploadItem uploadItem = batch.itemsByPath.get(cachePath);
			if (uploadItem.uploaded && !TextUtils.isEmpty(uploadItem.remoteId)) {
				continue;
			}

			String appendUrl = cachePath;
			ImageUploadRequest uploadRequest = new ImageUploadRequest(
					AppConfig.getUploadUrl(1), new UploadSuccessListener(cachePath),
					new UploadErrorListener(cachePath));
			File uploadFile = new File(cachePath);
			uploadRequest.addFile(uploadFile.getName(), appendUrl);
			uploadRequest.setTag("PublishManager");
			VolleyQueues.getUploadQueue().add(uploadRequest);
		}
	}

	/**
	 * True only if every item is uploaded with a non-empty id; an empty map answers true. Entering
	 * the lock again from publishIfReady works because Java monitors are reentrant.
	 */
	protected boolean allFilesUploaded() {
		synchronized (lock) {
			boolean uploaded = true;
			Collection<UploadItem> uploadItems = batch.itemsByPath.values();
			for (UploadItem uploadItem : uploadItems) {
				uploaded = uploadItem.uploaded
						&& !TextUtils.isEmpty(uploadItem.remoteId);
				if (!uploaded) {
					break;
				}
			}
			return uploaded;
		}
	}

	/**
	 * Sends the story when the batch is still uploading and every file has an id. Setting state 4
	 * inside the lock means a second success callback that gets here finds state 4 and does
	 * nothing, so addStory runs once.
	 */
	protected void publishIfReady() {
		LogUtils.debug("PublishManager", "uploadFeed, mState: " + state);
		synchronized (lock) {
			if (state == 3 && allFilesUploaded()) {
				List<String> uploadIds = new ArrayList<String>();

				StringBuilder idsStringBuilder = new StringBuilder();
				idsStringBuilder.append("[");
				// Ids go in the order of imagePaths, the order the items were put in.
				for (UploadItem uploadItem : batch.itemsByPath.values()) {
					uploadIds.add(uploadItem.remoteId);
					idsStringBuilder.append(uploadItem.remoteId).append(",");
				}
				idsStringBuilder.append("]");
				LogUtils.debug("PublishManager", "uploadFeed, upload ids: " + idsStringBuilder.toString());

				this.state = 4;
				storyRequester.addStory(batch.content, uploadIds, batch.type);
			}
		}
	}

	/**
	 * On AEC_SUCCESS it sets state 1 and shows a success toast, sends message 3010 and posts an
	 * account refresh. Any other code, and onAddStoryFail, set state 2, show a failure toast and
	 * send 3011, the same message every upload failure sends.
	 */
	protected class AddStoryListener extends StoryListener.StoryListenerAdapter {

		@Override
		public void onAddStorySuccess(ResponseItem response) {
			if (response.getErr().getErrorCode() == APP_ERROR_CODE.AEC_SUCCESS) {
				state = 1;
				ToastBuilder toastBuilder = ToastBuilder.createFromRes(
						BaseApplication.getContext(),
						2,
						R.string.story_pub_add_story_success,
						Toast.LENGTH_SHORT);
				toastBuilder.show();

				BaseApplication.dataStore
						.sendEmptyMessage(3010);

				AppHandler.post(new AccountRefreshRunnable(this));
			} else {
				state = 2;
				ToastBuilder toastBuilder = ToastBuilder.createWithRes(
						BaseApplication.getContext(),
						R.string.story_pub_add_story_fail, Toast.LENGTH_SHORT);
				toastBuilder.show();

				BaseApplication.dataStore
						.sendEmptyMessage(3011);
			}
		}

		@Override
		public void onAddStoryFail(int code) {
			state = 2;
			ToastBuilder toastBuilder = ToastBuilder.createWithRes(
					BaseApplication.getContext(),
					R.string.story_pub_add_story_fail, Toast.LENGTH_SHORT);
			toastBuilder.show();

			BaseApplication.dataStore
					.sendEmptyMessage(3011);
		}
	}

	/**
	 * Handles one file's upload reply. The id in second is kept only when parseUploadResult gives
	 * 0 in first, and a reply that arrives after the batch has failed is dropped.
	 */
	protected class UploadSuccessListener implements Response.Listener<byte[]> {

		protected String path;

		public UploadSuccessListener(String path) {
			super();
			this.path = path;
		}

		public void onResponse(byte[] response) {
			LogUtils.info("PublishManager",
					"upload file success: " + response + " | path: " + path);
			synchronized (lock) {
				if (state == 2) {
					return;
				}

				UploadItem uploadItem = batch.itemsByPath.get(path);
				Pair<Integer, String> result = CommonUtils
						.parseUploadResult(response);
				if (result.first == 0) {
					uploadItem.uploaded = true;
					uploadItem.remoteId = result.second;
				}

				// uploaded is still false here when the code was not 0, so the whole batch fails
				// and the other uploads are cancelled.
				if (!uploadItem.uploaded) {
					state = 2;
					BaseApplication.dataStore
							.sendEmptyMessage(3011);
					VolleyQueues.getUploadQueue().cancelAll("PublishManager");
				} else {
					// publishIfReady checks again under state 3, so the story is posted at most
					// once.
					if (allFilesUploaded())
						publishIfReady();
				}
			}
		}
	}

	/**
	 * A transport error on any file fails the batch and cancels every other tagged request;
	 * publishOrUpload can then resend only the files without an id.
	 */
	protected class UploadErrorListener implements Response.ErrorListener {

		protected String path;

		public UploadErrorListener(String path) {
			super();
			this.path = path;
		}

		public void onErrorResponse(VolleyError error) {
			LogUtils.info("PublishManager",
					"upload file error: " + error);
			synchronized (lock) {
				// 一张失败，全部失败
		          state = 2;
		          
		          VolleyQueues.getUploadQueue().cancelAll("PublishManager");
		          
		          BaseApplication.dataStore
				  .sendEmptyMessage(3011);
			}
		}
	}
}
