/*
 * Renders Iterable embedded messages as banner cards inside a delegate-based list adapter. The
 * delegate claims list positions that hold an embedded message, sizes each card from the list
 * length, and hands the message to a BannerViewHolder. The holder fills the card's image, title,
 * subtitle and up to two buttons. Its click listeners are created once per holder and cleared
 * whenever the new message lacks the matching action, so a recycled view keeps none of an earlier
 * message's handlers.
 */
package app.banner

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.banner.ItemClickListener
import app.di.providers.ItemViewHolder
import app.images.BannerImageLoader
import app.util.Dimensions
import app.util.TextViewUtils.setFormattedText
import app.util.getDimensionPixelSize2
import app.util.hide
import app.util.layoutInflater
import app.util.show
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.iterable.iterableapi.IterableApi
import com.iterable.iterableapi.IterableEmbeddedMessage
import com.iterable.iterableapi.IterableEmbeddedMessageElementsButton
import com.dratero.shop.R
import widgets.CardBinding

class EmbeddedBannerDelegate(val bannerWidth: Int) : AdapterDelegate<List<Any>>() {

    /**
     * Selects this delegate for any position whose item is an embedded message, whatever the other
     * items in the list are.
     */
    override fun matchesItem(position: Int, items: List<Any>): Boolean {
        return items[position] is IterableEmbeddedMessage
    }

    override fun bindItem(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        val itemView = holder.itemView
        itemView.layoutParams.let {
            // The size check counts every item in the list, not only banners. With 2 or more items
            // each card gets the fixed bannerWidth and the banner height dimension, while a lone
            // item fills the parent's width and wraps its content.
            if (items.size > 1) {
                it.apply {
                    width = bannerWidth
                    height = itemView.context.getDimensionPixelSize2(
                        R.dimen.iterable_embedded_message_banner_height,
                    )
                }
            } else {
                it.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
        }

        (holder as BannerViewHolder).bind(items[position] as IterableEmbeddedMessage)
    }

    /**
     * Inflates without attaching to the parent, because RecyclerView adds the item view itself.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        BannerViewHolder(CardBinding.inflate(parent.layoutInflater, parent, false))

    inner class BannerViewHolder(val binding: CardBinding) : ItemViewHolder<IterableEmbeddedMessage>(binding) {
        // Set by bind before any click can arrive. BannerClickListener reads it on each click, so
        // one listener instance serves every message this holder shows.
        lateinit var message: IterableEmbeddedMessage
        val linkClickListener = BannerClickListener(this)
        val firstButtonListener = FirstButtonClickListener(this)
        val secondButtonListener = ItemClickListener(this, 2)

        @SuppressLint("CheckResult")
        override fun bind(message: IterableEmbeddedMessage) {
            this.message = message

            with(binding) {
                if (message.elements?.defaultAction != null) {
                    secondCard.setOnClickListener(linkClickListener)
                } else {
                    secondCard.setOnClickListener(null)
                }

                // An image is shown only for a non-blank URL, and the view is hidden otherwise.
                // The corners are rounded by 8 dp.
                requireElements().mediaURL?.takeIf { it.isNotBlank() }?.let { imageUrl ->
                    imageView.show()
                    // Loads the image through BannerImageLoader, with an 8 dp rounded-corner
                    // transform applied to the request.
                    BannerImageLoader.load(
                        bannerImage = imageView,
                        context = firstCard.context,
                        imageUrl = imageUrl,
                        isGif = false,
                        transformation = { request: RequestBuilder<*> -> request.transform(RoundedCorners(Dimensions.dpToPx(8.0f))) },
                    )
                    imageView.contentDescription = requireElements().mediaUrlCaption
                } ?: imageView.hide()

                titleView.setFormattedText(requireElements().title, 6)
                // A blank body leaves the subtitle empty, so a recycled holder shows no earlier
                // message's subtitle.
                subtitleView.text = ""
                requireElements().body?.takeIf { it.isNotBlank() }?.let { subtitle ->
                    subtitleView.setFormattedText(subtitle, 6)
                }

                // A button is shown only when its title is not blank and it has an action. A list
                // with one usable entry shows the first button and hides the second.
                val buttons = requireElements().buttons
                val firstAction = buttons?.firstOrNull()
                    ?.takeIf { !it.title.isBlank() && it.action != null }
                if (firstAction != null) {
                    firstButton.text = firstAction.title
                    firstButton.setOnClickListener(firstButtonListener)
                    firstButton.show()
                } else {
                    firstButton.setOnClickListener(null)
                    firstButton.hide()
                }

                // getOrNull(1) yields null for a list with fewer than two buttons, which hides the
                // second button.
                val secondAction = buttons?.getOrNull(1)
                    ?.takeIf { !it.title.isBlank() && it.action != null }
                if (secondAction != null) {
                    secondButton.text = secondAction.title
                    secondButton.setOnClickListener(secondButtonListener)
                    secondButton.show()
                } else {
                    secondButton.setOnClickListener(null)
                    secondButton.hide()
                }
            }
        }

        // Throws IllegalArgumentException when the message has no elements, so bind fails for such
        // a message at its first element access.
        fun requireElements() = requireNotNull(message.elements)

        // The link is the action's data when it is not empty, otherwise its type, and null when
        // the button has no action; it is sent with the button id to click tracking.
        fun bindLinkAction(action: IterableEmbeddedMessageElementsButton) {
            val scheme = action.action?.let { buttonAction ->
                if (buttonAction.data.isNotEmpty()) buttonAction.data else buttonAction.type
            }

            val api = IterableApi.getInstance()
            api.embeddedManager.b(message, scheme)
            api.trackEmbeddedClick(
                message,
                action.id,
                scheme,
            )
        }
    }

}
