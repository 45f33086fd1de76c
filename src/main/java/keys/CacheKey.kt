package keys

/** The key of an entry in a FileCache. */
interface CacheKey
