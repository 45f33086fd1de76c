/*
 * Lets DiffUtil decide item identity and content equality through pluggable predicates, both
 * defaulting to equals. The payload cannot be swapped: it is not a constructor parameter and
 * getChangePayload is final, so every change yields an empty Bundle.
 */
package app.diff2

import androidx.recyclerview.widget.DiffUtil

open class ItemDiffCallback<D : Any>(
    val contentsPredicate: Function2<D, D, Boolean> = ContentsEquals(),
    val itemsPredicate: Function2<D, D, Boolean>  = ItemsEquals(),
) : DiffUtil.ItemCallback<D>() {

    val payloadProvider: Function2<D, D, Any> = EmptyPayload()

    override fun areItemsTheSame(oldItem: D, newItem: D): Boolean {
        return itemsPredicate.invoke(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: D, newItem: D): Boolean {
        return contentsPredicate.invoke(oldItem, newItem)
    }

    final override fun getChangePayload(oldItem: D, newItem: D): Any? {
        return payloadProvider.invoke(oldItem, newItem)
    }

}
