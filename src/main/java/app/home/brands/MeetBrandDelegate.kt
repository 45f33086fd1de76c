/*
 * Binds PavilionHomePageMeetBrandItem entries as a brand banner above a product carousel. The
 * adapter calls matchesItem, createViewHolder and bindItem. bind then fills the banner, starts any
 * flash-sale countdown, configures the carousel and restores its saved scroll state from
 * parentState. Clicks and carousel scroll stops go to the constructor callbacks, while load,
 * source and getVisibleItems let other code read the carousel's products. Each countdown
 * subscription is added to the shared disposables and also kept in the holder's timerDisposable,
 * which onViewRecycled disposes.
 */
package app.home.brands

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import org.threeten.bp.ZonedDateTime
import androidx.core.view.isInvisible
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.data.sources.ProductShortSource
import holders.ProductCarouselHolder
import holders.ProductsViewHolder
import app.di.providers.BindingViewHolder
import app.shop.ui.RedLabelView
import app.util.getDimensionSize
import app.util.hide
import app.util.layoutInflater
import app.util.restoreRecyclerViewState
import app.util.show
import com.dratero.shop.R
import app.home2.HomePageCardData
import app.home2.PavilionHomePageMeetBrandItem
import com.dratero.shop.core.model.remote.ProductShortData
import flashsale.isExpired
import flashsale.isFlashSale
import app.images.BannerImageLoader
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.remoteconfig.UiHelper
import widgets.ItemDesignerHomePageMeetBrandBinding

/**
 * Key template for saved carousel state; %s is filled with the item's product ids joined by ", ",
 * so each distinct product list gets its own key.
 */
private const val BLOCK_STATE_ID = "MEET_BRAND_PRODUCTS_BLOCK_STATE_%s"

/**
 * onCollectionClick is public because ClickHandler calls it with the card and the adapter
 * position.
 */
class MeetBrandDelegate(
    private val disposables: CompositeDisposable,
    private val parentState: Bundle,
    val onCollectionClick: (HomePageCardData, Int) -> Unit,
    private val onItemClick: (ProductShortData, Int) -> Unit,
    private val onFavouriteClick: (ProductShortData) -> Unit,
    val onCarouselScrolled: (PavilionHomePageMeetBrandItem, RecyclerView) -> Unit,
) : AdapterDelegate<List<Any>>() {

    override fun matchesItem(position: Int, items: List<Any>): Boolean {
        return items[position] is PavilionHomePageMeetBrandItem
    }

    /**
     * Payloads are ignored, so every update rebinds the whole item; the casts rely on matchesItem
     * and createViewHolder.
     */
    override fun bindItem(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        (holder as MeetBrandViewHolder).bind(items[position] as PavilionHomePageMeetBrandItem)
    }

    /**
     * Stops the countdown started by the recycled holder itself.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? MeetBrandViewHolder)?.timerDisposable?.dispose()
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return MeetBrandViewHolder(
            ItemDesignerHomePageMeetBrandBinding.inflate(parent.layoutInflater, parent, false),
        )
    }

    /**
     * The holder class for the meet-brand item: a brand banner above a products carousel.
     */
    inner class MeetBrandViewHolder(
        private val binding: ItemDesignerHomePageMeetBrandBinding,
    ) : BindingViewHolder<PavilionHomePageMeetBrandItem>(binding), ProductShortSource, ProductsViewHolder, ProductCarouselHolder {

        // Countdown of the flash sale bound to this holder.
        var timerDisposable: Disposable? = null

        /**
         * Registered once per holder. When a countdown ends, the timer text hides and the explore
         * text and underline turn black, the same look bind gives cards without a flash sale.
         */
        init {
            val bannerHeader = binding.bannerHeader
            bannerHeader.flashSaleTextView.setOnTimerEndedListener {
                bannerHeader.flashSaleTextView.hide()
                val subtitleTextView = bannerHeader.exploreTextView
                subtitleTextView.setTextColor(ContextCompat.getColor(subtitleTextView.context, R.color.black))
                bannerHeader.underlineView.setBackgroundColor(
                    ContextCompat.getColor(bannerHeader.underlineView.context, R.color.black),
                )
            }
        }

        override fun bind(databinding: PavilionHomePageMeetBrandItem) {
            val root = binding.root
            val bannerProductsView = binding.productsCarouselView

            root.setBackgroundColor(databinding.backgroundColor)

            val (cardData, products) = databinding.data.let { Pair(it.card, it.products) }
            with(binding.bannerHeader) {
                bannerContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.sand))
                BannerImageLoader.loadImage(
                    imageView = brandImageView,
                    context = context,
                    url = cardData.imageUrl,
                    applyTransformation = false,
                ) {
                    // The loader's completion callback asks the whole row to lay out again, so it
                    // is measured with the loaded image.
                    itemView.requestLayout()
                }
                titleTextView.text = context.getString(
                    R.string.meet_s,
                    cardData.title,
                )
                subtitleTextView.text = cardData.subtitle
                // A null linkCta falls back to the shop-collection string.
                exploreTextView.text = cardData.linkCta ?: context.getString(
                    R.string.shop_collection,
                )
                // adapterPosition is read at tap time, not bind time, and expired flash sales
                // ignore the tap.
                exploreTextView.setOnClickListener {
                    if (!cardData.isFlashSale || !cardData.isExpired) {
                        onCollectionClick(cardData, adapterPosition)
                    }
                }
                // Holders are reused, so labels from a previously bound item are cleared before
                // new ones are added.
                labelsLayout.removeAllViews()
                cardData.labels?.let {
                    it.forEach { label ->
                        val labelView = RedLabelView(labelsLayout.context).apply {
                            setTitle(label.name)
                            setColors(
                                UiHelper.createLabelColors(
                                    labelsLayout.context,
                                    label,
                                ),
                            )
                        }
                        labelsLayout.addView(labelView)
                    }
                }
                // INVISIBLE, not GONE, keeps the label row's space when labels are null or empty.
                labelsLayout.isInvisible = cardData.labels.isNullOrEmpty()
                if (cardData.isFlashSale) {
                    // A flash-sale card must carry an end date; null throws
                    // IllegalArgumentException here, and the string must parse as an ISO zoned
                    // date-time.
                    val flashSaleEndDate = requireNotNull(cardData.flashSaleEndDate)
                    // The subscription is kept in timerDisposable for onViewRecycled and in the
                    // shared disposables, so clearing either stops it.
                    timerDisposable = flashSaleTextView.startCountdown(ZonedDateTime.parse(flashSaleEndDate).toInstant()).also(disposables::add)

                    flashSaleTextView.show()
                    val color = ContextCompat.getColor(context, R.color.red)
                    exploreTextView.setTextColor(color)
                    underlineView.setBackgroundColor(color)
                } else {
                    // Hiding the timer and resetting the colours here undoes a flash-sale look
                    // left by an earlier bind on a reused holder.
                    flashSaleTextView.hide()
                    val color = ContextCompat.getColor(context, R.color.black)
                    exploreTextView.setTextColor(color)
                    underlineView.setBackgroundColor(color)
                }
                // Image taps use ClickHandler mode 0, which applies the same expiry rule as the
                // explore text.
                brandImageView.setOnClickListener(
                    ClickHandler(cardData, this@MeetBrandDelegate, this@MeetBrandViewHolder, 0),
                )
            }

            with(bannerProductsView) {
                setBackgroundColor(ContextCompat.getColor(context, R.color.sand))
                // The carousel shows no header, top spacing or vertical padding; only the
                // margin_32 bottom padding is added.
                setIsHeaderVisible(false)
                setIsTopSpacingVisible(false)
                setIsVerticalPaddingVisible(false)
                updatePadding(bottom = context.getDimensionSize(R.dimen.margin_32))
                setProducts(products)
                setOnItemClickListener(onItemClick)
                setOnFavouriteClickListener(onFavouriteClick)
                // Each scroll stop reports this holder's bound item together with the carousel's
                // RecyclerView.
                setOnCarouselScrollStoppedListener {
                    onCarouselScrolled(databinding, it)
                }
            }

            // For product ids a and b the key is MEET_BRAND_PRODUCTS_BLOCK_STATE_a, b, so a
            // changed product list restores under a different key.
            restoreRecyclerViewState(parentState, String.format(BLOCK_STATE_ID, databinding.data.products.joinToString { it.id }))
        }

        /**
         * The products are read only when the Single is subscribed, not when load is called.
         */
        override fun load(): Single<Any> = Single.fromCallable<Any> {
            binding.productsCarouselView.products
        }

        /** The carousel's products that are at least 30% on screen, read when subscribed. */
        override fun source(): Single<List<ProductShortData>> =
            Single.fromCallable { binding.productsCarouselView.getVisibleProducts(30f) }

        /**
         * Same list as source: carousel products at least 30% on screen.
         */
        override fun getVisibleItems(): Single<List<ProductShortData>> = source()
    }

}
