/*
 * Binds ProductShortData rows in a mixed-type list to a ProductItemView made in code. It sends row
 * clicks and favourite clicks to the supplied lambdas, and calls onEndReached when the
 * fourth-to-last row binds.
 */
package app.ui.catalog2

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ListItemDelegate
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.core.presentation.widgets.ProductItemView

class ProductItemDelegate(
    val onItemClicked: (ProductShortData, position: Int) -> Unit,
    val onFavouriteClicked: (ProductShortData) -> Unit,
    val onEndReached: (() -> Unit)?) : ListItemDelegate<List<Any>>() {

    override fun matchesItem(position: Int, items: List<Any>): Boolean {
        return items[position] is ProductShortData
    }

    override fun bindItem(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val item = items[position] as ProductShortData
        val view = holder.itemView as ProductItemView
        view.setProduct(item)
        view.setOnClickListener {
            // adapterPosition is read when the click happens, so it reflects moves since binding;
            // it can be NO_POSITION during removal.
            onItemClicked.invoke(item, holder.adapterPosition)
        }
        view.setOnFavouriteClickListener { _ -> onFavouriteClicked.invoke(item) }
        // This fires only at position size - 4. For example, with 12 items it fires at position 8,
        // and never when there are fewer than four items.
        if (position == items.size - 4) {
            onEndReached?.invoke()
        }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // No layout is inflated; the holder's itemView is the ProductItemView itself, which is
        // what the cast in bindItem depends on.
        return ProductItemViewHolder(ProductItemView(parent.context))
    }

    inner class ProductItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
