/*
 * Adapter delegate that claims LegalPageData entries and binds each to a MenuItemView row showing
 * an end arrow and the page title; tapping a row hands its LegalPageData to clickListener.
 */
package menu.legal

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import com.dratero.shop.core.model.remote.LegalPageData
import com.dratero.shop.core.presentation.widgets.MenuItemView

class LegalPageAdapterDelegate : AdapterDelegate<List<Any>>() {

    /**
     * Read at click time, so setting it after rows are bound still works; while null, taps do
     * nothing.
     */
    var clickListener: LegalCallback? = null

    override fun matchesItem(position: Int, items: List<Any>): Boolean {
        return items[position] is LegalPageData
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(MenuItemView(parent.context))
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        val pageData = items[position] as LegalPageData
        (viewHolder as ViewHolder).itemView.run {
            // Holds because createViewHolder always builds a MenuItemView.
            this as MenuItemView
            setEndArrow()
            setTitleText(pageData.title)
            setOnClickListener { clickListener?.invoke(pageData) }
        }
    }

    inner class ViewHolder(view: MenuItemView) : RecyclerView.ViewHolder(view)
}
