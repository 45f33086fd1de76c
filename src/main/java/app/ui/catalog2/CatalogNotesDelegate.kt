/*
 * Shows a CatalogNotesItem's text in a list row through a NotesHolder binding. Links inside the
 * text can be tapped.
 */
package app.ui.catalog2

import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ListItemDelegate
import app.di.providers.BindingViewHolder
import app.util.layoutInflater
import app.presentation.view.NotesHolder

class CatalogNotesDelegate : ListItemDelegate<List<Any>>() {

    override fun matchesItem(position: Int, items: List<Any>): Boolean {
        return items[position] is CatalogNotesItem
    }

    override fun bindItem(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val viewHolder = holder as CatalogNotesViewHolder
        val item = items[position] as CatalogNotesItem
        viewHolder.bind(item)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The binding's root is not attached to parent here; the RecyclerView attaches it.
        return CatalogNotesViewHolder(NotesHolder.inflate(parent.layoutInflater(), parent))
    }

    inner class CatalogNotesViewHolder(val binding: NotesHolder)
        : BindingViewHolder<CatalogNotesItem>(binding) {

        /**
         * binding.argument must be a TextView. LinkMovementMethod makes any spans in the
         * CharSequence clickable, which a plain setText does not do.
         */
        override fun bind(item: CatalogNotesItem) {
            (binding.argument as TextView).text = item.text
            (binding.argument as TextView).movementMethod = LinkMovementMethod.getInstance()
        }

    }

}
