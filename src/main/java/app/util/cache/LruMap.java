package app.util.cache;

import java.util.LinkedHashMap;
import java.util.Map;

// Map that keeps at most 100 entries, dropping the eldest one.
public final class LruMap extends LinkedHashMap<Object, Object> {
    @Override
    public final boolean removeEldestEntry(Map.Entry<Object, Object> entry) {
        return size() > 100;
    }

    public LruMap(int initialCapacity, float loadFactor, boolean accessOrder) {
        super(initialCapacity, loadFactor, accessOrder);
    }
}
