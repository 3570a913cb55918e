package com.rentadex.lorbelia.data;

import java.util.HashMap;
import java.util.Map;

/**
 * The last data a screen received, by key (e.g. the command's name), kept while the app runs so
 * the screen can show it at once the next time it opens.
 */
public class LocalDataStore {

    private static final LocalDataStore INSTANCE = new LocalDataStore();

    private final Map<String, byte[]> data = new HashMap<String, byte[]>();

    public static LocalDataStore getInstance() {
        return INSTANCE;
    }

    public synchronized byte[] getData(String key) {
        return data.get(key);
    }

    public synchronized void putData(String key, byte[] value) {
        data.put(key, value);
    }
}
