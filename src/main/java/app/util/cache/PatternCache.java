/*
 * Caches compiled regex patterns by their source string in an access-ordered map with a size
 * limit, and compiles and stores a pattern on a miss.
 */
package app.util.cache;

import java.util.regex.Pattern;

public final class PatternCache {
    public final CacheHolder<String, Pattern> cache;

    public static final class CacheHolder<K, V> {
        public LruMap lruMap;
    }

    public final Pattern getPattern(String regex) {
        CacheHolder<String, Pattern> cacheHolder = this.cache;
        Object obj;
        // The lookup and the store take the lock separately, so two threads that miss on the same
        // regex may both compile it; the later put wins, and both results are equal.
        synchronized (cacheHolder) {
            obj = cacheHolder.lruMap.get(regex);
        }
        Pattern pattern = (Pattern) obj;
        if (pattern == null) {
            Pattern compile = Pattern.compile(regex);
            CacheHolder<String, Pattern> cacheHolder2 = this.cache;
            synchronized (cacheHolder2) {
                cacheHolder2.lruMap.put(regex, compile);
            }
            return compile;
        }
        return pattern;
    }

    public PatternCache() {
        CacheHolder<String, Pattern> cacheHolder = new CacheHolder<>();
        // With access order set to true, get refreshes an entry, so the entry dropped after 100
        // entries is the least recently used one.
        cacheHolder.lruMap = new LruMap(134, 0.75f, true);
        this.cache = cacheHolder;
    }
}
