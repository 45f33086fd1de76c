package cache

import java.io.File
import keys.CacheKey
import writers.CacheWriter

/** A cache of files by key. */
interface FileCache {
    fun put(key: CacheKey, writer: CacheWriter)

    fun get(key: CacheKey): File?
}
