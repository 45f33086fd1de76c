/*
 * Renders g0_2 entries as cards in the banner carousel. createViewHolder resolves five child views
 * in a fixed order and fails with the id of the first one missing. bindItem sizes the card from
 * the list length and hands the entry to the holder. The holder keeps the bound message, fills
 * image, title, subtitle and up to two action buttons from messageContent, and routes card and
 * button clicks through listeners with selector 0, which call back into it. bind must run before
 * any click or messageContent read, since message is lateinit.
 */
package app.banner

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.dratero.shop.R
import app.adapters.AdapterDelegate
import app.foreground.b_2
import app.foreground.c_2
import app.foreground.e_2
import app.foreground.g0_2
import app.foreground.q_2
import app.images.BannerImageLoader
import io.ktor.utils.io.u_2
import widgets.EmbeddedMessageCardBinding
import app.util.getDimensionPixelSize
import app.util.hide
import app.util.layoutInflater
import app.util.setFormattedText
import app.util.show
import app.di.providers.BindingViewHolder

class IterableEmbeddedMessageDelegate(
    val cardWidth: Int
) : AdapterDelegate() {

    /**
     * Only g0_2 entries match; items must be a List.
     */
    override fun matchesItem(position: Int, items: Any): Boolean {
        return (items as List<*>)[position] is g0_2
    }

    override fun bindItem(
        items: Any,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val messages = items as List<*>
        holder.itemView.also {
            it.layoutParams.apply {
                // Several messages are shown as fixed-size cards, a single one fills the row
                if (messages.size > 1) {
                    // With three messages, each card is cardWidth wide with the fixed card height.
                    // With one message it is MATCH_PARENT by WRAP_CONTENT. Both branches set width
                    // and height, so a recycled holder never keeps the size from its previous use.
                    width = cardWidth
                    height = it.context
                        .getDimensionPixelSize(R.dimen.iterable_embedded_message_card_height)
                } else {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
        }
        (holder as IterableEmbeddedMessageViewHolder).bind(
            messages[position] as g0_2
        )
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.layoutInflater().inflate(
            R.layout.item_iterable_card_embedded_message,
            parent,
            false
        )
        val card = view as MaterialCardView
        // missingId moves ahead before each lookup, so a null result names that view. A missing
        // imageView reports R.id.imageView, a missing titleTextView reports R.id.titleTextView.
        var missingId = R.id.firstButton
        val firstButton = u_2.k(view, R.id.firstButton) as AppCompatButton?
        if (firstButton != null) {
            missingId = R.id.imageView
            val imageView = u_2.k(view, R.id.imageView) as ImageView?
            if (imageView != null) {
                missingId = R.id.secondButton
                val secondButton = u_2.k(view, R.id.secondButton) as AppCompatButton?
                if (secondButton != null) {
                    missingId = R.id.subtitleTextView
                    val subtitleTextView = u_2.k(view, R.id.subtitleTextView) as TextView?
                    if (subtitleTextView != null) {
                        missingId = R.id.titleTextView
                        val titleTextView = u_2.k(view, R.id.titleTextView) as TextView?
                        if (titleTextView != null) {
                            // The card view is passed twice. bind later uses binding.card for the
                            // click listener and binding.root for the context.
                            val binding = EmbeddedMessageCardBinding(
                                card,
                                card,
                                firstButton,
                                imageView,
                                secondButton,
                                subtitleTextView,
                                titleTextView
                            )
                            return IterableEmbeddedMessageViewHolder(binding)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    class IterableEmbeddedMessageViewHolder(
        val binding: EmbeddedMessageCardBinding
    ) : BindingViewHolder<g0_2>(binding) {

        /**
         * Written by bind and read by the click handlers and messageContent. Reading it before the
         * first bind throws UninitializedPropertyAccessException.
         */
        lateinit var message: g0_2

        /**
         * The three listeners are created once per holder and keep a reference to it, so a click
         * always acts on the message bound most recently.
         */
        val cardClickListener = ActionClickListener(this, 0)

        val firstButtonListener = SearchClickListener(this, 0)

        val secondButtonListener = MultiClickListener(this, 0)

        @SuppressLint("CheckResult")
        override fun bind(item: g0_2) {
            this.message = item

            // The card is clickable only when b.o is an e_2, the same field ActionClickListener
            // reads. Clearing the listener otherwise stops a recycled card from firing a previous
            // message's action.
            if ((item.b?.o as e_2?) != null) {
                binding.card.setOnClickListener(cardClickListener)
            } else {
                binding.card.setOnClickListener(null)
            }

            (messageContent.m as String?).let {
                // A null or blank m hides the image. Otherwise the image is loaded from m and n
                // becomes its content description.
                if (it != null && it.isNotBlank()) {
                    binding.imageView.show()
                    BannerImageLoader.loadImage(
                        binding.imageView,
                        binding.root.context,
                        it
                    )
                    binding.imageView.contentDescription = messageContent.n as String?
                } else {
                    binding.imageView.hide()
                }
            }

            // The title is set on every bind, even to null. messageContent throws
            // IllegalArgumentException if the message has no b.
            binding.apply {
                // The subtitle is shown only when non-blank; otherwise it is hidden.
                titleTextView.apply { setFormattedText(messageContent.k as String?) }
                (messageContent.l as String?)
                    ?.takeIf { it.isNotBlank() }
                    .let {
                        if (it != null) {
                            subtitleTextView.apply {
                                setFormattedText(it)
                                show()
                            }
                        } else {
                            subtitleTextView.hide()
                        }
                    }

                (messageContent.p as List<*>?)?.let {
                    (it.firstOrNull() as c_2?)?.run {
                        // The first action is shown only when its b is non-blank and its c is
                        // non-null. Otherwise the first button loses its listener and is hidden.
                        if (b.isNotBlank() && c != null) {
                            return@run this
                        }
                        return@run null
                    }
                }
                    .let { action ->
                        if (action != null) {
                            firstButton.apply {
                                // b serves as the visible button label.
                                text = action.b
                                setOnClickListener(firstButtonListener)
                                show()
                            }
                        } else {
                            firstButton.setOnClickListener(null)
                            firstButton.hide()
                        }
                    }

                ((messageContent.p as List<*>?)
                    ?.getOrNull(1) as c_2?)
                    ?.run {
                        // The same test is applied to the entry at index 1; getOrNull keeps a list
                        // with only one action from throwing.
                        if (b.isNotBlank() && c != null) {
                            return@run this
                        } else {
                            return@run null
                        }
                    }
                    .let { action ->
                        if (action != null) {
                            secondButton.apply {
                                text = action.b
                                setOnClickListener(secondButtonListener)
                                show()
                            }
                        } else {
                            secondButton.setOnClickListener(secondButtonListener)
                            secondButton.hide()
                        }
                    }
            }
        }

        /**
         * Fails with IllegalArgumentException when the bound message has no b.
         */
        val messageContent: b_2
            get() = message.b ?: throw IllegalArgumentException("Required value was null.")

        /**
         * The label passed on is c.l when it is non-empty, otherwise c.k; a null c gives null. r
         * receives button.a as its second argument, where the card path passes null.
         */
        fun handleButtonAction(button: c_2) {
            val label = button.c
                ?.let {
                    if (!(it.l as String?).isNullOrEmpty()) {
                        it.l as String?
                    } else {
                        it.k as String?
                    }
                }

            val api = q_2.r
            api.e().b(message, label)

            api.r(message, button.a, label)
        }
    }
}
