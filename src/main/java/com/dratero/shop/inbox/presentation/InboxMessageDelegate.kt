/*
 * Draws inbox messages in a delegated RecyclerView list: isForViewType claims InboxMessage items,
 * the view holder looks its views up once at creation, and each bind fills every view from the
 * message and routes a tap to the presenter.
 */
package com.dratero.shop.inbox.presentation

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.home2.InboxMessage
import app.remoteconfig.DateFormatState
import app.util.layoutInflater
import com.dratero.shop.R
import com.dratero.shop.core.extentions.loadImage

/**
 * One inbox message row: thumbnail, title, subtitle, date and an unread marker; a click opens the
 * message through the presenter.
 */
class InboxMessageDelegate(private val presenter: InboxPresenter) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(position: Int, items: List<Any>): Boolean = items[position] is InboxMessage

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        InboxMessageViewHolder(parent.layoutInflater().inflate(R.layout.item_inbox_message, parent, false))

    /**
     * Payloads are ignored, so every bind, partial or not, redraws the whole row.
     */
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) = (holder as InboxMessageViewHolder).bind(items[position] as InboxMessage)

    inner class InboxMessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val thumbnailImageView: ImageView = view.findViewById(R.id.thumbnailImageView)
        private val titleTextView: TextView = view.findViewById(R.id.titleTextView)
        private val subtitleTextView: TextView = view.findViewById(R.id.subtitleTextView)
        private val dateTextView: TextView = view.findViewById(R.id.dateTextView)
        private val unreadIndicatorView: View = view.findViewById(R.id.unreadIndicatorView)

        fun bind(message: InboxMessage) {
            titleTextView.text = message.title
            subtitleTextView.text = message.subtitle
            val date = message.createdDateFormatted
            // Any other date state clears the text, so a recycled row never keeps the previous
            // message's date.
            dateTextView.text = if (date is DateFormatState.FormattedDate) date.date else ""
            // INVISIBLE rather than GONE keeps the marker's space, so read and unread rows are
            // laid out the same.
            unreadIndicatorView.visibility = if (message.isRead) View.INVISIBLE else View.VISIBLE
            thumbnailImageView.loadImage(itemView.context, message.thumbnailUrl)
            // Set on every bind, replacing the old listener, so a recycled row opens the message
            // it now shows.
            itemView.setOnClickListener { presenter.onMessageClicked(message) }
        }
    }
}
