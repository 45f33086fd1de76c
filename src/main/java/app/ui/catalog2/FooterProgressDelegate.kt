/*
 * Shows a progress footer row in a list. matchesItem claims the positions that hold a
 * FooterProgressItem, and createViewHolder inflates item_footer_progress without attaching it, so
 * the RecyclerView adds it.
 */
package app.ui.catalog2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ListItemDelegate
import app.dispatch3.FooterProgressItem
import com.dratero.shop.R

class FooterProgressDelegate : ListItemDelegate<List<Any?>>() {
    override fun matchesItem(position: Int, items: List<Any?>): Boolean {
        // A null entry fails the is check, so this delegate never claims nulls in the list.
        return items[position] is FooterProgressItem
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_footer_progress, parent, false)
        return FooterProgressViewHolder(view)
    }

    /**
     * Binding does nothing; the inflated footer is left as it is.
     */
    override fun bindItem(
        items: List<Any?>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
    }

    inner class FooterProgressViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
