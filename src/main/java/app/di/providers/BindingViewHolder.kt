/*
 * Base RecyclerView holder whose item view is a view binding's root; subclasses fill it in bind,
 * and context and resources come from that view.
 */
package app.di.providers

import android.content.Context
import android.content.res.Resources
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BindingViewHolder<T>(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    abstract fun bind(item: T)

    val context: Context
        get() = itemView.context

    val resources: Resources get() = itemView.resources

}
