package app.collect;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map being filled by a component (the view model map of a screen graph); entries keep their
 * insertion order.
 */
public final class MapHolder {
    public final Map<Object, Object> entries;

    public MapHolder(int expectedSize) {
        // Sized so that the expected entries fit without a rehash.
        this.entries = new LinkedHashMap<>((int) (expectedSize / 0.75f + 1.0f));
    }
}
