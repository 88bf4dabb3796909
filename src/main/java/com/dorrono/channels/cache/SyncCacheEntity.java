/*
 * Immutable holder for one string key, set in the constructor and only read back.
 */
package com.dorrono.channels.cache;

public class SyncCacheEntity {

	private final String key;

	public SyncCacheEntity(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
