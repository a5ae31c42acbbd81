package com.welsalia.base.coroutine.cache

/**
 * Holds the request cache's configuration, set once through [INSTANCE].
 */
class RequestCacheManager private constructor() {

    var memoryCacheMaxSize = 0
        private set
    var diskCacheMaxSize = 0L
        private set
    var cacheVersion = 1
        private set
    var valueCount = 1
        private set

    fun cacheConfig(memoryCacheMaxSize: Int, diskCacheMaxSize: Long, cacheVersion: Int, valueCount: Int) {
        this.memoryCacheMaxSize = memoryCacheMaxSize
        this.diskCacheMaxSize = diskCacheMaxSize
        this.cacheVersion = cacheVersion
        this.valueCount = valueCount
    }

    companion object {
        @JvmField
        val INSTANCE = RequestCacheManager()
    }
}
