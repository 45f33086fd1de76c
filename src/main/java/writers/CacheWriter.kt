package writers

/** Writes an entry of a FileCache. */
interface CacheWriter
