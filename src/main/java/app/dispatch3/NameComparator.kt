/*
 * Compares with the given comparator first and breaks ties by name, ignoring case. On a tie, both
 * items must be NamedEntity or the cast throws ClassCastException.
 */
package app.dispatch3

import app.content.NamedEntity

class NameComparator<T> (
    private val delegate: Comparator<T>
) : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        val result = delegate.compare(o1, o2)
        if (result != 0) return result
        return String.CASE_INSENSITIVE_ORDER.compare((o1 as NamedEntity).name, (o2 as NamedEntity).name)
    }
}
