/*
 * Gives entry sets membership and removal by casting themselves to MapEntrySet and working on its
 * storage, so every subclass must be a MapEntrySet.
 */
package util.collections

import util.sets.BaseMutableSet

abstract class AbstractEntrySet<E : Map.Entry<K, V>, K, V> : BaseMutableSet<E>(0) {
    final override fun contains(element: E): Boolean = (this as MapEntrySet<K, V>).storage.containsEntry(element)

    final override fun remove(element: E): Boolean =
            (this as MapEntrySet<K, V>).storage.run {
                checkIsMutable()
                val index = findKeyIndex(element.key)
                // A key whose stored value differs returns false and leaves the map unchanged.
                if (index >= 0 && (values!![index] == element.value)) {
                    removeKeyAtIndex(index)
                    true
                } else false
            }
}
