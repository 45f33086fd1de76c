/*
 * Renders each AnalyticsEventData.Event in the debug analytics list as a bare TextView showing the
 * event name, a space, then its properties. matchesItem claims the rows, createViewHolder builds
 * the text view from the fragment's context, and bindItem fills it.
 */
package com.dratero.shop.menu.presentation.debug.analytics

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import ee.AnalyticsEventData

/** The debug analytics rows of events other than screen views: the name and its properties. */
class EventItemDelegate(private val fragment: DebugAnalyticsFragment) : AdapterDelegate<List<Any>>() {

    override fun matchesItem(position: Int, itemData: List<Any>): Boolean =
        itemData[position] is AnalyticsEventData.Event

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(fragment.requireContext())) {}

    override fun bindItem(data: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // This cast relies on matchesItem having accepted the item at this position as an Event.
        val event = data[position] as AnalyticsEventData.Event
        (holder.itemView as TextView).text = "${event.eventName} ${event.properties.orEmpty()}"
    }
}
