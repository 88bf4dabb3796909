/*
 * Saves the channel list on disk and reads it back, always under the single key Constants.ID.
 * Writing goes through SyncCacheWriteHandler. Reading goes through SyncCacheReadHandler, which
 * returns null if anything on the way throws.
 */
package com.dorrono.channels.cache;

import com.google.gson.reflect.TypeToken;
import com.dorrono.channels.dto.Channel;
import com.dorrono.channels.utils.Constants;

import java.lang.reflect.Type;
import java.util.List;

public class CacheUtils {

    public static void writeToCache(List<Channel> data) {
        SyncCacheEntity syncCacheEntity = new SyncCacheEntity(Constants.ID);
        SyncCacheWriteHandler<List<Channel>> handler = new SyncCacheWriteHandler<List<Channel>>(syncCacheEntity, data);
        handler.writeToFileSystem();
    }

    public static List<Channel> readFromCache() {
        SyncCacheEntity syncCacheEntity = new SyncCacheEntity(Constants.ID);
        // The anonymous TypeToken subclass keeps the List<Channel> type that erasure would drop,
        // so Gson can rebuild Channel objects rather than generic maps.
        Type type = new TypeToken<List<Channel>>() {
        }.getType();

        SyncCacheReadHandler<List<Channel>> readHandler = new SyncCacheReadHandler<List<Channel>>(syncCacheEntity, type);
        return readHandler.readDataFromCache();

    }

}
