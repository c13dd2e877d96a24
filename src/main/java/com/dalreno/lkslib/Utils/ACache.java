/*
 * Stores and reads Serializable values as files under the app cache dir, with one ACache per
 * directory kept in a static map. get builds the directory and reuses the instance, put writes a
 * value with Java serialization, and getAsObject reads it back. put and getAsObject lock the same
 * instance, so a write and a read don't interleave within the process.
 */
package com.dalreno.lkslib.Utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A small file cache in the app's cache dir: one file per key, holding a serialized value.
 */
public class ACache {
    /**
     * Keyed by absolute directory path. get always builds the same path, so the map ends up
     * holding a single instance.
     */
    private static final Map<String, ACache> caches = new HashMap<>();
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        // Creates the directory before any write, since FileOutputStream can't create missing
        // parents.
        dir.mkdirs();
    }

    public static synchronized ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        ACache cache = caches.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            caches.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    public synchronized void put(String key, Serializable value) {
        // file(key) is inside the try, so any failure to open or write is only logged, including a
        // null key.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            Log.e("ACache", key, e);
        }
    }

    public String getAsString(String key) {
        Object value = getAsObject(key);
        // A stored value of another type gives null, just as a missing key does.
        return value instanceof String ? (String) value : null;
    }

    public synchronized Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        // A file that isn't a readable serialized object, or whose class no longer matches, gives
        // null after logging.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            Log.e("ACache", key, e);
            return null;
        }
    }

    private File file(String key) {
        // The file name is the decimal text of key.hashCode(), so "abc" gives 96354. Keys with
        // equal hash codes use the same file.
        return new File(dir, String.valueOf(key.hashCode()));
    }
}
