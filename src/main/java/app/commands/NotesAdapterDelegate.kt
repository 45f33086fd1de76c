/*
 * Adapter delegate for the home-page notes row. matchesItem claims HomePageNotesItem positions,
 * createViewHolder inflates a NotesHolder binding, and the holder's bind sets the row background
 * and a footer text whose link calls onLinkClick.
 */
package app.commands

import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.di.providers.BindingViewHolder
import app.presentation.view.NotesHolder
import app.remoteconfig.UiHelper
import app.util.layoutInflater
import com.dratero.shop.R
import app.home2.HomePageNotesItem

class NotesAdapterDelegate(
    val onLinkClick: (String) -> Unit
) : AdapterDelegate<List<Any>>() {

    override fun matchesItem(position: Int, items: List<Any>): Boolean {
        return items[position] is HomePageNotesItem
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = NotesHolder.inflate(
            parent.layoutInflater,
            parent,
        )
        return NotesViewHolder(binding)
    }

    /**
     * The casts rely on matchesItem and createViewHolder agreeing on the item and holder types;
     * payloads are ignored.
     */
    override fun bindItem(
        items: List<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (viewHolder as NotesViewHolder).bind(items[position] as HomePageNotesItem)
    }

    inner class NotesViewHolder(
        val binding: NotesHolder
    ) : BindingViewHolder<HomePageNotesItem>(binding) {

        override fun bind(notesItem: HomePageNotesItem) {
            with(binding) {

                root.setBackgroundColor(notesItem.backgroundColor)

                (argument as android.widget.TextView).apply {
                    val linkedString = UiHelper.linkifyText(
                        "*" + this@NotesViewHolder.context.getString(R.string.the_strikethrough_price_shown_footer),
                        this@NotesViewHolder.context.getString(R.string.help_center),
                        null,
                    ) {
                        // The link callback passes the help_center_url string to onLinkClick and
                        // leaves the navigation to the owner.
                        onLinkClick(this@NotesViewHolder.context.getString(R.string.help_center_url))
                    }
                    this.text = linkedString
                    // A TextView only passes taps to its clickable spans when it has
                    // LinkMovementMethod; without it the link text would not respond.
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }
    }
}
