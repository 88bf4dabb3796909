/*
 * Wraps one process-wide DiskLruCache that stores byte arrays by string key in a "states" folder
 * under the app's cache directory. getInstance creates the instance lazily, and the private
 * constructor opens the cache at once. If opening fails, the field stays null and every later
 * addOrUpdate, get, remove and clear call does nothing. addOrUpdate and get reopen a cache that
 * has been closed, for example after clear. A successful write or remove is flushed straight away.
 */
package com.dorrono.channels.cache;

import com.jakewharton.disklrucache.DiskLruCache;
import com.dorrono.channels.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SyncAPICache {

    private static final String CACHE_MAIN_DIR = "states";
    /**
     * Passed to DiskLruCache as the app version; changing it makes the library discard the entries
     * already stored.
     */
    private static final int APP_VER = 1;
    /**
     * Each entry holds exactly one value, which is why every read and write uses VALUE_INDEX 0.
     */
    private static final int VALUE_COUNT = 1;
    private static final int VALUE_INDEX = 0;


    /**
     * Once the stored entries pass this total (1024 × 1024 = 1,048,576 bytes), DiskLruCache evicts
     * the least recently used ones.
     */
    private static final int MAX_SIZE = 1024 * 1024; // 1 MB

    private static  SyncAPICache instance = null;

    private DiskLruCache diskLruCache = null;

    private SyncAPICache() {
        openCache();
    }

    public static SyncAPICache getInstance() {
        if (instance == null) {
            synchronized (SyncAPICache.class) {
                if (instance == null) {
                    instance = new SyncAPICache();
                }
            }
        }
        return instance;
    }

    /**
     * Prefers external cache storage and falls back to internal. Returns null if neither exists,
     * otherwise the "states" subfolder, created if missing.
     */
    public static File getCacheDir() {
        File cacheDir = Utils.getApplication().getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = Utils.getApplication().getCacheDir();
        }
        File mCacheDir = null;
        if (cacheDir != null) {
            mCacheDir = new File(cacheDir, CACHE_MAIN_DIR);
        }
        if (mCacheDir != null) {
            mCacheDir.mkdirs();
        }
        return mCacheDir;
    }


    private void openCache() {
        try {
            diskLruCache = DiskLruCache.
                    open(getCacheDir(), APP_VER, VALUE_COUNT, MAX_SIZE);
        } catch (Exception e) {
            e.printStackTrace();
            diskLruCache = null;
        }
    }

    public void addOrUpdate(String cacheKey, byte[] value) {
        if (diskLruCache != null) {
            // A cache closed by clear is reopened before use; a null cache means opening failed,
            // so the write is dropped.
            if (diskLruCache.isClosed()) {
                openCache();
            }
        } else {
            return;
        }
        OutputStream os = null;
        try {
            DiskLruCache.Editor editor = diskLruCache.edit(cacheKey);

            os = editor.newOutputStream(VALUE_INDEX);
            os.write(value);
            editor.commit();
            diskLruCache.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            Utils.close(os);
        }
    }

    public byte[] get(String cacheKey) {
        byte[] ret = null;
        if (diskLruCache != null) {
            if (diskLruCache.isClosed()) {
                openCache();
            }
        } else {
            return ret;
        }

        InputStream is = null;
        try {
            DiskLruCache.Snapshot snapshot = diskLruCache.get(cacheKey);
            is = snapshot.getInputStream(VALUE_INDEX);
            ret = new byte[(int) snapshot.getLength(VALUE_INDEX)];
            is.read(ret);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            Utils.close(is);
        }
        return ret;
    }

    public void remove(String cacheKey) {
        if (diskLruCache != null) {
            try {
                diskLruCache.remove(cacheKey);
                diskLruCache.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void clear() {
        if (diskLruCache != null) {
            try {
                // delete() closes the cache and erases its directory. The next addOrUpdate or get
                // then sees isClosed and reopens an empty cache.
                diskLruCache.delete();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
