/*
 * Treats two items as the same item when equals says so.
 */
package app.diff2

class ItemsEquals : Function2<Any, Any, Boolean> {

    override fun invoke(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

}
