/*
 * Span sizes for the catalog grid, read from the adapter's current list: a ProductShortData takes
 * one span and any other item takes two.
 */
package app.ui.catalog

import androidx.recyclerview.widget.GridLayoutManager
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.core.presentation.adapter.ProductGridLayoutManager

class ProductSpanSizeLookup(private val manager: ProductGridLayoutManager) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // Indexes currentList directly, so the position must lie within the list's bounds.
        return when (manager.catalogAdapter.differ.currentList[position]) {
            is ProductShortData -> 1
            else -> 2
        }
    }
}
