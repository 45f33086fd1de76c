/*
 * Helpers for RecyclerViews: find the items that are visibly shown, cast to the delegation
 * adapter, keep a nested list's scroll state across detach, and scroll a vertical list to the top.
 */
package app.util

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cart.ui.computeWidthArea
import com.dratero.shop.core.presentation.adapter.BaseDelegationAdapter
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * Positions and views of the visible items that show at least 30% of their area.
 */
fun RecyclerView.visibleItems(): List<IndexedValue<View>> {
    val layoutManager = layoutManager
    if (layoutManager is LinearLayoutManager) {
        val firstPosition = layoutManager.findFirstVisibleItemPosition()
        val lastPosition = layoutManager.findLastVisibleItemPosition()
        val rect = Rect()
        val result = ArrayList<IndexedValue<View>>()
        // The range includes both the first and the last visible position.
        for (position in firstPosition..lastPosition) {
            val itemView = layoutManager.findViewByPosition(position)
            // Zero-sized views are skipped so the area division below never divides by zero; a
            // false getGlobalVisibleRect means no part is on screen.
            if (itemView != null && itemView.height > 0 && itemView.width > 0 &&
                itemView.getGlobalVisibleRect(rect)
            ) {
                val visibleArea = computeWidthArea(abs(rect.height()), rect)
                val height = itemView.height
                if (visibleArea / (itemView.width * height) * 100 >= 30f) {
                    result.add(IndexedValue(position, itemView))
                }
            }
        }
        return result
    }
    return emptyList()
}

/**
 * Casts without checking, so a null adapter or one of another type throws.
 */
fun RecyclerView.delegationAdapter(): BaseDelegationAdapter<*> =
    adapter as BaseDelegationAdapter<*>

/**
 * Keeps the scroll state of the RecyclerView inside this item in [parentState] under [key].
 */
fun RecyclerView.ViewHolder.retainScrollState(parentState: Bundle, key: String) {
    // requireNotNull throws IllegalArgumentException when the item holds no RecyclerView.
    val recyclerView = requireNotNull(itemView.findRecyclerView(null))
    val reference: Reference<RecyclerView> = WeakReference(recyclerView)
    // The listener needs a handle to itself so it can unregister on detach, so the ref is filled
    // after construction and before registration.
    val listenerRef = Ref.ObjectRef<View.OnAttachStateChangeListener>()
    reference.get()?.let { view ->
        val listener = RecyclerStateRestorer(parentState, key, view, listenerRef)
        listenerRef.element = listener
        view.addOnAttachStateChangeListener(listener)
    }
}

fun View.scrollToFirstItem() {
    @Suppress("UNCHECKED_CAST")
    val recyclerView = findRecyclerView { (it.layoutManager as? LinearLayoutManager)?.orientation == LinearLayoutManager.VERTICAL }

    // Scrolls only when the vertical list that was found has at least one item; a missing adapter
    // counts as zero items.
    recyclerView?.takeIf { view ->
        val adapter = view.adapter
        val itemCount = adapter?.itemCount ?: 0
        itemCount > 0
    }?.scrollToPosition(0)
}
