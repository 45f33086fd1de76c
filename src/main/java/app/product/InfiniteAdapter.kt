/*
 * Wraps ProductPhotoAdapter so a list scrolls without end. Each virtual position maps onto a real
 * one by modulo. With more than one item, the count reported is Int.MAX_VALUE.
 */
package app.product

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal class InfiniteAdapter<T : RecyclerView.ViewHolder>(
    originalAdapter: ProductPhotoAdapter
) : RecyclerView.Adapter<T>() {

    @Suppress("UNCHECKED_CAST")
    val adapter: RecyclerView.Adapter<T> = originalAdapter as RecyclerView.Adapter<T>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): T {
        return adapter.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: T, position: Int) {
        val actualItemCount = adapter.itemCount
        // With 3 items, position 7 maps to 7 % 3 = 1. The 0 fallback avoids a division by zero.
        val correctAdapterPosition = if (actualItemCount > 0) position % actualItemCount else 0
        adapter.onBindViewHolder(holder, correctAdapterPosition)
    }

    override fun getItemCount(): Int {
        val actualItemCount = adapter.itemCount
        // With zero items or one item, the list does not loop.
        return if (actualItemCount > 1) Int.MAX_VALUE else actualItemCount
    }

    override fun getItemViewType(position: Int): Int {
        val actualItemCount = adapter.itemCount
        val correctAdapterPosition = if (actualItemCount > 0) position % actualItemCount else 0
        return adapter.getItemViewType(correctAdapterPosition)
    }

    // Maps a real position to its copy near the middle of the virtual range.
    fun getOriginalPosition(position: Int): Int {
        val actualItemCount = adapter.itemCount
        if (actualItemCount <= 0) return 0
        // With 4 items, 1073741823 % 4 = 3, so position 1 maps to 1073741820 + 1 = 1073741821,
        // which taken % 4 is again 1.
        return HALF_MAX_POSITION - (HALF_MAX_POSITION % actualItemCount) + position
    }

    private companion object {
        const val HALF_MAX_POSITION = Int.MAX_VALUE / 2
    }
}
