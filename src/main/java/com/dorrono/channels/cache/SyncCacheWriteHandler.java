/*
 * Serializes one value to JSON with Gson, compresses it with CacheCompressUtils and stores the
 * bytes in SyncAPICache under the entity's key. Nothing is written when the value or the key is
 * null, and any exception is only logged.
 */
package com.dorrono.channels.cache;

import com.google.gson.Gson;

public class SyncCacheWriteHandler<SYNCABLE> {

	private static final Gson GSON = new Gson();
	private final SyncCacheEntity syncCacheEntity;
	private final SYNCABLE data;

	public SyncCacheWriteHandler(SyncCacheEntity syncCacheEntity, SYNCABLE data) {

		this.syncCacheEntity = syncCacheEntity;
		this.data = data;
	}

	public void writeToFileSystem() {
		if (data != null && syncCacheEntity.getKey() != null) {

			try {

				String json = GSON.toJson(data);

				byte[] zippedData = CacheCompressUtils.compress(json);
				SyncAPICache.getInstance().addOrUpdate(syncCacheEntity.getKey(), zippedData);

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
}
