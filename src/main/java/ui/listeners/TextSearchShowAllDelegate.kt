/*
 * Shows each TextSearchShowAllItem in the list as one button labelled with the item's text, and
 * calls the listener's onRefresh when it is tapped. matchesItem claims positions that hold this
 * item type, createViewHolder inflates the layout and wraps its root and button, and bindItem sets
 * the label. Each holder registers its click handler once, when it is created.
 */
package ui.listeners

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.account.ViewDelegate
import app.adapters.AdapterDelegate
import app.di.providers.BindingViewHolder
import app.dispatch2.SearchRefreshFunction
import app.util.layoutInflater
import com.dratero.shop.R

class TextSearchShowAllDelegate(
    val listener: SearchRefreshFunction
) : AdapterDelegate<List<*>>() {
    override fun matchesItem(position: Int, items: List<*>): Boolean = items[position] is TextSearchShowAllItem

    override fun bindItem(items: List<*>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // Both casts rely on matchesItem having claimed this position and on the holder having
        // come from createViewHolder.
        val showAllHolder = holder as ShowAllViewHolder
        val item = items[position] as TextSearchShowAllItem
        (showAllHolder.binding.binding as AppCompatButton).text = item.buttonText
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.layoutInflater.inflate(R.layout.item_text_search_show_all, parent, false)
        // A layout without viewAllButton fails here with the resource name of the missing ID.
        val button = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.viewAllButton)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.viewAllButton)
            )
        // The layout's root must be a FrameLayout, or this cast throws.
        val layout = view as FrameLayout
        return ShowAllViewHolder(ViewDelegate(layout, button))
    }

    inner class ShowAllViewHolder(
        val binding: ViewDelegate
    ) : BindingViewHolder(binding) {
        init {
            (binding.binding as AppCompatButton).setOnClickListener {
                listener.onRefresh()
            }
        }

        override fun bind(item: Any?) =
            with(item as TextSearchShowAllItem) {
                with(binding.binding as AppCompatButton) {
                    text = buttonText
                }
            }
    }
}
