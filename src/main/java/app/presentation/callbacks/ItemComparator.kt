/*
 * Orders home page items by ascending position, casting both arguments to HomePageItem.
 */
package app.presentation.callbacks

import app.home2.HomePageItem
import java.util.Comparator

class ItemComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int =
        compareValues((o1 as HomePageItem<*>).position, (o2 as HomePageItem<*>).position)
}
