/*
 * Lays out catalog items in a two-column grid. The span of each item comes from a
 * ProductSpanSizeLookup that is given this manager. Smooth scrolling uses the catalog's own
 * scroller instead of the default behaviour.
 */
package com.dratero.shop.core.presentation.adapter

import app.adapters.AsyncDelegationAdapter
import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.catalog.SmoothScroller as CatalogSmoothScroller
import app.ui.catalog.ItemListAdapter
import app.ui.catalog.ProductSpanSizeLookup

class ProductGridLayoutManager(
    private val context: Context?,
    catalogAdapter: AsyncDelegationAdapter<Any>
) : GridLayoutManager(context, 2) {

    val catalogAdapter: AsyncDelegationAdapter<Any> = catalogAdapter

    init {
        spanSizeLookup = ProductSpanSizeLookup(this)
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        // Throws IllegalArgumentException if the manager was built with a null context, because
        // the scroller needs one.
        val smoothScroller = CatalogSmoothScroller(requireNotNull(context))
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
