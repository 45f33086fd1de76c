/*
 * Finds which product rows of a RecyclerView carousel are fully on screen, so the result can be
 * reported as viewed. It scans from the first to the last visible position of a
 * LinearLayoutManager and keeps a position only if its adapter item is a ProductShortData and its
 * view is entirely visible.
 */
package com.dratero.shop.catalog.presentation.product.checkout

import android.graphics.Rect

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dratero.shop.core.model.remote.ProductShortData

import cart.ui.computeWidthArea

import app.util.baseAdapter

import java.util.concurrent.Callable

import kotlin.math.abs

class CarouselVisibleItemsCallable(private val view: RecyclerView) : Callable<List<ProductShortData>> {

    override fun call(): List<ProductShortData> {
        val items = view.baseAdapter.items!!
        val layoutManager = view.layoutManager
        // The !! above throws if the adapter has no item list; a list with no products, or any
        // other layout manager, gives an empty result.
        if (items.none { it is ProductShortData } || layoutManager !is LinearLayoutManager) return emptyList()

        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        // One Rect is reused for every child, because getGlobalVisibleRect overwrites it on each
        // call.
        val visibleRect = Rect()
        // only products whose view is fully visible on screen
        return mutableListOf<ProductShortData>().also { list ->
            for (position in firstVisible..lastVisible) {
                if (items.getOrNull(position) !is ProductShortData) continue
                val child = layoutManager.findViewByPosition(position) ?: continue
                // Zero-sized children are skipped, so the ratio below never divides by a zero
                // area.
                if (child.height <= 0 || child.width <= 0) continue

                // getGlobalVisibleRect returns false for a child that has no part on screen, so
                // that child is skipped.
                if (child.getGlobalVisibleRect(visibleRect)) {
                    val visibleArea = computeWidthArea(abs(visibleRect.height()), visibleRect)
                    val childArea = child.height * child.width
                    val visibilityRatio = visibleArea / childArea * 100

                    // Only a full 100 counts: for a 200x300 child (area 60000), a visible area of
                    // 60000 gives 100 and the product is added, while 30000 gives 50 and it is
                    // skipped.
                    if (visibilityRatio >= 100f) {
                        list.add(items.getOrNull(position) as ProductShortData)
                    }
                }
            }
        }
    }
}
