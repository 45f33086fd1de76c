/*
 * An adapter delegate that shows TopMessageData rows in a mixed List<Any>. matchesItem claims a
 * position by its type. createViewHolder inflates item_top_message and checks its required
 * children before wrapping them in a binding, and bindItem writes the message text into the
 * holder.
 */
package cart.ui

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.brandsearch.TopMessageViewBinding
import app.di.providers.BindingViewHolder
import app.presentation.view.MessageBinding
import app.util.layoutInflater
import com.dratero.shop.R

class TopMessageDelegate : AdapterDelegate<List<Any>>() {
    override fun matchesItem(position: Int, items: List<Any>): Boolean {
        val item = items[position]
        // Only TopMessageData positions are claimed, which is what keeps the casts in bindItem
        // valid when the adapter routes by this check.
        return item is TopMessageData
    }

    override fun bindItem(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // payloads are ignored, so every rebind sets the full text again.
        val item = items[position]
        (holder as TopMessageHolder).bind(item as TopMessageData)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.layoutInflater.inflate(R.layout.item_top_message, parent, false)
        // Every required child is looked up in turn; the id of the first missing one is reported
        var missingId = R.id.bottomDividerView
        // The divider is only checked for presence; it is not passed into the binding.
        if (ViewBindings.findChildViewById<View>(view, R.id.bottomDividerView) != null) {
            missingId = R.id.messageLayout
            val messageLayout = ViewBindings.findChildViewById<View>(view, R.id.messageLayout)
            if (messageLayout != null) {
                val messageBinding = MessageBinding.bind(messageLayout)
                // 2 is the binding kind for the top message layout
                val binding = TopMessageViewBinding(2, view as ConstraintLayout, messageBinding)
                return TopMessageHolder(binding)
            }
        }
        // Reached when either child is absent. getResourceName turns the numeric id into its
        // readable resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    inner class TopMessageHolder(private val binding: TopMessageViewBinding) : BindingViewHolder<TopMessageData>(binding) {
        /**
         * The nested binding is cast back to MessageBinding to reach its text view.
         */
        override fun bind(item: TopMessageData) {
            (binding.messageBinding as MessageBinding).messageView.text = item.message
        }
    }
}
