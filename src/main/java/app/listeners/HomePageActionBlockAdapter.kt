/*
 * Renders HomePageActionBlockItem rows in a delegated RecyclerView list: matchesItem claims
 * positions holding that item type, createViewHolder inflates the block layout, and bindItem hands
 * the item to the holder. The holder fills in the image, texts and background, then shows either a
 * promo code or an action button, never both.
 */
package app.listeners

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.di.providers.BindingViewHolder
import app.dispatch.SwitchedViewUpdateFunction1
import app.home2.HomePageActionBlockItem
import com.dratero.shop.core.extentions.loadImage
import app.util.layoutInflater
import app.util.setFormattedText
import widgets.ItemActionBlockBinding

class HomePageActionBlockAdapter : AdapterDelegate<Any>() {
    var actionTracker: SwitchedViewUpdateFunction1? = null

    override fun matchesItem(position: Int, items: Any): Boolean {
        // items must be a List, or a ClassCastException is thrown, and an out-of-range position
        // also throws.
        return (items as List<*>)[position] is HomePageActionBlockItem
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemActionBlockBinding.inflate(parent.layoutInflater, parent, false)
        return ActionBlockViewHolder(binding)
    }

    override fun bindItem(items: Any, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        holder as ActionBlockViewHolder
        val item = (items as List<*>)[position] as HomePageActionBlockItem
        holder.bind(item)
    }

    /**
     * Inner so the click listener can be given the enclosing adapter instance.
     */
    inner class ActionBlockViewHolder(val binding: ItemActionBlockBinding) :
        BindingViewHolder<HomePageActionBlockItem>(binding) {

        override fun bind(blockItem: HomePageActionBlockItem) {
            val item = blockItem.data
            binding.root.setBackgroundColor(blockItem.backgroundColor)
            val context = context
            val imageUrl = item.imageUrl
            val promoCode = item.promoCode
            val text = item.description
            binding.backgroundImageView.loadImage(context, imageUrl)
            binding.titleTextView.setFormattedText(item.title)
            val subtitle = item.subtitle
            // 8 and 0 are View.GONE and View.VISIBLE, so a null or blank subtitle hides its view.
            binding.subtitleTextView.visibility = if (subtitle.isNullOrBlank()) 8 else 0
            binding.subtitleTextView.setFormattedText(subtitle)
            binding.descriptionTextView.visibility = if (text.isNullOrBlank()) 8 else 0
            binding.descriptionTextView.setFormattedText(text)
            // With promo code "X" the code views show and the button hides, and with a null or
            // blank code it is the reverse.
            val promoCodeIsEmpty = promoCode.isNullOrBlank()
            binding.useCodeTextView.visibility = if (!promoCodeIsEmpty) 0 else 8
            binding.codeTextView.visibility = if (!promoCodeIsEmpty) 0 else 8
            binding.actionButton.visibility = if (promoCodeIsEmpty) 0 else 8
            if (!promoCodeIsEmpty) {
                binding.codeTextView.setFormattedText(promoCode)
                // Returning here skips the button title and click listener, which are set only
                // when there is no promo code.
                return
            }
            binding.actionButton.setFormattedText(item.buttonTitle)
            binding.actionButton.setOnClickListener(
                InvokeClickListener(
                    this@HomePageActionBlockAdapter,
                    blockItem
                )
            )
        }
    }
}
