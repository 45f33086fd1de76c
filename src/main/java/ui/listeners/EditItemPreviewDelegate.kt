/*
 * Binds each EditData in an edit carousel to a preview with an image, a formatted name and a click
 * handler.
 */
package ui.listeners

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.di.providers.BindingViewHolder
import app.home2.EditData
import com.dratero.shop.core.extentions.loadImage as load
import app.presentation.view.ItemCarouselEditItemPreviewBinding
import app.ui.cart.ClickDispatcher
import app.util.layoutInflater
import app.util.setFormattedText
import com.dratero.shop.R

class EditItemPreviewDelegate(
    @JvmField
    val callbacks: (EditData) -> Unit
) : AdapterDelegate<List<Any>>() {

    /**
     * Claims every position, so each item in the list it serves must be an EditData, or the cast
     * in onBindViewHolder throws ClassCastException.
     */
    override fun isForViewType(position: Int, items: List<Any>): Boolean = true

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val item = items[position] as EditData
        (holder as EditItemPreviewViewHolder).bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        EditItemPreviewViewHolder(
            ItemCarouselEditItemPreviewBinding.bind(
                parent.layoutInflater().inflate(R.layout.item_carousel_edit_item_preview, parent, false)
            )
        )

    inner class EditItemPreviewViewHolder(val binding: ItemCarouselEditItemPreviewBinding) :
        BindingViewHolder<EditData>(binding) {

        override fun bind(item: EditData) {
            with(binding) {
                // The background is reset on every bind, so a recycled view always starts white.
                root.setBackgroundResource(R.color.white)
                imageView.load(context, item.image)
                textView.setFormattedText(item.name)
                // A fresh listener on each bind ties the click to the item now shown rather than
                // to the one bound before recycling.
                root.setOnClickListener(ClickDispatcher(this@EditItemPreviewDelegate, item, 1))
            }
        }
    }
}
