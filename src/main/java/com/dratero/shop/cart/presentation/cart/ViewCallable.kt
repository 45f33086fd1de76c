package com.dratero.shop.cart.presentation.cart

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AsyncDelegationAdapter
import com.dratero.shop.core.model.remote.ProductShortData
import java.util.concurrent.Callable

/**
 * Reads, when called, the products that show whole in a carousel's list; the cart's carousels
 * track them as seen. A list without a linear layout or a delegation adapter gives none.
 */
open class ViewCallable<T>(private val recyclerView: RecyclerView) : Callable<T> {

    @Suppress("UNCHECKED_CAST")
    override fun call(): T {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        val items = (recyclerView.adapter as? AsyncDelegationAdapter<*>)?.differ?.currentList
        if (layoutManager == null || items == null) return emptyList<ProductShortData>() as T
        val first = layoutManager.findFirstCompletelyVisibleItemPosition()
        val last = layoutManager.findLastCompletelyVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) return emptyList<ProductShortData>() as T
        return (first..last).mapNotNull { items.getOrNull(it) as? ProductShortData } as T
    }
}
