package app.items

/**
 * Receives the item of the row that an adapter delegate's row was tapped on.
 */
fun interface DelegateClickListener<T> {
    fun onItemClicked(item: T)
}
