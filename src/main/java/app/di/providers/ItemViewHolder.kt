package app.di.providers

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list row built on a view binding: the row's view is the binding's root, and [bind] shows one
 * item in it. Subclasses keep their own typed binding.
 */
abstract class ItemViewHolder<T>(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    abstract fun bind(item: T)
}
