/*
 * Treats two items as having the same contents when equals says so.
 */
package app.diff2

class ContentsEquals : Function2<Any, Any, Boolean> {

    override fun invoke(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

}
