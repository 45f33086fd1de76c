package app.linkedmap;

import java.util.HashMap;

/** Linked map that keeps a hash index of its nodes for fast lookups. */
public final class HashIterableMap<K, V> extends LinkedIterableMap<K, V> {
    public final HashMap<K, LinkedIterableMap.Node<K, V>> map = new HashMap<>();

    @Override // app.linkedmap.LinkedIterableMap
    public final LinkedIterableMap.Node<K, V> find(K k) {
        return this.map.get(k);
    }

    @Override // app.linkedmap.LinkedIterableMap
    public final V remove(K k) {
        // The base remove finds the node through this index, so the index entry must be dropped
        // only afterwards.
        V removed = super.remove(k);
        this.map.remove(k);
        return removed;
    }
}
