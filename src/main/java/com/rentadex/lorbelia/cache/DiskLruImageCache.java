/*
 * Implements Volley's image cache on disk with DiskLruCache, storing each bitmap as one compressed
 * file under the decimal hashCode of its key. putBitmap opens an editor, compresses the bitmap
 * into value slot 0, then commits or aborts. getBitmap opens a snapshot, decodes slot 0 and closes
 * the snapshot. If opening the cache fails, diskCache stays null, and the NullPointerException
 * handlers make reads miss, writes do nothing, containsKey return false and getCacheFolder return
 * null.
 */
package com.rentadex.lorbelia.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.toolbox.ImageLoader;
import com.jakewharton.disklrucache.DiskLruCache;
import com.rentadex.lorbelia.utils.ULog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DiskLruImageCache implements ImageLoader.ImageCache {

	private DiskLruCache diskCache;
	private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
	private int quality = 70;
	private static int bufferSize = 8192;

	public DiskLruImageCache(Context context, String diskCacheFolder,
			int diskCacheSize, Bitmap.CompressFormat compressFormat, int quality) {
		try {
			// App version 1 and one value per entry, so every stream below uses index 0;
			// diskCacheSize is the byte limit. Format and quality are set only after a successful
			// open, so on failure the JPEG/70 defaults remain.
			diskCache = DiskLruCache.open(toFile(diskCacheFolder), 1, 1,
					diskCacheSize);
			this.compressFormat = compressFormat;
			this.quality = quality;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private boolean writeBitmap(Bitmap bitmap, DiskLruCache.Editor editor)
			throws IOException, FileNotFoundException {

		OutputStream out = null;
		try {
			out = new BufferedOutputStream(editor.newOutputStream(0),
					bufferSize);
			// compress returns false when encoding fails, and the caller then aborts the edit
			// instead of committing.
			return bitmap.compress(compressFormat, quality, out);
		} finally {
			if (out != null) {
				// Closing in finally releases the file even when compress throws, but the caller
				// still has to commit or abort the editor.
				out.close();
			}
		}
	}
	
	public static File toFile(String file){
		String filePath = file;
		return new File(filePath);
	}

	@Override
	public void putBitmap(String key, Bitmap data) {
		DiskLruCache.Editor editor = null;
		try {
			// edit returns null while another edit on the same entry is open, and this write is
			// then skipped.
			editor = diskCache.edit(hashKeyForDisk(key));
			if (editor == null) {
				return;
			}

			if (writeBitmap(data, editor)) {
				diskCache.flush();
				editor.commit();
			} else {
				// Abort discards the partly written file so no broken image becomes readable.
				editor.abort();
			}
		} catch (IOException e) {
			// A failing abort is ignored, because the write has already failed.
			try {
				if (editor != null) {
					editor.abort();
				}
			} catch (IOException e1) {
			}
		} catch (NullPointerException e) {
		}
		
		ULog.debug("DiskLruImageCache", "put bitmap: " + data + " | key: " + key);

	}

	@Override
	public Bitmap getBitmap(String key) {
		DiskLruCache.Snapshot snapshot = null;
		try {
			// get returns null for a missing or uncommitted entry, which is reported as a cache
			// miss.
			snapshot = diskCache.get(hashKeyForDisk(key));
			if (snapshot == null) {
				return null;
			}
			final InputStream in = snapshot.getInputStream(0);
			Bitmap bitmap = null;
			if (in != null) {
				// decodeStream returns null for undecodable bytes, which callers also see as a
				// miss.
				bitmap = BitmapFactory.decodeStream(new BufferedInputStream(
						in, bufferSize));
			}
			return bitmap;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
		} catch (OutOfMemoryError e) {
		} finally {
			if (snapshot != null) {
				// The snapshot holds open file streams, so it is closed on every path, including
				// errors and OutOfMemoryError.
				snapshot.close();
			}
		}

		return null;
	}

	public boolean containsKey(String key) {

		boolean contained = false;
		DiskLruCache.Snapshot snapshot = null;
		try {
			snapshot = diskCache.get(hashKeyForDisk(key));
			// Only existence is checked; the snapshot is opened and closed without reading.
			contained = snapshot != null;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
		} finally {
			if (snapshot != null) {
				snapshot.close();
			}
		}

		return contained;

	}

	public File getCacheFolder() {
		try {
			return diskCache.getDirectory();
		} catch (NullPointerException e) {
			return null;
		}
	}

	// 以key的hashCode作为磁盘缓存的键
	private String hashKeyForDisk(String key) {
		// For example, the key "a" has hashCode 97 and is stored under "97".
		String keyCode = new String(String.valueOf(key.hashCode()));
		ULog.verbose("hash code",keyCode + "----and key"+key);
		return keyCode;
	}

}
