/*
 * Takes the header and field rows of a debug list and shows each one as plain text in a bare
 * TextView created in code.
 */
package vh

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import ph.FieldItem
import ph.HeaderItem

/** The text rows of the debug lists: section titles and name/value fields. */
class DebugAnalyticsEventDelegate : AdapterDelegate<List<Any>>() {

    /**
     * Returns false for any other item type, so this delegate does not bind it.
     */
    override fun matchesItem(position: Int, itemData: List<Any>): Boolean =
        itemData[position] is HeaderItem || itemData[position] is FieldItem

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    /**
     * Payloads are ignored, so each bind rewrites the whole text. Any other item sets the text to
     * null.
     */
    override fun bindItem(data: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder.itemView as TextView).text = when (val item = data[position]) {
            is HeaderItem -> item.title
            is FieldItem -> "${item.name}: ${item.value}"
            else -> null
        }
    }
}
