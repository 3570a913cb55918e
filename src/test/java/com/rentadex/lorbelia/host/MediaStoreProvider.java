/*
 * Keeps a picture index in a SQLite database that exists only in memory, under the media
 * authority, for the app to query as if a camera had saved pictures there. install registers the
 * provider, then add turns a file on disk into one row of image columns and inserts it through the
 * content resolver, which leads back to insert here. Every query, insert, delete and update picks
 * the images or thumbnails table from the URI path.
 */
package com.rentadex.lorbelia.host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import org.robolectric.Robolectric;

/** The device's media store (authority "media"): the pictures a camera put there, for the app to query. */
public class MediaStoreProvider extends ContentProvider {

    /**
     * Opens the in-memory database on the first read or write; the tables are created then.
     */
    private SQLiteOpenHelper db;

    /**
     * Must run before add or any app query, or resolver calls for the media authority reach no
     * provider.
     */
    static void install() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    static boolean add(Context context, String path) {
        File file = new File(path);
        // A missing path or a directory inserts nothing and returns false.
        if (!file.isFile()) {
            return false;
        }
        File dir = file.getAbsoluteFile().getParentFile();
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.TITLE, file.getName());
        // Pictures in the same folder share a bucket, because the id is the hash of the folder's
        // absolute path.
        values.put(MediaStore.Images.Media.BUCKET_ID, dir.getAbsolutePath().hashCode());
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, dir.getName());
        // Both dates are in seconds (1,234,567 ms becomes 1234), while DATE_TAKEN below stays in
        // milliseconds.
        values.put(MediaStore.Images.Media.DATE_ADDED, now / 1000);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, file.lastModified() / 1000);
        values.put(MediaStore.Images.Media.DATE_TAKEN, now);
        values.put(MediaStore.Images.Media.SIZE, file.length());
        // Only a name ending in .png, in any case, is recorded as image/png; every other name
        // becomes image/jpeg.
        values.put(MediaStore.Images.Media.MIME_TYPE, path.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg");
        values.put(MediaStore.Images.Media.ORIENTATION, 0);
        // True only when insert returned a URI, that is, when the row id was not negative.
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) != null;
    }

    @Override
    public boolean onCreate() {
        // A null name makes the database live in memory, so its rows last only while this provider
        // instance does.
        db = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                        + " title TEXT, bucket_id INTEGER, bucket_display_name TEXT, date_added INTEGER, date_modified INTEGER,"
                        + " datetaken INTEGER, _size INTEGER, mime_type TEXT, orientation INTEGER, width INTEGER, height INTEGER)");
                db.execSQL("CREATE TABLE thumbnails (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, image_id INTEGER, kind INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    private static String table(Uri uri) {
        // Any path containing "/thumbnails" goes to that table; every other path goes to images.
        return uri.getPath().contains("/thumbnails") ? "thumbnails" : "images";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A trailing id adds a fourth segment: external/images/media/42 gives "_id = 42", joined
        // with AND to any caller selection. A non-numeric last segment throws
        // NumberFormatException.
        if (uri.getPathSegments().size() > 3) {
            selection = "_id = " + Long.parseLong(uri.getLastPathSegment()) + (selection == null ? "" : " AND (" + selection + ")");
        }
        return db.getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.getWritableDatabase().insert(table(uri), null, values);
        // The database returns -1 when the row isn't inserted; otherwise the id is appended, as in
        // .../media/7.
        return id < 0 ? null : Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // An id at the end of the URI isn't added to the selection here or in update; only the
        // selection picks the rows.
        return db.getWritableDatabase().delete(table(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // The same type is returned for every URI, single rows and thumbnails included.
        return "vnd.android.cursor.dir/image";
    }
}
