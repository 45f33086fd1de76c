/*
 * Shows AnalyticsEventData.ScreenEvent items of a mixed list as plain TextView rows holding the
 * event's screen name.
 */
package wh

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import ee.AnalyticsEventData

/** The debug analytics rows of screen views. */
class DebugEventDelegate : AdapterDelegate<List<Any>>() {

    override fun matchesItem(position: Int, itemData: List<Any>): Boolean =
        itemData[position] is AnalyticsEventData.ScreenEvent

    /**
     * The TextView is built in code as the holder's whole item view, and bindItem casts itemView
     * back to TextView on that basis.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    /**
     * Payloads are ignored, so every bind sets the full text again; the cast holds because
     * matchesItem accepts only ScreenEvent items.
     */
    override fun bindItem(data: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder.itemView as TextView).text = (data[position] as AnalyticsEventData.ScreenEvent).screenName
    }
}
