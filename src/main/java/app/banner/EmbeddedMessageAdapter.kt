/*
 * Binds one embedded message into a card with a title, an optional subtitle and up to two action
 * buttons. onBindViewHolder first sizes the card from how many items the list holds, then
 * delegates to the holder. The holder stores the bound message, and its three click listeners,
 * created once per holder, read that message's content only when clicked, so they act on the
 * message bound last. A click picks an entry from content.p, and trackAction reports it to
 * eventTracker with a label derived from that entry.
 */
package app.banner

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.di.providers.BindingViewHolder
import app.util.getDimensionPixelSize2
import app.util.hide
import app.util.layoutInflater
import app.util.setFormattedText
import app.util.show
import com.iterable.iterableapi.IterableEmbeddedMessage
import com.dratero.shop.R
import widgets.EmbeddedMessageBinding

class EmbeddedMessageAdapter(
    private val cardWidth: Int
) : AdapterDelegate<List<Any>>() {

    override fun matchesItem(index: Int, item: List<Any>): Boolean =
        item[index] is IterableEmbeddedMessage

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = EmbeddedMessageBinding.inflate(parent.layoutInflater, parent, false)

        return EmbeddedMessageViewHolder(binding)
    }

    override fun onBindViewHolder(
        item: List<Any>,
        index: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>?
    ) {
        holder.itemView.apply {
            val layoutParams = this.layoutParams
            // item is the whole list, so this counts cards: with 3 cards each gets cardWidth and
            // the fixed notification height, while a lone card fills the width and wraps its
            // content.
            if (item.size > 1) {
                layoutParams.width = cardWidth
                layoutParams.height =
                    context.getDimensionPixelSize2(R.dimen.iterable_embedded_message_notification_height)
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        with(holder as EmbeddedMessageViewHolder) {
            (item[index] as IterableEmbeddedMessage).let {
                this.bind(it)
            }
        }
    }

    private inner class EmbeddedMessageViewHolder(
        private val binding: EmbeddedMessageBinding
    ) : BindingViewHolder<IterableEmbeddedMessage>(binding) {

        /**
         * Set at the start of bind, and listeners are only attached in bind, so a click never
         * finds it uninitialised.
         */
        private lateinit var message: IterableEmbeddedMessage

        private val messageClickListener = View.OnClickListener {
            (content.p as List<ed.c_2>?).orEmpty().firstOrNull()?.let {
                trackAction(it)
            }
        }

        /**
         * drop(0) leaves the list unchanged, so this tracks the same first entry as a tap on the
         * whole card.
         */
        private val firstButtonListener = View.OnClickListener {
            (content.p as List<ed.c_2>?).orEmpty().drop(0).firstOrNull().let {
                if (it != null) {
                    trackAction(it)
                }
            }
        }

        /**
         * Tracks the second entry; with fewer than two entries nothing is reported.
         */
        private val secondButtonListener = View.OnClickListener {
            (content.p as List<ed.c_2>?).orEmpty().drop(1).firstOrNull().let {
                if (it != null) {
                    trackAction(it)
                }
            }
        }

        override fun bind(item: IterableEmbeddedMessage) {
            message = item
            binding.root.apply {
                // The listener is cleared explicitly because a recycled holder would otherwise
                // keep the previous message's handler.
                if ((message.b?.o as ed.e_2?) != null) {
                    setOnClickListener(messageClickListener)
                } else {
                    setOnClickListener(null)
                }
            }

            binding.apply {
                val firstButton = firstButton
                val secondButton = secondButton

                // The title must be a non-null String or the cast throws; the subtitle is hidden
                // when blank so a recycled view never shows old text.
                titleTextView.setFormattedText(formattedText = content.k as String)
                (content.l as String?).takeIf { !it.isNullOrBlank() }.let { messageBody ->
                    if (messageBody != null) {
                        subtitleTextView.setFormattedText(formattedText = messageBody)
                        subtitleTextView.show()
                    } else {
                        subtitleTextView.hide()
                    }
                }

                // Only buttons with a non-blank label and an action are shown
                val buttons = content.p as List<ed.c_2>?

                buttons?.firstOrNull()?.takeIf { !it.b.isBlank() && it.c != null }.let { action ->
                    if (action != null) {
                        firstButton.apply {
                            text = action.b
                            setOnClickListener(firstButtonListener)
                            show()
                        }
                    } else {
                        // Resetting the listener as well as hiding the button keeps a recycled
                        // button from firing for a message that has no such action.
                        firstButton.setOnClickListener(null)
                        firstButton.hide()
                    }
                }

                buttons?.getOrNull(1)?.takeIf { !it.b.isBlank() && it.c != null }.let { action ->
                    if (action != null) {
                        secondButton.apply {
                            text = action.b
                            setOnClickListener(secondButtonListener)
                            show()
                        }
                    } else {
                        secondButton.setOnClickListener(null)
                        secondButton.hide()
                    }
                }
            }

        }

        private fun trackAction(action: ed.c_2) {
            // Uses action.c.l when it is non-empty, otherwise action.c.k; the label is null when
            // action.c is null.
            val label = action.c?.takeIf { !(it.l as String?).isNullOrEmpty() }?.l as String?
                ?: action.c?.k as String?

            val eventTracker = ed.q_2.r
            // Both tracker calls run on every click, first with the message and label, then again
            // with action.a added.
            eventTracker.e()
                .b(
                    message,
                    label
                )

            eventTracker.r(message, action.a, label)
        }

        /**
         * Read afresh on each access; throws IllegalArgumentException whenever message.b is null.
         */
        private val content: ed.b_2
            get() = requireNotNull(message.b)

    }
}
