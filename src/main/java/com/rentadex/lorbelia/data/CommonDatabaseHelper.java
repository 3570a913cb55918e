/*
 * Caches protocol-buffer messages on the device in SQLite through one shared helper, using two
 * tables: a generic base table of keyed blobs and an area table with one row per county. Writers
 * turn each message into bytes with toByteArray, build a row key from a fixed prefix plus an id,
 * and upsert it through putRecord or putRecordKeepSort inside one transaction per list. List
 * readers select rows by their subkey tag, order them on the keysort text and parse each blob
 * back, returning whatever parsed. Cached lists are cleared by key prefix with LIKE, while the
 * nearby and walking lists are replaced by first deleting their whole subkey. Raw payload batches
 * follow a separate path: saveBlobs appends rows under one key, getRecordsWithIds reads up to a
 * fixed number of them with their row ids, and deleteByIds removes those rows. The public save,
 * get, delete and has methods are synchronized on the instance, so their query-then-write steps
 * never interleave.
 */
package com.rentadex.lorbelia.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.rentadex.lorbelia.app.BaseApplication;
import com.rentadex.lorbelia.stat.BaseStatManager;
import com.rentadex.lorbelia.utils.LogUtils;
import com.lorbelia.protocol.AreaDataProto;
import com.lorbelia.protocol.CommonDataProto;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Extends SQLiteOpenHelper so the platform calls onCreate, onUpgrade and onOpen as the database
 * file is opened; normal callers share the single instance from getInstance.
 */
public class CommonDatabaseHelper extends SQLiteOpenHelper {

    private static final String TAG = "CommonDatabaseHelper";
    /**
     * Created on the first getInstance call and reused afterwards; the field is protected and not
     * final, so the package or a subclass can also assign it.
     */
    protected static CommonDatabaseHelper instance;
    private static final String DATABASE_NAME = "base.db";
    /**
     * Raising this number makes the platform run onUpgrade on the next open, which drops and
     * recreates only the base table, so cached lists and pending blobs are lost while area rows
     * stay.
     */
    private static final int DATABASE_VERSION = 6;

    /**
     * The base table holds every cached item and list, the area table the flattened province, city
     * and county data.
     */
    private static final String TABLE_BASE = "base";
    private static final String TABLE_AREA = "area";

    /**
     * Base table columns: key identifies a row for every upsert and keyed delete, subkey groups
     * rows into one list for the list reads, keysort is the text those reads order by, and
     * timestamp is written only by saveBlobs.
     */
    private static final String SKEY = "key";
    private static final String SSUBKEY = "subkey";
    private static final String KEY_SORT = "keysort";
    private static final String TIMESTAMP = "timestamp";
    private static final String BLOB = "blob";

    /**
     * Subkey values that tag each cached list. The list reads select on these, not on the key
     * prefixes built at the end of the class, so a row is only listed if its save method set the
     * matching subkey.
     */
    private static final String SUBKEY_STORY = "story_list";
    private static final String SUBKEY_STORY_FAQ = "story_faq_list";
    private static final String SUBKEY_MY_STORY = "my_story";
    private static final String SUBKEY_MY_FANS = "my_fans";
    private static final String SUBKEY_MY_FOLLOW = "my_follow";
    private static final String SUBKEY_NEARBY_USER = "nearby";
    private static final String SUBKEY_WALKING_DOG = "walking_dog";
    private static final String SUBKEY_NEARBY_WALK_DOG = "nearby_walk";
    private static final String SUBKEY_SERVICE_FAQ = "service_faq";

    /**
     * Area table columns; saveAreas writes one row per county, so the province and city columns
     * repeat on every county row of the same city.
     */
    private static final String AREA_PROVINCE_ID = "province_id";
    private static final String AREA_PROVINCE_NAME = "province_name";
    private static final String AREA_CITY_ID = "city_id";
    private static final String AREA_CITY_NAME = "city_name";
    private static final String AREA_CITY_HOT = "city_hot";
    private static final String AREA_COUNTY_ID = "county_id";
    private static final String AREA_COUNTY_NAME = "county_name";
    private static final String AREA_COUNTY_BLOB = "county_blob";


    Comparator storyFaqComparator = new SimpleUserDistanceComparator();
    Comparator storyComparator = new FeedsCreateTimeComparator();


    /**
     * Creates the helper with the application context on the first call and returns the same
     * object afterwards; being static synchronized, two threads racing on the first call cannot
     * build two helpers.
     */
    public static synchronized CommonDatabaseHelper getInstance() {
        if (instance == null) {
            instance = new CommonDatabaseHelper(BaseApplication
                    .getContext());
        }
        return instance;
    }

    public CommonDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Opening the database here runs onCreate or onUpgrade and then onOpen during
        // construction, so the tables exist before the first data call and a schema error is
        // thrown out of getInstance.
        getWritableDatabase();
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // The key column has no unique constraint: one row per key comes only from the
        // query-then-update-or-insert in saveItem and the putRecord helpers, while saveBlobs
        // inserts many rows under the same key.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_BASE + "( "
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT," + SKEY + " TEXT,"
                + SSUBKEY + " TEXT," + KEY_SORT + " TEXT," + TIMESTAMP + " INTEGER," + BLOB + " BLOB);");
        // The key index serves keyed lookups, upserts and deletes; the subkey index serves the
        // list reads and the subkey clears of the nearby and walking lists.
        db.execSQL("CREATE INDEX IF NOT EXISTS key_index ON " + TABLE_BASE + "(" + SKEY + ")");
        db.execSQL("CREATE INDEX IF NOT EXISTS subkey_index ON " + TABLE_BASE + "(" + SSUBKEY + ")");

        // This _id is INTEGER PRIMARY KEY without AUTOINCREMENT and saveAreas never sets it, so
        // SQLite assigns a rowid to each inserted county row.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_AREA + "( "
                + "_id INTEGER PRIMARY KEY," + AREA_PROVINCE_ID + " INTEGER,"
                + AREA_PROVINCE_NAME + " TEXT," + AREA_CITY_ID
                + " INTEGER," + AREA_CITY_NAME + " TEXT,"
                + AREA_CITY_HOT + " INTEGER," + AREA_COUNTY_ID + " INTEGER,"
                + AREA_COUNTY_NAME + " TEXT," + AREA_COUNTY_BLOB + " BLOB);");

        // The province index serves getCitiesByProvince and the city index serves getCityById.
        db.execSQL("CREATE INDEX IF NOT EXISTS provice_id_index ON " + TABLE_AREA + "(" + AREA_PROVINCE_ID + ")");
        db.execSQL("CREATE INDEX IF NOT EXISTS city_id_index ON " + TABLE_AREA + "(" + AREA_CITY_ID + ")");
        db.execSQL("CREATE INDEX IF NOT EXISTS county_id_index ON " + TABLE_AREA + "(" + AREA_COUNTY_ID + ")");
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the base table is dropped; onCreate then recreates it, and its IF NOT EXISTS
        // clauses leave the area table and its rows as they were. Example: an upgrade from version
        // 5 to 6 discards every cached list and pending blob but keeps the loaded provinces.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BASE);
        onCreate(db);
    }


    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Recreating the base table and its indexes on every open restores them after dropTables
        // has removed them and closed the connection; when they already exist the IF NOT EXISTS
        // clauses make this a no-op. The area table is not recreated here.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_BASE + "( "
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT," + SKEY + " TEXT,"
                + SSUBKEY + " TEXT," + KEY_SORT + " TEXT," + TIMESTAMP + " INTEGER," + BLOB + " BLOB);");
        db.execSQL("CREATE INDEX IF NOT EXISTS key_index ON " + TABLE_BASE + "(" + SKEY + ")");
        db.execSQL("CREATE INDEX IF NOT EXISTS subkey_index ON " + TABLE_BASE + "(" + SSUBKEY + ")");
    }


    /**
     * Removes the base table and its two indexes, then closes the database; the area table is
     * untouched. The next getReadableDatabase or getWritableDatabase call reopens the file, and
     * onOpen rebuilds an empty base table.
     */
    public synchronized void dropTables() {
        SQLiteDatabase db = getWritableDatabase();
        if (db != null) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_BASE);
            db.execSQL("DROP INDEX IF EXISTS key_index");
            db.execSQL("DROP INDEX IF EXISTS subkey_index");
            db.close();
        }
    }


    /**
     * Returns the blob of the first row whose key matches, or null when the key is null or empty,
     * no row matches, or the query throws. A key that saveBlobs has written several times matches
     * several rows, and only the first one returned is seen here.
     */
    public synchronized byte[] getItem(String key) {
        byte[] item = null;
        SQLiteDatabase db = getReadableDatabase();
        if (db != null && !TextUtils.isEmpty(key)) {
            Cursor cursor = null;
            try {
                cursor = db.query(TABLE_BASE, null, SKEY + " = ?", new String[]{key}, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    item = cursor.getBlob(cursor.getColumnIndex(BLOB));
                }
            } catch (Exception e) {
                LogUtils.error(TAG, "get item ex. ", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return item;
    }


    /**
     * Upserts one blob under a key and sets neither subkey nor keysort, so the row never appears
     * in the list reads. The existence check and the write share one transaction and the instance
     * lock, so two saves of the same key cannot both insert. An empty key is ignored without any
     * signal.
     */
    public synchronized void saveItem(String key, byte[] item) {
        SQLiteDatabase db = getWritableDatabase();
        if (db != null && !TextUtils.isEmpty(key)) {
            Cursor cursor = null;
            try {
                db.beginTransaction();
                cursor = db.query(TABLE_BASE, null, SKEY + " = ?", new String[]{key}, null, null, null);
                ContentValues values = new ContentValues();
                values.put(SKEY, key);
                values.put(BLOB, item);
                // When the key exists every matching row receives the new blob; otherwise exactly
                // one row is inserted.
                if (cursor != null && cursor.getCount() > 0) {
                    db.update(TABLE_BASE, values, SKEY + " = ?", new String[]{key});
                } else {
                    db.insert(TABLE_BASE, null, values);
                }
                values.clear();
                db.setTransactionSuccessful();
            } catch (Exception e) {
                LogUtils.error(TAG, "save item ex.", e);
            } finally {
                // endTransaction commits only if setTransactionSuccessful ran, and after an
                // exception it rolls the write back; the inTransaction check skips ending a
                // transaction that beginTransaction never opened.
                if (db.inTransaction()) {
                    db.endTransaction();
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Stores each user under simple_user_ plus the user id with an empty subkey and keysort, so
     * these rows are reachable only by id through getSimpleUserById or getSimpleUsersByIds. Saving
     * a user again replaces its blob. All users share one transaction, so an exception on any of
     * them leaves none of this call's writes.
     */
    public synchronized void saveSimpleUsers(List<CommonDataProto.SimpleUser> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        if (db != null) {
            try {
                db.beginTransaction();
                for (CommonDataProto.SimpleUser simpleUser : list) {
                    insertRecord(db, simpleUserKey(simpleUser), simpleUser.toByteArray());
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                LogUtils.error(TAG, "save simple user list ex.", e);
            } finally {
                if (db.inTransaction()) {
                    db.endTransaction();
                }
            }
        }
    }

    //只保留前20条
    public synchronized void saveStoryList(List<CommonDataProto.FeedsList> list) {
        // Upserts at most the first 20 entries, in list order, under story_ plus the feed id and
        // the story_list subkey; rows from earlier saves are not removed here. Example: a 35-item
        // list writes items 0 to 19 and skips 20 to 34.
        if (list == null || list.isEmpty()) {
            return;
        }

        SQLiteDatabase db = getWritableDatabase();
        if (db == null) {
            return;
        }
        //保存20条
        List<CommonDataProto.FeedsList> saveList = new ArrayList<CommonDataProto.FeedsList>(20);

        if (list.size() > 20) {
            saveList.addAll(list.subList(0, 20));
        } else {
            saveList.addAll(list);
        }

        try {
            db.beginTransaction();
            for (CommonDataProto.FeedsList story : saveList) {
                // The create time is stored as decimal text in a TEXT column and getStoryList
                // sorts it as text, which matches numeric order only while all times have the same
                // number of digits; "999" sorts above "1700" as text.
                putRecord(db, storyKey(story), SUBKEY_STORY, "" + story.getFeedInfo().getCreateTime(), story.toByteArray());

            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.error(TAG, "save story list ex.", e);
        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
            }
        }
    }

    //只保留前20条
    public synchronized void saveStoryFaqList(List<CommonDataProto.FeedsList> list) {
        // Same 20-item cap and upsert as saveStoryList, but keyed story_faq_ plus the feed id and
        // tagged story_faq_list, so one feed can be cached in both lists as two separate rows.
        if (list == null || list.isEmpty()) {
            return;
        }

        SQLiteDatabase db = getWritableDatabase();
        if (db == null) {
            return;
        }
        //保存20条
        List<CommonDataProto.FeedsList> saveList = new ArrayList<CommonDataProto.FeedsList>(20);

        if (list.size() > 20) {
            saveList.addAll(list.subList(0, 20));
        } else {
            saveList.addAll(list);
        }

        try {
            db.beginTransaction();
            for (CommonDataProto.FeedsList story : saveList) {
                putRecord(db, storyFaqKey(story), SUBKEY_STORY_FAQ, "" + story.getFeedInfo().getCreateTime(), story.toByteArray());

            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.error(TAG, "save story list ex.", e);
        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
            }
        }

    }

    /**
     * Upserts one row by key on the caller's database and inside the caller's transaction; it
     * neither locks nor catches, so a failure reaches the caller's catch, setTransactionSuccessful
     * is skipped and the whole batch rolls back. An empty subkey or keySort is left out of the
     * values: an update keeps the old column value, an insert leaves it null.
     */
    private void putRecord(SQLiteDatabase db, String key, String subkey, String keySort, byte[] blob) {
        if (db == null || TextUtils.isEmpty(key)) {
            return;
        }
        Cursor cursor = null;
        try {
            cursor = db.query(TABLE_BASE, null, SKEY + " = ?", new String[]{key}, null, null, null);
            ContentValues values = new ContentValues();
            values.put(SKEY, key);
            values.put(BLOB, blob);
            if (!TextUtils.isEmpty(subkey)) {
                values.put(SSUBKEY, subkey);
            }

            if (!TextUtils.isEmpty(keySort)) {
                values.put(KEY_SORT, keySort);
            }

            if (cursor != null && cursor.getCount() > 0) {
                db.update(TABLE_BASE, values, SKEY + " = ?", new String[]{key});
            } else {
                db.insert(TABLE_BASE, null, values);
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    // keysort is only written for new rows, so existing rows keep their order
    private void putRecordKeepSort(SQLiteDatabase db, String key, String subkey, String keySort, byte[] blob) {
        // Example with the ascending fan list: user A first saved with keysort 1000 and B with
        // 1005; saving A again at 2000 only replaces A's blob, so A is still read before B. Apart
        // from keysort it behaves like putRecord, including passing failures up to the caller.
        if (db == null || TextUtils.isEmpty(key)) {
            return;
        }
        Cursor cursor = null;
        try {
            cursor = db.query(TABLE_BASE, null, SKEY + " = ?", new String[]{key}, null, null, null);
            ContentValues values = new ContentValues();
            values.put(SKEY, key);
            values.put(BLOB, blob);
            if (!TextUtils.isEmpty(subkey)) {
                values.put(SSUBKEY, subkey);
            }

            if (cursor != null && cursor.getCount() > 0) {
                db.update(TABLE_BASE, values, SKEY + " = ?", new String[]{key});
            } else {
                if (!TextUtils.isEmpty(keySort)) {
                    values.put(KEY_SORT, keySort);
                }
                db.insert(TABLE_BASE, null, values);
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Always returns true, whether the delete removed rows, matched none or threw; errors are only
     * logged.
     */
    public synchronized boolean deleteStoryList() {

        SQLiteDatabase db = getReadableDatabase();
        try {
            db.beginTransaction();
            // The list is cleared by key prefix, while it is read by subkey. Both depend on the
            // ...Key helpers and the SUBKEY_ constants staying in step. With an empty id the
            // prefix here is "story_", and "%" matches anything after it, so the "story_faq_" rows
            // are left out explicitly.
            db.delete(TABLE_BASE, SKEY + " like ? and " + SKEY + " not like ?", new String[]{storyKeyOf("") + "%", storyFaqKeyOf("") + "%"});
            db.setTransactionSuccessful();

        } catch (Exception e) {
            LogUtils.error(TAG, "delete story list ex.", e);

        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
            }
        }

        return true;
    }

    /**
     * Removes every row whose key starts with story_faq_ in its own transaction and returns true
     * even when the delete fails.
     */
    public synchronized boolean deleteStoryFaqList() {
        SQLiteDatabase db = getReadableDatabase();
        try {
            db.beginTransaction();
            db.delete(TABLE_BASE, SKEY + " like ?", new String[]{storyFaqKeyOf("") + "%"});
            db.setTransactionSuccessful();

        } catch (Exception e) {
            LogUtils.error(TAG, "delete story list ex.", e);

        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
            }
        }

        return true;
    }

    /**
     * Selects rows by the story_list subkey rather than by key prefix, highest keysort first, and
     * parses each blob. A query or parse error is logged and the stories parsed before it are
     * still returned; the result is never null and is empty when nothing is cached.
     */
    public synchronized List<CommonDataProto.FeedsList> getStoryList() {
        SQLiteDatabase db = getReadableDatabase();
        List<CommonDataProto.FeedsList> allStories = new ArrayList<CommonDataProto.FeedsList>();
        Cursor cursor = null;
        try {
            // The read runs inside a transaction that is marked successful, like the writers, and
            // the finally block ends it before closing the cursor.
            db.beginTransaction();

            String like = storyKeyOf("");

            cursor = db.query(TABLE_BASE, null, SSUBKEY + " = ? ",
                    new String[]{SUBKEY_STORY}, null, null, KEY_SORT + " DESC");

            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    allStories.add(CommonDataProto.FeedsList.parseFrom(cursor.getBlob(cursor.getColumnIndex(BLOB))));
                }
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.error(TAG, "get feeds list list ex.", e);

        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
            }
            if (cursor != null) {
                cursor.close();
            }
        }

        return allStories;
    }

    /**
     * Same read as getStoryList for rows tagged story_faq_list, highest keysort first, returning
     * what parsed before any error.
     */
    public synchronized List<CommonDataProto.FeedsList> getStoryFaqList() {
        SQLiteDatabase db = getReadableDatabase();
        List<CommonDataProto.FeedsList> allStories = new ArrayList<CommonDataProto.FeedsList>();
        Cursor cursor = null;
        try {
            db.beginTransaction();

            String like = storyFaqKeyOf("");

            cursor = db.query(TABLE_BASE, null, SSUBKEY + " = ? ",
                    new String[]{SUBKEY_STORY_FAQ}, null, null, KEY_SORT + " DESC");

            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    allStories.add(CommonDataProto.FeedsList.parseFrom(cursor.getBlob(cursor.getColumnIndex(BLOB))));
                }
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.error(TAG, "get feeds list list ex.", e);

        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
            }
            if (cursor != null) {
                cursor.close();
            }
        }

        return allStories;
    }

    /**
     * Deletes only the story_ row for this id, so a copy cached in the FAQ list under story_faq_
     * stays. Returns false only for a null or empty id; otherwise true even if no row matched or
     * the delete failed.
     */
    public synchronized boolean deleteStoryById(String id) {
        boolean ok = false;
        if (!TextUtils.isEmpty(id)) {
            SQLiteDatabase db = getReadableDatabase();
            try {
                db.beginTransaction();
                db.delete(TABLE_BASE, SKEY + " = ?", new String[]{storyKeyOf(id)});
                db.setTransactionSuccessful();
            } catch (Exception e) {
                LogUtils.error(TAG, "delee story by story id ex.", e);
            } finally {
                if (db.inTransaction()) {
                    db.endTransaction();
                }
            }

            ok = true;
        }
        return ok;
    }


    /**
     * Upserts every entry, with no 20-item cap, under my_story_ plus the feed id, with the create
     * time as keysort. Rows from earlier saves stay until deleteMyStoryList or deleteMyStoryById
     * removes them.
     */
    public synchronized void saveMyStoryList(List<CommonDataProto.FeedsList> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        SQLiteDatabase db = getWritableDatabase();
        if (db == null) {
            return;
        }

        try {
            db.beginTransaction();
            ContentValues cv = new ContentValues();
            for (CommonDataProto.FeedsList story : list) {
                putRecord(db, myStoryKey(story), SUBKEY_MY_STORY, "" + story.getFeedInfo().getCreateTime(), story.toByteArray());
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.error(TAG, "save my story list ex.", e);
        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
            }
        }
    }

    /**
     * Deletes the single my_story_ row for this id; returns false only for a null or empty id,
     * otherwise true even when the delete matched nothing or failed.
     */
    public synchronized boolean deleteMyStoryById(String id) {
        boolean ok = false;
        if (!TextUtils.isEmpty(id)) {
            SQLiteDatabase db = getReadableDatabase();
            try {
                db.beginTransaction();
                db.delete(TABLE_BASE, SKEY + " = ?", new String[]{myStoryKeyOf(id)});
                db.setTransactionSuccessful();
            } catch (Exception e) {
                LogUtils.error(TAG, "delete my story by story id ex.", e);
            } finally {
                if (db.inTransaction()) {
                    db.endTransaction();
                }
            }

            ok = true;
        }
        return ok;
    }

    /**
     * Reads rows tagged my_story, highest keysort text first, and returns whatever parsed before
     * any error, never null.
     */
    public synchronized List<CommonDataProto.FeedsList> getMyStoryList() {
        SQLiteDatabase db = getReadableDatabase();
        List<CommonDataProto.FeedsList> allStories = new ArrayList<CommonDataProto.FeedsList>();
        Cursor cursor = null;
        try {
            db.beginTransaction();

            String like = myStoryKeyOf("");

            cursor = db.query(TABLE_BASE, null, SSUBKEY + " = ? ",
                    new String[]{SUBKEY_MY_STORY}, null, null, KEY_SORT + " DESC");

            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    allStories.add(CommonDataProto.FeedsList.parseFrom(cursor.getBlob(cursor.getColumnIndex(BLOB))));
                }
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.error(TAG, "get my feeds list list ex.", e);

        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
            }
            if (cursor != null) {
                cursor.close();
            }
        }

        return allStories;
    }

    /**
     * Clears by the my_story_ key prefix, which covers every row saveMyStoryList writes because
     * myStoryKey builds keys from the same prefix; returns true regardless of the outcome.
     */
    public synchronized boolean deleteMyStoryList() {
        SQLiteDatabase db = getReadableDatabase();
        try {
            db.beginTransaction();
            db.delete(TABLE_BASE, SKEY + " like ?", new String[]{myStoryKeyOf("") + "%"});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.error(TAG, "delete my story list.", e);
        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
            }
        }

        return true;
    }


    /**
     * keysort takes the current time on each loop pass, so users new to the cache are ranked in
     * list order, while a user already cached keeps its first rank through putRecordKeepSort.
     * Users written within the same millisecond share a keysort, and the read leaves their
     * relative order to SQLite.
     */
    public synchronized void saveMyFansList(List<CommonDataProto.SimpleUser> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        SQLiteDatabase db = getWritableDatabase();
        if (db == null) {
            return;
        }

        try {
            db.beginTransaction();
            ContentValues cv = new ContentValues();
            for (CommonDataProto.SimpleUser user : list) {
                putRecordKeepSort(db, myFansKey(user), SUBKEY_MY_FANS, "" + System.currentTimeMillis(), user.toByteArray());
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.error(TAG, "save my fans list ex.", e);
        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
            }
        }
    }

    /**
     * Ascending keysort returns the fans first saved earliest. The values are current-time
     * milliseconds as text, which sort correctly as text while they all have the same number of
     * digits.
     */
    public synchronized List<CommonDataProto.SimpleUser> getMyFansList() {
        SQLiteDatabase db = getReadableDatabase();
        List<CommonDataProto.SimpleUser> all = new ArrayList<CommonDataProto.SimpleUser>();
        Cursor cursor = null;
        try {
            db.beginTransaction();

            String like = myFansKeyOf("");

            cursor = db.query(TABLE_BASE, null, SSUBKEY + " = ? ",
                    new String[]{SUBKEY_MY_FANS}, null, null, KEY_SORT + " ASC");

            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    all.add(CommonDataProto.SimpleUser.parseFrom(cursor.getBlob(cursor.getColumnIndex(BLOB))));
                }
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.error(TAG, "get my fans list list ex.", e);
        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
            }
            if (cursor != null) {
                cursor.close();
            }
        }

        return all;
    }

    /**
     * Clears every row whose key starts with my_fans_ and returns true even if the delete fails.
     */
    public synchronized boolean deleteMyFansList() {
        SQLiteDatabase db = getReadableDatabase();
        try {
            db.beginTransaction();
            db.delete(TABLE_BASE, SKEY + " like ?", new String[]{myFansKeyOf("") + "%"});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.error(TAG, "delete my fans list ex.", e);

        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
            }
        }

        return true;
    }


    /**
     * Keys are service_faq_ plus the item's create time instead of an id, so two items with the
     * same create time share one row and the later one in the list overwrites the earlier blob.
     * Ranking works as in saveMyFansList through putRecordKeepSort, but getServiceFaqList reads in
     * descending order.
     */
    public synchronized void saveServiceFaqList(List<CommonDataProto.ActRecommendInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        SQLiteDatabase db = getWritableDatabase();
        if (db == null) {
            return;
        }
        try {
            db.beginTransaction();
            ContentValues cv = new ContentValues();
            for (CommonDataProto.ActRecommendInfo actRecommendInfo : list) {
                putRecordKeepSort(db, serviceFaqKey(actRecommendInfo), SUBKEY_SERVICE_FAQ, "" + System.currentTimeMillis(), actRecommendInfo.toByteArray());
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.error(TAG, "save my fans list ex.", e);
        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
            }
        }
    }

    /**
     * Reads rows tagged service_faq with the largest keysort first, so the item most recently
     * added to the cache comes first; returns what parsed before any error.
     */
    public synchronized List<CommonDataProto.ActRecommendInfo> getServiceFaqList() {
        SQLiteDatabase db = getReadableDatabase();
        List<CommonDataProto.ActRecommendInfo> all = new ArrayList<CommonDataProto.ActRecommendInfo>();
        Cursor cursor = null;
        try {
            db.beginTransaction();

            String like = serviceFaqKeyOf("");

            cursor = db.query(TABLE_BASE, null, SSUBKEY + " = ? ",
                    new String[]{SUBKEY_SERVICE_FAQ}, null, null, KEY_SORT + " DESC");

            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    all.add(CommonDataProto.ActRecommendInfo.parseFrom(cursor.getBlob(cursor.getColumnIndex(BLOB))));
                }
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.error(TAG, "get my fans list list ex.", e);
        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
            }
            if (cursor != null) {
                cursor.close();
            }
        }

        return all;
    }

    /**
     * Clears every row whose key starts with service_faq_ and returns true regardless of the
     * outcome.
     */
    public synchronized boolean deleteServiceFaqList() {
        SQLiteDatabase db = getReadableDatabase();
        try {
            db.beginTransaction();
            db.delete(TABLE_BASE, SKEY + " like ?", new String[]{serviceFaqKeyOf("") + "%"});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.error(TAG, "delete my fans list ex.", e);
        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
            }
        }

        return true;
    }


    /**
     * Same ranking as saveMyFansList under my_follow_ plus user id: new users get the current time
     * as keysort, already cached users keep their first value and only get a new blob.
     */
    public synchronized void saveMyFollowList(List<CommonDataProto.SimpleUser> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        SQLiteDatabase db = getWritableDatabase();
        if (db == null) {
            return;
        }
        try {
            db.beginTransaction();
            ContentValues cv = new ContentValues();
            for (CommonDataProto.SimpleUser user : list) {
                putRecordKeepSort(db, myFollowKey(user), SUBKEY_MY_FOLLOW, "" + System.currentTimeMillis(), user.toByteArray());
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.error(TAG, "sava my follow list ex.", e);
        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
            }
        }
    }

    /**
     * Ascending keysort returns the followed users in the order they were first cached; never
     * null, and partial on a parse or query error.
     */
    public synchronized List<CommonDataProto.SimpleUser> getMyFollowList() {
        SQLiteDatabase db = getReadableDatabase();
        List<CommonDataProto.SimpleUser> all = new ArrayList<CommonDataProto.SimpleUser>();
        Cursor cursor = null;
        try {
            db.beginTransaction();

            String like = myFollowKeyOf("");

            cursor = db.query(TABLE_BASE, null, SSUBKEY + " = ? ",
                    new String[]{SUBKEY_MY_FOLLOW}, null, null, KEY_SORT + " ASC");

            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    all.add(CommonDataProto.SimpleUser.parseFrom(cursor.getBlob(cursor.getColumnIndex(BLOB))));
                }
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.error(TAG, "get my follow list list ex.", e);
        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
            }
            if (cursor != null) {
                cursor.close();
            }
        }

        return all;
    }

    /**
     * Clears every row whose key starts with my_follow_ and returns true even if the delete fails.
     */
    public synchronized boolean deleteMyFollowList() {
        SQLiteDatabase db = getReadableDatabase();
        try {
            db.beginTransaction();
            db.delete(TABLE_BASE, SKEY + " like ?", new String[]{myFollowKeyOf("") + "%"});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.error(TAG, "delete my follow list ex.", e);
        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
            }
        }

        return true;
    }

    /**
     * Unlike the story deletes, a null or empty id is not rejected: the key becomes my_follow_
     * followed by the id's text, which removes only a row saved under that exact key. Always
     * returns true.
     */
    public synchronized boolean deleteMyFollowById(String id) {
        SQLiteDatabase db = getReadableDatabase();
        try {
            db.beginTransaction();
            db.delete(TABLE_BASE, SKEY + " = ?", new String[]{myFollowKeyOf(id)});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.error(TAG, "delete my follow list by user id ex.", e);
        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
            }
        }

        return true;
    }

    /**
     * Upsert without subkey or keysort: the empty strings make putRecord leave both columns unset.
     */
    private void insertRecord(SQLiteDatabase db, String key, byte[] blob) {
        insertRecordWithSubkey(db, key, "", blob);
    }

    private void insertRecordWithSubkey(SQLiteDatabase db, String key, String subkey,
                                        byte[] blob) {
        putRecord(db, key, subkey, "", blob);

    }


    /**
     * Looks up the row saveSimpleUsers wrote for this id and parses it; returns null for an empty
     * id, a missing row, or any query or parse error. Only the first matching row is used.
     */
    public synchronized CommonDataProto.SimpleUser getSimpleUserById(String id) {
        CommonDataProto.SimpleUser simpleUser = null;
        if (TextUtils.isEmpty(id)) {
            return simpleUser;
        }
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = null;
        try {
            db.beginTransaction();
            cursor = db.query(TABLE_BASE, null, SKEY
                    + " = ?", new String[]{simpleUserKeyOf(id)}, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                byte[] simpleUserBytes = cursor
                        .getBlob(cursor.getColumnIndex(BLOB));
                simpleUser = CommonDataProto.SimpleUser
                        .parseFrom(simpleUserBytes);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.error(TAG, "get simple user by user id.", e);
        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return simpleUser;
    }

    /**
     * Runs one keyed lookup per id through querySimpleUser inside a single transaction. Ids that
     * are empty, uncached or fail to parse are skipped, so the result can be shorter than the
     * input; it keeps input order, and a repeated id yields a repeated entry.
     */
    public synchronized List<CommonDataProto.SimpleUser> getSimpleUsersByIds(List<String> ids) {
        List<CommonDataProto.SimpleUser> vec = new ArrayList<CommonDataProto.SimpleUser>();
        if (ids == null || ids.isEmpty()) {
            return vec;
        }
        SQLiteDatabase db = getReadableDatabase();
        if (db == null) {
            return vec;
        }
        try {
            db.beginTransaction();

            for (String id : ids) {
                CommonDataProto.SimpleUser user = querySimpleUser(db, id);
                if (user != null) {
                    vec.add(user);
                }
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.error(TAG, "get simple user by id ex.", e);

        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
            }
        }
        return vec;
    }

    /**
     * True when the area table has at least one row; because saveAreas writes only county rows,
     * provinces saved without cities or counties do not count. The query fetches the province id
     * of every row only to count them.
     */
    public synchronized boolean hasProvinces() {
        boolean has = false;
        SQLiteDatabase db = getReadableDatabase();
        if (db != null) {
            Cursor cursor = null;
            try {

                cursor = db.query(TABLE_AREA, new String[]{AREA_PROVINCE_ID},
                        null, null, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    has = true;
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return has;
    }

    /**
     * The DISTINCT query collapses the per-county rows into one entry per province id and name
     * pair. Example: a province with two cities of three counties each is stored as six rows and
     * returned once. One builder is reused and cleared after each build so values do not carry
     * over.
     */
    public synchronized List<AreaDataProto.ProvinceInfo> getProvinces() {
        List<AreaDataProto.ProvinceInfo> result = new ArrayList<AreaDataProto.ProvinceInfo>();
        SQLiteDatabase db = getReadableDatabase();
        if (db != null) {
            AreaDataProto.ProvinceInfo.Builder builder = AreaDataProto.ProvinceInfo.newBuilder();
            Cursor cursor = null;
            try {
                db.beginTransaction();
                cursor = db.query(true, TABLE_AREA, new String[]{AREA_PROVINCE_ID, AREA_PROVINCE_NAME},
                        null, null, null, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        int provinceId = cursor.getInt(cursor.getColumnIndex(AREA_PROVINCE_ID));
                        String provinceName = cursor.getString(cursor.getColumnIndex(AREA_PROVINCE_NAME));

                        builder.setProvinceId(provinceId);
                        builder.setProvinceName(provinceName);
                        result.add(builder.build());
                        builder.clear();
                    } while (cursor.moveToNext());
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                LogUtils.error(TAG, "get province list ex.", e);
            } finally {
                if (db.inTransaction()) {
                    db.endTransaction();
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return result;
    }

    /**
     * Returns one entry per distinct city id and name among the county rows of the given province.
     * The id is bound as text, and SQLite's affinity rules convert it to a number for the
     * comparison with the INTEGER column. No ORDER BY is given, so the order is whatever SQLite
     * returns.
     */
    public synchronized List<AreaDataProto.CityInfo> getCitiesByProvince(int provinceId) {
        List<AreaDataProto.CityInfo> result = new ArrayList<AreaDataProto.CityInfo>();
        SQLiteDatabase db = getReadableDatabase();
        if (db != null) {
            AreaDataProto.CityInfo.Builder builder = AreaDataProto.CityInfo.newBuilder();
            Cursor cursor = null;
            try {
                db.beginTransaction();
                cursor = db.query(true, TABLE_AREA, new String[]{AREA_CITY_ID, AREA_CITY_NAME},
                        AREA_PROVINCE_ID + " = ?", new String[]{provinceId + ""},
                        null, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        int cityId = cursor.getInt(cursor.getColumnIndex(AREA_CITY_ID));
                        String cityName = cursor.getString(cursor.getColumnIndex(AREA_CITY_NAME));

                        builder.setCityId(cityId);
                        builder.setCityName(cityName);
                        result.add(builder.build());
                        builder.clear();
                    } while (cursor.moveToNext());
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                LogUtils.error(TAG, "get city list by province id ex.", e);
            } finally {
                if (db.inTransaction()) {
                    db.endTransaction();
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return result;
    }

    /**
     * Keeps cities whose hot value is at least 1 and orders them ascending, so a value of 1 comes
     * before 2 and cities stored with 0 are left out; DISTINCT keeps one entry per city despite
     * the per-county rows.
     */
    public synchronized List<AreaDataProto.CityInfo> getHotCities() {
        List<AreaDataProto.CityInfo> result = new ArrayList<AreaDataProto.CityInfo>();
        SQLiteDatabase db = getReadableDatabase();
        if (db != null) {
            AreaDataProto.CityInfo.Builder builder = AreaDataProto.CityInfo.newBuilder();
            Cursor cursor = null;
            try {
                db.beginTransaction();
                cursor = db.query(true, TABLE_AREA, new String[]{AREA_CITY_ID, AREA_CITY_NAME},
                        AREA_CITY_HOT + " >= ?", new String[]{1 + ""},
                        null, null, AREA_CITY_HOT + " ASC", null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        int cityId = cursor.getInt(cursor.getColumnIndex(AREA_CITY_ID));
                        String cityName = cursor.getString(cursor.getColumnIndex(AREA_CITY_NAME));

                        builder.setCityId(cityId);
                        builder.setCityName(cityName);
                        result.add(builder.build());
                        builder.clear();
                    } while (cursor.moveToNext());
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                LogUtils.error(TAG, "get hot list ex.", e);
            } finally {
                if (db.inTransaction()) {
                    db.endTransaction();
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return result;
    }

    /**
     * Never returns null: when no row matches or the query fails, the builder is built with no
     * fields set by this method, so the caller gets a default CityInfo instead of the requested
     * id.
     */
    public synchronized AreaDataProto.CityInfo getCityById(int cityId) {
        AreaDataProto.CityInfo.Builder builder = AreaDataProto.CityInfo.newBuilder();
        SQLiteDatabase db = getReadableDatabase();
        if (db != null) {
            Cursor cursor = null;
            try {
                db.beginTransaction();
                cursor = db.query(true, TABLE_AREA, new String[]{AREA_CITY_NAME},
                        AREA_CITY_ID + " = ?", new String[]{cityId + ""},
                        null, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    String cityName = cursor.getString(cursor.getColumnIndex(AREA_CITY_NAME));
                    builder.setCityId(cityId);
                    builder.setCityName(cityName);
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                LogUtils.error(TAG, "get city info by id.", e);
            } finally {
                if (db.inTransaction()) {
                    db.endTransaction();
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return builder.build();
    }


    /**
     * Flattens the province, city and county tree into one row per county, repeating the province
     * and city fields on each, so cities without counties and provinces without cities add no
     * rows. One ContentValues is refilled and cleared per row, and all inserts share one
     * transaction, so an exception leaves none of this call's rows. Rows are only appended;
     * nothing is removed first.
     */
    public synchronized void saveAreas(List<AreaDataProto.ProvinceInfo> arealist) {
        if (arealist == null || arealist.size() == 0) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        if (db != null) {
            try {
                db.beginTransaction();
                ContentValues cv = new ContentValues();
                for (AreaDataProto.ProvinceInfo province : arealist) {
                    List<AreaDataProto.CityInfo> cityList = province.getCityListList();
                    for (AreaDataProto.CityInfo city : cityList) {
                        List<AreaDataProto.CountyInfo> countyList = city.getCountyListList();
                        for (AreaDataProto.CountyInfo county : countyList) {
                            cv.put(AREA_PROVINCE_ID, province.getProvinceId());
                            cv.put(AREA_PROVINCE_NAME, province.getProvinceName());
                            cv.put(AREA_CITY_ID, city.getCityId());
                            cv.put(AREA_CITY_NAME, city.getCityName());
                            cv.put(AREA_CITY_HOT, city.getIsHotCity());
                            cv.put(AREA_COUNTY_ID, county.getCountyId());
                            cv.put(AREA_COUNTY_NAME, county.getCountyName());
                            cv.put(AREA_COUNTY_BLOB, county.toByteArray());
                            db.insert(TABLE_AREA, null, cv);
                            cv.clear();
                        }
                    }
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                LogUtils.error(TAG, "save province list ex.", e);
            } finally {
                if (db.inTransaction()) {
                    db.endTransaction();
                }
            }
        }
    }

    //保存20条
    public synchronized void saveNearbyUsers(List<CommonDataProto.SimpleUser> list) {
        // Replaces the cached nearby list: every row with subkey nearby is deleted, then at most
        // the first 20 users are upserted under nearby_user_ plus user id, with the distance as
        // keysort.
        if (list == null || list.isEmpty()) {
            return;
        }
        List<CommonDataProto.SimpleUser> saveList = new ArrayList<CommonDataProto.SimpleUser>();
        if (list.size() > 20) {
            saveList.addAll(list.subList(0, 20));
        } else {
            saveList.addAll(list);
        }
        SQLiteDatabase db = getWritableDatabase();
        if (db == null) {
            return;
        }
        // The clear goes by subkey, not by the nearby_user_ key prefix, and runs as its own
        // statement before the transaction begins.
        db.delete(TABLE_BASE, SSUBKEY + " = ?", new String[]{SUBKEY_NEARBY_USER});

        try {
            db.beginTransaction();

            for (CommonDataProto.SimpleUser user : saveList) {
                // The distance is stored as text; getNearbyUsers casts it to REAL so the order is
                // numeric, putting 9.5 before 12.0 where text order would put "12.0" first.
                putRecord(db, nearbyUserKey(user), SUBKEY_NEARBY_USER, "" + user.getDistance(), user.toByteArray());
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.error(TAG, "save nearby user list ex.", e);
        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
            }
        }
    }

    /**
     * Same clear-then-upsert as saveNearbyUsers under the nearby_walk subkey and nearby_walk_
     * keys, but with no 20-item cap, so every user in the list is written.
     */
    public synchronized void saveNearbyWalkDogs(List<CommonDataProto.SimpleUser> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        List<CommonDataProto.SimpleUser> saveList = new ArrayList<CommonDataProto.SimpleUser>();
        saveList.addAll(list);

        SQLiteDatabase db = getWritableDatabase();
        if (db == null) {
            return;
        }
        // Clears the whole nearby_walk subkey in its own statement before the transaction, so the
        // new list replaces the old one rather than merging with it.
        db.delete(TABLE_BASE, SSUBKEY + " = ?", new String[]{SUBKEY_NEARBY_WALK_DOG});

        try {
            db.beginTransaction();

            for (CommonDataProto.SimpleUser user : saveList) {
                putRecord(db, nearbyWalkKey(user), SUBKEY_NEARBY_WALK_DOG, "" + user.getDistance(), user.toByteArray());
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.error(TAG, "save nearby walk dog list ex.", e);
        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
            }
        }
    }

    /**
     * Returns the cached walkers nearest first by the numeric keysort. Only protobuf parse errors
     * are caught; they print a stack trace and the users parsed so far are returned, while any
     * other exception leaves the method after the finally block has ended the transaction and
     * closed the cursor.
     */
    public synchronized List<CommonDataProto.SimpleUser> getNearbyWalkDogs() {
        List<CommonDataProto.SimpleUser> all = new ArrayList<CommonDataProto.SimpleUser>();

        SQLiteDatabase db = getReadableDatabase();
        if (db == null) {
            return all;
        }
        Cursor cursor = null;
        try {
            db.beginTransaction();

            // CAST to REAL turns the distance text into a number before sorting, so ascending
            // order means smallest distance first.
            cursor = db.query(TABLE_BASE, null, SSUBKEY + " = ?", new String[]{SUBKEY_NEARBY_WALK_DOG}, null, null, "CAST(" + KEY_SORT + " AS REAL) ASC");

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    all.add(CommonDataProto.SimpleUser.parseFrom(cursor.getBlob(cursor.getColumnIndex(BLOB))));
                } while (cursor.moveToNext());
            }
            db.setTransactionSuccessful();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
            }
            if (cursor != null) {
                cursor.close();
            }
        }

        return all;
    }

    /**
     * Same as saveNearbyUsers under the walking_dog subkey and walking_dog_ keys, including the
     * first-20 cap, the distance keysort and the subkey clear before the transaction.
     */
    public synchronized void saveWalkingDogs(List<CommonDataProto.SimpleUser> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        List<CommonDataProto.SimpleUser> saveList = new ArrayList<CommonDataProto.SimpleUser>();
        if (list.size() > 20) {
            saveList.addAll(list.subList(0, 20));
        } else {
            saveList.addAll(list);
        }

        SQLiteDatabase db = getWritableDatabase();
        if (db == null) {
            return;
        }
        db.delete(TABLE_BASE, SSUBKEY + " = ?", new String[]{SUBKEY_WALKING_DOG});

        try {
            db.beginTransaction();
            for (CommonDataProto.SimpleUser user : saveList) {
                putRecord(db, walkingDogKey(user), SUBKEY_WALKING_DOG, "" + user.getDistance(), user.toByteArray());
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.error(TAG, "save walking dog user list ex.", e);
        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
            }
        }
    }

    /**
     * Returns the walking list nearest first by numeric keysort; only parse errors are caught, and
     * the list parsed so far is returned.
     */
    public synchronized List<CommonDataProto.SimpleUser> getWalkingDogs() {
        List<CommonDataProto.SimpleUser> all = new ArrayList<CommonDataProto.SimpleUser>();

        SQLiteDatabase db = getReadableDatabase();
        if (db == null) {
            return all;
        }
        Cursor cursor = null;
        try {
            db.beginTransaction();

            cursor = db.query(TABLE_BASE, null, SSUBKEY + " = ?", new String[]{SUBKEY_WALKING_DOG}, null, null, "CAST(" + KEY_SORT + " AS REAL) ASC");

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    all.add(CommonDataProto.SimpleUser.parseFrom(cursor.getBlob(cursor.getColumnIndex(BLOB))));
                } while (cursor.moveToNext());
            }
            db.setTransactionSuccessful();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
            }
            if (cursor != null) {
                cursor.close();
            }
        }

        return all;
    }

    /**
     * Returns the nearby list nearest first by numeric keysort, never null; a parse error stops
     * reading and keeps the users already parsed.
     */
    public synchronized List<CommonDataProto.SimpleUser> getNearbyUsers() {
        List<CommonDataProto.SimpleUser> all = new ArrayList<CommonDataProto.SimpleUser>();

        SQLiteDatabase db = getReadableDatabase();
        if (db == null) {
            return all;
        }
        Cursor cursor = null;
        try {
            db.beginTransaction();
            cursor = db.query(TABLE_BASE, null, SSUBKEY + " = ?", new String[]{SUBKEY_NEARBY_USER}, null, null, "CAST(" + KEY_SORT + " AS REAL) ASC");

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    all.add(CommonDataProto.SimpleUser.parseFrom(cursor.getBlob(cursor.getColumnIndex(BLOB))));
                } while (cursor.moveToNext());
            }
            db.setTransactionSuccessful();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
            }
            if (cursor != null) {
                cursor.close();
            }
        }

        return all;
    }


    // every blob is inserted as a new row under the given key
    public synchronized boolean saveBlobs(String subkey, List<byte[]> source) {
        // Returns false for an empty subkey, a null list, a null database or any failure, and a
        // failure rolls the transaction back so no blob from this call remains. The subkey
        // argument is stored in the key column with no subkey value, which is the column
        // getRecordsWithIds and hasMoreThan filter on. An empty list returns true with nothing
        // written.
        if (TextUtils.isEmpty(subkey) || source == null) {
            return false;
        }

        SQLiteDatabase db = getWritableDatabase();
        if (db == null) {
            return false;
        }
        boolean result = true;
        try {
            db.beginTransaction();

            for (byte[] data : source) {
                ContentValues values = new ContentValues();
                values.put(SKEY, subkey);
                values.put(BLOB, data);
                // Each row gets its own millisecond insert time; this column is not used by any
                // read in this class.
                values.put(TIMESTAMP, System.currentTimeMillis());
                db.insert(TABLE_BASE, null, values);
            }
            db.setTransactionSuccessful();
        } catch (Throwable e) {
            result = false;
        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
            }
        }
        return result;
    }


    /**
     * Row cap for one getRecordsWithIds call; its text form becomes the LIMIT of the built query.
     */
    public static final int BATCH_NUM = 100;

    /**
     * Reads up to BATCH_NUM rows stored under the given key and returns their _id values and blobs
     * in two lists at matching positions, so the ids can later go to deleteByIds. An empty key, a
     * negative num, a null database, no matching rows or any error return the batch without its
     * lists set by this method.
     */
    public synchronized BaseStatManager.PendingBatch getRecordsWithIds(String subKey, int num) {
        Cursor cursor = null;
        BaseStatManager.PendingBatch bath = new BaseStatManager.PendingBatch();
        if (TextUtils.isEmpty(subKey) || num < 0) {
            return bath;
        }

        SQLiteDatabase db = getWritableDatabase();
        if (db == null) {
            return bath;
        }
        SQLiteQueryBuilder sqb = new SQLiteQueryBuilder();
        sqb.setTables(TABLE_BASE);
        try {
            // With null columns the built query selects every column, filtered by key and limited
            // to the text "100"; no ORDER BY is given, so which rows come first is left to SQLite.
            cursor = db.rawQuery(sqb
                    .buildQuery(null, SKEY + " = ?", null, null, null, "" + BATCH_NUM), new String[]{subKey});
            if (cursor != null && cursor.getCount() > 0) {
                List<Long> batchIds = new ArrayList<Long>(cursor.getCount());
                List<byte[]> batchPayloads = new ArrayList<byte[]>(cursor.getCount());
                cursor.moveToFirst();
                do {
                    // _id is read with getInt and then widened to long for the id list.
                    long id = cursor.getInt(cursor.getColumnIndex("_id"));
                    byte[] payload = cursor.getBlob(cursor.getColumnIndex(BLOB));
                    batchIds.add(id);
                    batchPayloads.add(payload);
                } while (cursor.moveToNext());
                bath.batchIds = batchIds;
                bath.payloads = batchPayloads;
            }
        } catch (Throwable e) {
            //do nothing
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return bath;
    }


    /**
     * Returns true at once for num of zero or less, even when no rows exist; otherwise fetches the
     * _id of every row under the key and compares the count with num. Example: 150 rows and num
     * 100 give true, exactly 100 rows give false. Any query error yields false.
     */
    public synchronized boolean hasMoreThan(String key, int num) {
        if (num <= 0)
        {
            return true;
        }

        boolean hasMore = false;

        SQLiteDatabase db = getWritableDatabase();
        if (db == null) {
            return hasMore;
        }

        Cursor cursor = null;
        SQLiteQueryBuilder sqb = new SQLiteQueryBuilder();

        sqb.setTables(TABLE_BASE);

        try {
            cursor = db
                    .rawQuery(sqb
                            .buildQuery(new String[]{"_id"}, SKEY + " = ?", null, null, null, null), new String[]{key});

            if (cursor != null) {
                hasMore = (cursor.getCount() > num);
            }

        } catch (Throwable e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return hasMore;
    }

    /**
     * Deletes each row by _id with one statement per id inside a single transaction, so on an
     * exception none of the listed rows are removed; errors are swallowed, and ids with no row are
     * no-ops.
     */
    public synchronized void deleteByIds(List<Long> ids) {
        if (ids == null || ids.isEmpty()) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        if (db == null) {
            return;
        }
        try {
            db.beginTransaction();

            for (Long id : ids) {
                db.delete(TABLE_BASE, "_id = ?", new String[]{id + ""});
            }
            db.setTransactionSuccessful();
        } catch (Throwable e) {
        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
            }
        }
    }

    /**
     * Lookup shared by getSimpleUsersByIds, running on the caller's database and transaction;
     * returns null for an empty id, a missing row or a parse error, while other exceptions reach
     * the caller's catch.
     */
    private CommonDataProto.SimpleUser querySimpleUser(SQLiteDatabase db, String id) {

        CommonDataProto.SimpleUser simpleUser = null;
        if (TextUtils.isEmpty(id)) {
            return simpleUser;
        }
        Cursor cursor = null;
        try {

            cursor = db.query(TABLE_BASE, null, SKEY + " = ?", new String[]{simpleUserKeyOf(id)}, null, null, null);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                byte[] simpleUserBytes = cursor.getBlob(cursor.getColumnIndex(BLOB));
                simpleUser = CommonDataProto.SimpleUser.parseFrom(simpleUserBytes);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return simpleUser;
    }


    /**
     * Each builder turns a message into the row key its save method uses, taking one field as text
     * and passing it to the matching prefix function, so saves, keyed deletes and prefix clears
     * all derive their strings from those functions.
     */
    public static String storyKey(CommonDataProto.FeedsList storyFeedsList) {
        return storyKeyOf("" + storyFeedsList.getFeedInfo().getFeedId());
    }

    public static String storyFaqKey(CommonDataProto.FeedsList faqFeedsList) {
        return storyFaqKeyOf("" + faqFeedsList.getFeedInfo().getFeedId());
    }

    public static String myStoryKey(CommonDataProto.FeedsList myStoryFeedsList) {
        return myStoryKeyOf("" + myStoryFeedsList.getFeedInfo().getFeedId());
    }

    public static String myFansKey(CommonDataProto.SimpleUser simpleUser) {
        return myFansKeyOf("" + simpleUser.getUserBaseInfo().getUserId());
    }

    /**
     * Keyed on the create time, so items sharing a create time map to the same row.
     */
    public static String serviceFaqKey(CommonDataProto.ActRecommendInfo actRecommendInfo) {
        return serviceFaqKeyOf("" + actRecommendInfo.getCreateTime());
    }

    public static String myFollowKey(CommonDataProto.SimpleUser simpleUser) {
        return myFollowKeyOf("" + simpleUser.getUserBaseInfo().getUserId());
    }

    public static String simpleUserKey(CommonDataProto.SimpleUser user) {
        return simpleUserKeyOf("" + user.getUserBaseInfo().getUserId());
    }


    public static String nearbyUserKey(CommonDataProto.SimpleUser user) {
        return nearbyUserKeyOf("" + user.getUserBaseInfo().getUserId());
    }

    public static String nearbyWalkKey(CommonDataProto.SimpleUser user) {
        return nearbyWalkKeyOf("" + user.getUserBaseInfo().getUserId());
    }

    public static String walkingDogKey(CommonDataProto.SimpleUser user) {
        return walkingDogKeyOf("" + user.getUserBaseInfo().getUserId());
    }

    /**
     * Called with an empty string, each prefix function returns the bare prefix, which the list
     * delete methods extend with % for their LIKE clears.
     */
    public static String simpleUserKeyOf(String id) {
        return "simple_user_" + id;
    }

    public static String storyKeyOf(String id) {
        return "story_" + id;
    }

    public static String storyFaqKeyOf(String id) {
        return "story_faq_" + id;
    }

    public static String myStoryKeyOf(String id) {
        return "my_story_" + id;
    }

    public static String myFansKeyOf(String id) {
        return "my_fans_" + id;
    }

    public static String serviceFaqKeyOf(String id) {
        return "service_faq_" + id;
    }

    public static String myFollowKeyOf(String id) {
        return "my_follow_" + id;
    }

    /**
     * This key prefix differs from the nearby subkey value; nearby rows are cleared and read by
     * subkey, so the prefix only keeps each user's row distinct.
     */
    public static String nearbyUserKeyOf(String id) {
        return "nearby_user_" + id;
    }

    public static String nearbyWalkKeyOf(String id) {
        return "nearby_walk_" + id;
    }

    public static String walkingDogKeyOf(String id) {
        return "walking_dog_" + id;
    }

}
