/*
 * Loads one cached value: it fetches the bytes for the entity's key from SyncAPICache, turns them
 * back into JSON with CacheCompressUtils, and lets Gson build an object of the given Type.
 */
package com.dorrono.channels.cache;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class SyncCacheReadHandler<SYNCABLE> {

	private final Gson GSON = new Gson();
	private final SyncCacheEntity syncCacheEntity;
	private final Type typeOfT;

	public SyncCacheReadHandler(SyncCacheEntity syncCacheEntity, Type typeOfT) {
		this.syncCacheEntity = syncCacheEntity;
		this.typeOfT = typeOfT;
		readDataFromCache();
	}


	public SYNCABLE readDataFromCache(){
		SYNCABLE data = null;
		try {
			byte[] zippedData = SyncAPICache.getInstance().get(syncCacheEntity.getKey());
			String json = CacheCompressUtils.decompress(zippedData);
			data = GSON.fromJson(json, typeOfT);

		} catch (Exception e) {
			// Every failure, including a key with no entry, is only logged, so callers receive
			// null.
			e.printStackTrace();
		}
		return data;
	}


}
