/*
 * Binds SectionHeaderItem rows of a mixed RecyclerView list into SectionHeader widgets that are
 * built in code rather than inflated from a layout. matchesItem claims a position for this
 * delegate, createViewHolder builds the widget, and bindItem copies the item's fields onto it. The
 * header as a whole becomes clickable, forwarding to the shared dispatcher, only while its "view
 * all" control is shown.
 */
package app.ui.catalog2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ListItemDelegate
import app.dispatch2.NoArgActionDispatcher
import com.dratero.shop.core.presentation.widgets.SectionHeader

class SectionHeaderDelegate(private val clickListener: NoArgActionDispatcher) :
    ListItemDelegate<List<Any>>() {

    override fun matchesItem(position: Int, items: List<Any>): Boolean = items[position] is SectionHeaderItem

    override fun bindItem(
        items: List<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val header = items[position] as SectionHeaderItem
        viewHolder as SectionHeaderViewHolder

        with(viewHolder.itemView as SectionHeader) {
            setTitle(header.title)
            // The subtitle is always cleared here, whatever the item's subtitle field holds.
            setSubtitle(null)
            setIsViewAllVisible(header.isViewAllVisible)
            setViewAllButton(header.viewAllButton)
            setViewAllButtonText(header.viewAllButtonText)

            // Recycled views may keep an earlier listener, so the listener is replaced or removed
            // on every bind.
            if (header.isViewAllVisible) {
                setOnClickListener { clickListener.onClick() }
            } else {
                setOnClickListener(null)
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        SectionHeaderViewHolder(SectionHeader(parent.context))

    inner class SectionHeaderViewHolder(
        view: SectionHeader
    ) : RecyclerView.ViewHolder(view)
}
