/*
 * Renders one home-page card. Binding sizes the card from the constructor values, loads the image,
 * sets the texts and labels, and may start a flash-sale countdown. Clicks on the image or the
 * explore text report the item and the holder's current absolute position to onItemClicked. Each
 * countdown is added to the shared disposables and removed again on the next bind or on recycle,
 * so a reused holder stops the previous item's timer.
 */
package homepage

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import flashsale.isFlashSale
import app.io.getFlashSaleCountdownValue
import app.home2.HomePageCardData
import com.dratero.shop.core.extentions.loadImage
import app.di.providers.BindingViewHolder
import app.remoteconfig.UiHelper
import app.shop.ui.RedLabelView
import app.util.hide
import app.util.layoutInflater
import app.util.show
import com.dratero.shop.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import widgets.FlashSaleBinding

class HomePageCardDelegate(
    val disposables: CompositeDisposable,
    val width: Int,
    val height: Int,
    val marginEnd: Int,
    val imageHeight: Int,
    val fallbackTitle: String,
    val onItemClicked: (HomePageCardData, Int) -> Unit
) : AdapterDelegate<List<Any>>() {

    /**
     * Each flash-sale bind overwrites this field, so it refers to the countdown started most
     * recently by any holder.
     */
    var timerDisposable: Disposable? = null

    override fun matchesItem(
        position: Int,
        items: List<Any>
    ): Boolean {
        return items[position] is HomePageCardData
    }

    override fun bindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position] as HomePageCardData
        (holder as CardViewHolder).bind(item)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return CardViewHolder(FlashSaleBinding.bind(parent.layoutInflater.inflate(R.layout.item_home_page_card, parent, false)))
    }

    /**
     * Disposes the countdown of the holder being recycled and removes it from disposables.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? CardViewHolder)?.countdown?.let { disposables.remove(it) }
    }

    inner class CardViewHolder(val binding: FlashSaleBinding) :
        BindingViewHolder<HomePageCardData>(binding) {

        /**
         * This holds the countdown from this holder's latest flash-sale bind and is not cleared
         * after removal.
         */
        var countdown: Disposable? = null

        init {
            // The listener is set once per holder and hides the countdown view when the timer
            // ends, whichever item is bound.
            binding.flashSaleTextView.setOnTimerEndedListener {
                binding.flashSaleTextView.hide()
            }
        }

        override fun bind(item: HomePageCardData) = with(binding) {
            (root.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                width = this@HomePageCardDelegate.width
                height = this@HomePageCardDelegate.height
                marginEnd = this@HomePageCardDelegate.marginEnd
            }
            brandImageView.layoutParams.height = this@HomePageCardDelegate.imageHeight
            brandImageView.loadImage(brandImageView.context, item.imageUrl) {
                // The position is read at click time, so it reflects any moves since binding.
                onItemClicked(item, absoluteAdapterPosition)
            }
            titleTextView.text = item.title
            subtitleTextView.text = item.subtitle
            // When there is no CTA, the title given by the carousel is used, such as explore or
            // shop_collection.
            exploreTextView.text = item.linkCta ?: this@HomePageCardDelegate.fallbackTitle

            // The previous countdown is removed before a new one can start, so a reused holder
            // never runs two timers.
            countdown?.let { disposables.remove(it) }
            if (item.isFlashSale) {
                // A flash-sale card with no countdown value throws IllegalArgumentException here.
                val endsAt = requireNotNull(item.getFlashSaleCountdownValue())
                countdown = flashSaleTextView.startCountdown(endsAt).addTo(disposables)
                this@HomePageCardDelegate.timerDisposable = countdown
                flashSaleTextView.show()
                exploreTextView.setTextColor(ContextCompat.getColor(context, R.color.red))
                underlineView.setBackgroundColor(ContextCompat.getColor(context, R.color.red))
            } else {
                flashSaleTextView.hide()
                exploreTextView.setTextColor(ContextCompat.getColor(context, R.color.black))
                underlineView.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
            }

            val labels = item.labels
            // Holders are reused, so old label views must be cleared before the new ones are
            // added.
            labelsLayout.removeAllViews()
            labels?.forEach {
                labelsLayout.addView(RedLabelView(labelsLayout.context).apply {
                    title = it.name
                    setColors(UiHelper.createLabelColors(labelsLayout.context, it))
                })
            }
            // Invisible rather than gone, so the space for labels is kept even on cards without
            // labels.
            labelsLayout.isInvisible = labels.isNullOrEmpty()

            brandImageView.setOnClickListener {
                onItemClicked(item, absoluteAdapterPosition)
            }
            exploreTextView.setOnClickListener {
                onItemClicked(item, absoluteAdapterPosition)
            }
        }
    }
}
