/*
 * Shows rows for promotion text items whose layout nests a ConstraintLayout inside a FrameLayout
 * root. createViewHolder checks the inner layout, then the message, promo code label, promo code
 * and star views. It bundles them in a PromotionTextBinding and wraps that with the FrameLayout in
 * an r_2 binding. bind reads the inner binding back and sets texts, colors and visibility. With a
 * promo code the label and code are shown and a ViewClickListener is set; without one both are
 * hidden and clicks are turned off.
 */
package app.ui.cart

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.di.providers.BindingViewHolder
import app.dispatch.ViewClickListener
import app.ui.state.PromotionTextBinding
import app.util.layoutInflater
import app.util.show
import com.dratero.shop.R
import app.product.details.PromotionTextItem as CatalogPromotionTextItem
import app.binding.SimpleViewBinding as r_2
import androidx.viewbinding.ViewBindings

class PromotionTextAdapter : AdapterDelegate<List<Any>>() {

    /**
     * Only promotion text items are claimed, so the cast in onBindViewHolder holds.
     */
    override fun matchesItem(position: Int, items: List<Any>): Boolean =
        items[position] is CatalogPromotionTextItem

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        val viewHolder = holder as PromotionTextViewHolder
        return viewHolder.bind(items[position] as CatalogPromotionTextItem)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.layoutInflater.inflate(R.layout.item_catalog_promotion_text, parent, false)
        // The inner layout is checked on its own, before the rest, because the other four views
        // are looked up inside it, not from the root.
        val promotionTextLayout: View? = ViewBindings.findChildViewById(view, R.id.promotionTextLayout)
        if (promotionTextLayout == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.promotionTextLayout),
            )
        }
        val layout = promotionTextLayout as ConstraintLayout
        // Resolve the child views; the first one missing is reported by its resource name
        var missingId = R.id.messageTextView
        val messageTextView: TextView? = ViewBindings.findChildViewById(promotionTextLayout, R.id.messageTextView)
        if (messageTextView != null) {
            missingId = R.id.promoCodeLabelTextView
            val promoCodeLabelTextView: TextView? = ViewBindings.findChildViewById(promotionTextLayout, R.id.promoCodeLabelTextView)
            if (promoCodeLabelTextView != null) {
                missingId = R.id.promoCodeTextView
                val promoCodeTextView: TextView? = ViewBindings.findChildViewById(promotionTextLayout, R.id.promoCodeTextView)
                if (promoCodeTextView != null) {
                    missingId = R.id.starImageView
                    val starImageView: ImageView? = ViewBindings.findChildViewById(promotionTextLayout, R.id.starImageView)
                    if (starImageView != null) {
                        val promotionTextBinding = PromotionTextBinding(
                            layout,
                            messageTextView,
                            promoCodeLabelTextView,
                            promoCodeTextView,
                            starImageView,
                        )
                        // The outer root must be a FrameLayout, or this cast throws
                        // ClassCastException.
                        val binding = r_2(2, view as FrameLayout, promotionTextBinding)
                        return PromotionTextViewHolder(binding)
                    }
                }
            }
        }
        // Reached when one of the four inner views is missing, e.g. R.id.promoCodeTextView after
        // the message and label were found.
        throw NullPointerException(
            "Missing required view with ID: " + promotionTextLayout.resources.getResourceName(missingId),
        )
    }

    inner class PromotionTextViewHolder(
        private val binding: r_2,
    ) : BindingViewHolder<CatalogPromotionTextItem>(binding) {

        override fun bind(item: CatalogPromotionTextItem) {
            val promoCode = item.promoCode
            val textColor = item.textColor
            val backgroundColor = item.backgroundColor
            val iconColor = item.highlightColor
            // The cast requires binding.content to hold the PromotionTextBinding built in
            // createViewHolder.
            val binding = this.binding.content as PromotionTextBinding
            val messageTextView = binding.messageTextView
            val promoCodeLabel = binding.promoCodeLabelTextView
            val promoCodeTextView = binding.promoCodeTextView
            // Background tint and click listener below go on the inner binding's root.
            with(binding.root) {
                val message = item.message
                // Visibility is set on every bind. A whitespace-only message such as "   " hides
                // the view, and a later non-blank one on the recycled row shows it again.
                messageTextView.isVisible = !message.isBlank()
                messageTextView.text = message
                messageTextView.setTextColor(textColor)
                ImageViewCompat.setImageTintList(binding.starImageView, ColorStateList.valueOf(iconColor))
                ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(backgroundColor))
                // Both branches set visibility, text and listener explicitly because a recycled
                // view may still show the other case.
                if (promoCode != null) {
                    promoCodeLabel.show()
                    promoCodeLabel.setTextColor(textColor)
                    promoCodeTextView.show()
                    promoCodeTextView.text = promoCode
                    promoCodeTextView.setTextColor(textColor)
                    setOnClickListener(ViewClickListener(1, this@PromotionTextViewHolder, item))
                } else {
                    promoCodeLabel.isVisible = false
                    promoCodeTextView.isVisible = false
                    // The old code is cleared as well as hidden, so no stale text remains on the
                    // recycled view.
                    promoCodeTextView.text = null
                    setOnClickListener(null)
                    // setOnClickListener(null) leaves the view clickable, since setting a listener
                    // had made it so; this turns that off for rows without a code.
                    isClickable = false
                }
            }
        }
    }
}
