/*
 * Delegate for DebugActionItem rows: each row is a bare TextView built in code, showing "name:
 * value" and running the item's action when tapped.
 */
package com.dratero.shop.menu.presentation.debug

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import vh.DebugActionItem

/** The debug screen's rows that act when tapped. */
class DebugAdapterListener(private val fragment: DebugFragment) : AdapterDelegate<List<Any>>() {

    override fun matchesItem(position: Int, itemData: List<Any>): Boolean = itemData[position] is DebugActionItem

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(fragment.requireContext())) {}

    override fun bindItem(data: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val item = data[position] as DebugActionItem
        (holder.itemView as TextView).text = "${item.name}: ${item.value}"
        // Set on every bind, so a recycled view runs the action of the item it now shows.
        holder.itemView.setOnClickListener { item.action() }
    }
}
