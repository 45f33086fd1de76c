/*
 * Renders each HomePageSpacingItem as a blank full-width View, and takes the view's height and
 * background color from the item on every bind.
 */
package app.ui.catalog2

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.home2.HomePageSpacingItem

class HomePageSpacingDelegate : AdapterDelegate<List<Any?>>() {
    override fun matchesItem(position: Int, items: List<Any?>): Boolean {
        return items[position] is HomePageSpacingItem
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The bare View gets its size only in bindItem, which sets new layout params each time.
        return SpacingViewHolder(View(parent.context))
    }

    override fun bindItem(
        items: List<Any?>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val item = items[position] as HomePageSpacingItem
        holder as SpacingViewHolder
        // Height is in pixels, as ViewGroup.LayoutParams takes it: an item with height 24 yields a
        // 24-pixel strip that spans the parent.
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, item.height)
        holder.itemView.layoutParams = layoutParams
        holder.itemView.setBackgroundColor(item.color)
    }

    inner class SpacingViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
