package com.dorrono.channels.cache;

import com.google.gson.reflect.TypeToken;
import com.dorrono.channels.dto.Channel;

import java.lang.reflect.Type;
import java.util.List;

public class CacheUtils {

    public static void writeToCache(List<Channel> data) {
        SyncCacheEntity syncCacheEntity = new SyncCacheEntity("id_channels");
        SyncCacheWriteHandler<List<Channel>> handler = new SyncCacheWriteHandler<List<Channel>>(syncCacheEntity, data);
        handler.writeToFileSystem();
    }

    public static List<Channel> readFromCache() {
        SyncCacheEntity syncCacheEntity = new SyncCacheEntity("id_channels");
        Type type = new TypeToken<List<Channel>>() {
        }.getType();

        SyncCacheReadHandler<List<Channel>> readHandler = new SyncCacheReadHandler<List<Channel>>(syncCacheEntity, type);
        return readHandler.readDataFromCache();

    }

}
