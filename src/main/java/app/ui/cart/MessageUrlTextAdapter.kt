/*
 * Shows rows for message-with-link items. createViewHolder checks for the message text and star
 * image and wraps them with the root in a TextImageBinding. bind sets the message, text color,
 * icon tint and background tint from the item and installs a ClickDispatcher holding this adapter
 * and the item. The navigator function given to the constructor is public, so that handler can
 * reach it through the adapter.
 */
package app.ui.cart

import android.content.res.ColorStateList
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.di.providers.BindingViewHolder
import app.ui.state.TextImageBinding
import app.util.layoutInflater
import com.dratero.shop.R
import app.product.details.PromotionMessageUrlTextItem as CatalogPromotionMessageUrlTextItem
import androidx.viewbinding.ViewBindings

class MessageUrlTextAdapter(
    val navigator: (String) -> Any?,
) : AdapterDelegate<List<Any>>() {

    /**
     * Only message-with-link items are claimed, so the cast in onBindViewHolder holds.
     */
    override fun matchesItem(position: Int, items: List<Any>): Boolean =
        items[position] is CatalogPromotionMessageUrlTextItem

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        val viewHolder = holder as MessageUrlTextViewHolder
        return viewHolder.bind(items[position] as CatalogPromotionMessageUrlTextItem)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.layoutInflater.inflate(R.layout.item_catalog_promotion_message_url_text, parent, false)
        // The cast runs before the child lookups, so a root that is not a ConstraintLayout throws
        // ClassCastException even when both children exist.
        val layout = view as ConstraintLayout
        // Resolve the child views; the first one missing is reported by its resource name
        var missingId = R.id.messageTextView
        val messageTextView: TextView? = ViewBindings.findChildViewById(view, R.id.messageTextView)
        if (messageTextView != null) {
            missingId = R.id.starImageView
            val starImageView: ImageView? = ViewBindings.findChildViewById(view, R.id.starImageView)
            if (starImageView != null) {
                val binding = TextImageBinding(starImageView, messageTextView, layout)
                return MessageUrlTextViewHolder(binding)
            }
        }
        // missingId names the first lookup that returned null, e.g. R.id.starImageView when the
        // message view was found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    private inner class MessageUrlTextViewHolder(
        private val binding: TextImageBinding,
    ) : BindingViewHolder<CatalogPromotionMessageUrlTextItem>(binding) {

        override fun bind(item: CatalogPromotionMessageUrlTextItem) {
            with(binding) {
                text.text = item.message
                text.setTextColor(item.textColor)
                ImageViewCompat.setImageTintList(image, ColorStateList.valueOf(item.highlightColor))
                ViewCompat.setBackgroundTintList(root, ColorStateList.valueOf(item.backgroundColor))

                // A new listener is built on each bind, so a recycled row's click carries the item
                // it now shows.
                root.setOnClickListener(ClickDispatcher(this@MessageUrlTextAdapter, item, 0))
            }
        }
    }
}
