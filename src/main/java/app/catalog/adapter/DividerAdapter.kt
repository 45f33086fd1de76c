/*
 * Supplies the rows for divider items in a mixed product list: it claims each position holding a
 * ProductDividerItem and gives it a view inflated from item_product_divider, with no data to bind.
 */
package app.catalog.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ListItemDelegate
import app.product.details.ExpandableItemSeparator as ProductDividerItem
import app.util.layoutInflater
import com.dratero.shop.R

class DividerAdapter : ListItemDelegate<List<Any>>() {
    /**
     * The position must be a valid index into items; the cast to List<*> only lets the element be
     * tested by type.
     */
    override fun matchesItem(position: Int, items: List<Any>): Boolean =
        (items as List<*>)[position] is ProductDividerItem

    /**
     * Nothing to bind, since every divider shows the same inflated layout.
     */
    override fun bindItem(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        DividerViewHolder(parent.layoutInflater.inflate(R.layout.item_product_divider, parent, false) as FrameLayout)

    inner class DividerViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
