/*
 * Renders String entries of a mixed item list as bare TextView rows showing the string.
 * matchesItem claims only positions holding a String, which lets bindItem cast both the item and
 * the holder's view without checks; payloads are ignored.
 */
package yh

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate

/** The debug deep-link rows: one link each. */
class DebugDeepLinkDelegate : AdapterDelegate<List<Any>>() {

    override fun matchesItem(position: Int, itemData: List<Any>): Boolean = itemData[position] is String

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun bindItem(data: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder.itemView as TextView).text = data[position] as String
    }
}
