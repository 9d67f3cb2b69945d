/*
 * Caches arbitrary objects by string key in memory, shared by every instance through a static
 * LruCache that drops the least recently used entry once it holds more than 100.
 */
package com.norvefen.b2bm.data.source.local;

import android.util.LruCache;

public class MemorySource {

    private static LruCache<String, Object> memoryCache = new LruCache<>(100);

    public void put(String key, Object value) {
        memoryCache.put(key, value);
    }

    public Object get(String key) {
        return memoryCache.get(key);
    }

    public void clear() {
        memoryCache.evictAll();
    }

}
