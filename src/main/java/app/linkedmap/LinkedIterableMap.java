/*
 * Keeps key-value nodes in a doubly linked list between mHead and mTail, with removal by key and
 * iteration in list order. Iterators stay valid while nodes are removed. Each iterator from
 * iterator() is registered in a weak set. remove() notifies every registered callback before it
 * unlinks the node, so each callback can still follow the node's prev and next links to move
 * itself. Lookups go through find(), a linear scan here that a subclass can replace with an index.
 * equals, hashCode and toString each walk a new forward iterator.
 */
package app.linkedmap;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class LinkedIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {
    /**
     * First node, or null when the map is empty; remove() moves it to the successor when the head
     * is unlinked.
     */
    public Node<K, V> mHead;
    // Live iterators, notified when a node is removed.
    public final WeakHashMap<NodeCallback<K, V>, Boolean> iterators = new WeakHashMap<>();
    /**
     * Entry count. remove() lowers it before notifying iterators, and equals() compares it before
     * walking any entries.
     */
    public int size = 0;
    /**
     * Last node, or null when empty. It is where forward iteration stops, and remove() moves it
     * back to the predecessor when the tail is unlinked.
     */
    public Node<K, V> mTail = null;

    /**
     * Called by remove() with the node about to go, while that node's prev and next links are
     * still intact.
     */
    public abstract static class NodeCallback<K, V> {
        public abstract void onRemove(Node<K, V> node);
    }

    /**
     * Immutable entry: key and value are final and setValue throws, so a different value needs a
     * new node. Keys and values must be non-null, because equals, hashCode and find call methods
     * on them.
     */
    public static final class Node<K, V> implements Map.Entry<K, V> {
        public final K key;
        public Node<K, V> next;
        public Node<K, V> prev;
        public final V value;

        public Node(K k, V v) {
            this.key = k;
            this.value = v;
        }

        @Override // java.util.Map.Entry
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node)) {
                return false;
            }
            Node node = (Node) obj;
            return this.key.equals(node.key) && this.value.equals(node.value);
        }

        @Override // java.util.Map.Entry
        public final K getKey() {
            return this.key;
        }

        @Override // java.util.Map.Entry
        public final V getValue() {
            return this.value;
        }

        @Override // java.util.Map.Entry
        public final int hashCode() {
            return this.key.hashCode() ^ this.value.hashCode();
        }

        @Override // java.util.Map.Entry
        public final V setValue(V v) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override // java.util.Map.Entry
        public final String toString() {
            return this.key + "=" + this.value;
        }
    }

    /**
     * Iterates a range of nodes from a start node to an end node, both included. Subclasses set
     * the direction by mapping nextOf and previousOf to a node's next or prev link.
     */
    public abstract static class LinkedIterator<K, V> extends NodeCallback<K, V> implements Iterator {
        // Node at which iteration ends.
        public Node<K, V> next;
        // Node returned by the following call to next().
        public Node<K, V> last;

        /**
         * The first argument is the first node to return and goes into last; the second is the
         * final node and goes into next. Passing (head, tail) covers the whole list.
         */
        public LinkedIterator(Node<K, V> node, Node<K, V> node2) {
            this.next = node2;
            this.last = node;
        }

        public abstract Node<K, V> previousOf(Node<K, V> node);

        public abstract Node<K, V> nextOf(Node<K, V> node);

        @Override // java.util.Iterator
        public final boolean hasNext() {
            return this.last != null;
        }

        /**
         * Runs before the node is unlinked. If the removed node is both the pending node and the
         * end, nothing is left, so both are cleared. If the end goes, the end steps back one node.
         * If the pending node goes, it steps forward unless it is now the end or the end is null.
         * Example, forward over A,B,C with pending B and end C: removing B makes C pending.
         * Removing C instead makes B the end, so the next call returns B and finishes.
         */
        @Override // app.linkedmap.LinkedIterableMap.NodeCallback
        public final void onRemove(Node<K, V> node) {
            Node<K, V> node2 = null;
            if (this.next == node && node == this.last) {
                this.last = null;
                this.next = null;
            }
            Node<K, V> node3 = this.next;
            if (node3 == node) {
                this.next = previousOf(node3);
            }
            Node<K, V> node4 = this.last;
            if (node4 == node) {
                Node<K, V> node5 = this.next;
                if (node4 != node5 && node5 != null) {
                    node2 = nextOf(node4);
                }
                this.last = node2;
            }
        }

        @Override // java.util.Iterator
        public final Object next() {
            Node<K, V> node = this.last;
            Node<K, V> node2 = this.next;
            // Stops after returning the end node, or when the end was cleared; otherwise steps one
            // node in this iterator's direction.
            this.last = (node == node2 || node2 == null) ? null : nextOf(node);
            return node;
        }
    }

    /**
     * Walks from head to tail along next links; when the end node is removed, it is replaced by
     * its prev.
     */
    public static final class ForwardIterator<K, V> extends LinkedIterator<K, V> {
        @Override // app.linkedmap.LinkedIterableMap.LinkedIterator
        public final Node<K, V> previousOf(Node<K, V> node) {
            return node.prev;
        }

        public ForwardIterator(Node<K, V> node, Node<K, V> node2) {
            super(node, node2);
        }

        @Override // app.linkedmap.LinkedIterableMap.LinkedIterator
        public final Node<K, V> nextOf(Node<K, V> node) {
            return node.next;
        }
    }

    /**
     * Walks along prev links, so next and prev swap roles compared with ForwardIterator, and a
     * removed end node is replaced by its next.
     */
    public static final class ReverseIterator<K, V> extends LinkedIterator<K, V> {
        @Override // app.linkedmap.LinkedIterableMap.LinkedIterator
        public final Node<K, V> previousOf(Node<K, V> node) {
            return node.next;
        }

        public ReverseIterator(Node<K, V> node, Node<K, V> node2) {
            super(node, node2);
        }

        @Override // app.linkedmap.LinkedIterableMap.LinkedIterator
        public final Node<K, V> nextOf(Node<K, V> node) {
            return node.prev;
        }
    }

    /**
     * Scans from the head, comparing each node key to k with equals; returns the first match, or
     * null. Each lookup is O(n). remove() finds its node through this method, so an override
     * changes how removal finds nodes.
     */
    public Node<K, V> find(K k) {
        Node<K, V> node = this.mHead;
        while (node != null && !node.key.equals(k)) {
            node = node.next;
        }
        return node;
    }

    public V remove(K k) {
        Node<K, V> nodeFind = find(k);
        // An absent key returns null and changes nothing.
        if (nodeFind == null) {
            return null;
        }
        // Size drops and iterators are notified before any link changes, so they can still read
        // the removed node's prev and next while moving.
        this.size--;
        if (!this.iterators.isEmpty()) {
            Iterator<NodeCallback<K, V>> it = this.iterators.keySet().iterator();
            while (it.hasNext()) {
                it.next().onRemove(nodeFind);
            }
        }
        // A node with no prev was the head, so the head moves to its successor. A node with no
        // next was the tail, so the tail moves to its predecessor. Removing the only node leaves
        // both null.
        Node<K, V> node = nodeFind.prev;
        if (node != null) {
            node.next = nodeFind.next;
        } else {
            this.mHead = nodeFind.next;
        }
        Node<K, V> node2 = nodeFind.next;
        if (node2 != null) {
            node2.prev = node;
        } else {
            this.mTail = node;
        }
        // Clearing the links stops the detached node from pointing back into the list.
        nodeFind.next = null;
        nodeFind.prev = null;
        return nodeFind.value;
    }

    /**
     * Order matters: two maps with the same entries in different orders are not equal. Each call
     * registers a new iterator in each map's weak set.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LinkedIterableMap)) {
            return false;
        }
        LinkedIterableMap linkedIterableMap = (LinkedIterableMap) obj;
        // A size mismatch returns false without walking any entries.
        if (this.size != linkedIterableMap.size) {
            return false;
        }
        Iterator<Map.Entry<K, V>> it = iterator();
        Iterator<Map.Entry<K, V>> it2 = linkedIterableMap.iterator();
        while (true) {
            LinkedIterator linkedIterator = (LinkedIterator) it;
            if (!linkedIterator.hasNext() || !((LinkedIterator) it2).hasNext()) {
                break;
            }
            Map.Entry<K, V> entryNext = (Map.Entry) linkedIterator.next();
            Map.Entry<K, V> entryNext2 = it2.next();
            if (entryNext == null && entryNext2 != null) {
                return false;
            }
            if (entryNext != null && !entryNext.equals(entryNext2)) {
                return false;
            }
        }
        // The loop ends when either side runs out; the maps are equal only if both ran out
        // together.
        return !((LinkedIterator) it).hasNext() && !((LinkedIterator) it2).hasNext();
    }

    /**
     * Sums key hash XOR value hash over all entries, wrapping on int overflow. Order does not
     * matter, so maps equal under equals() get the same hash. Example: one entry with key hash 3
     * and value hash 5 gives 6.
     */
    @Override
    public final int hashCode() {
        int iHashCode = 0;
        Iterator<Map.Entry<K, V>> it = iterator();
        while (true) {
            LinkedIterator linkedIterator = (LinkedIterator) it;
            if (!linkedIterator.hasNext()) {
                return iHashCode;
            }
            iHashCode += ((Map.Entry) linkedIterator.next()).hashCode();
        }
    }

    /**
     * Each call registers the new iterator, so later removes move it. On an empty map the start is
     * null, so hasNext is false at once.
     */
    @Override // java.lang.Iterable
    public final Iterator<Map.Entry<K, V>> iterator() {
        ForwardIterator<K, V> forwardIterator = new ForwardIterator<>(this.mHead, this.mTail);
        this.iterators.put(forwardIterator, Boolean.FALSE);
        return forwardIterator;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("[");
        Iterator<Map.Entry<K, V>> it = iterator();
        while (true) {
            LinkedIterator linkedIterator = (LinkedIterator) it;
            if (!linkedIterator.hasNext()) {
                return sb.append("]").toString();
            }
            sb.append(((Map.Entry) linkedIterator.next()).toString());
            // The separator goes only between entries, giving [a=1, b=2], or [] when empty.
            if (linkedIterator.hasNext()) {
                sb.append(", ");
            }
        }
    }

    /**
     * Cursor iterator tied to the enclosing map. While beforeStart is set, next() returns the
     * current head, so it picks up a head that changes before iteration starts.
     */
    public final class ListIterator extends NodeCallback<K, V> implements Iterator {
        public Node<K, V> cursor;
        public boolean beforeStart = true;

        /**
         * If the cursor's node is removed, the cursor steps back to its prev, so the following
         * next() lands on the node after it. Removing the head node puts the iterator back in
         * beforeStart, so next() returns the new head.
         */
        @Override // app.linkedmap.LinkedIterableMap.NodeCallback
        public final void onRemove(Node<K, V> node) {
            Node<K, V> node2 = this.cursor;
            if (node == node2) {
                this.cursor = node2.prev;
                this.beforeStart = this.cursor == null;
            }
        }

        @Override // java.util.Iterator
        public final boolean hasNext() {
            if (this.beforeStart) {
                return LinkedIterableMap.this.mHead != null;
            }
            Node<K, V> node = this.cursor;
            // Nothing is left once the cursor is null or on the last node.
            return (node == null || node.next == null) ? false : true;
        }

        @Override // java.util.Iterator
        public final Object next() {
            if (this.beforeStart) {
                this.beforeStart = false;
                this.cursor = LinkedIterableMap.this.mHead;
            } else {
                Node<K, V> node = this.cursor;
                // Past the last node the cursor becomes null, and next() returns null.
                this.cursor = node != null ? node.next : null;
            }
            return this.cursor;
        }
    }
}
