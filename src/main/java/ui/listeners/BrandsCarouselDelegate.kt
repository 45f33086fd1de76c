/*
 * Renders a BrandsCarouselItem row as a titled horizontal list inside an outer adapter. The
 * delegate claims rows by type and creates view holders. Each holder owns a nested ItemListAdapter
 * whose delegates come from BrandsDelegatesRegistrar, built with both the delegate and the holder.
 * bind pushes the carousel's items into that adapter, then restores saved state from parentState
 * under a key derived from the title and item ids. load exposes a deferred Single that measures
 * which items are visible.
 */
package ui.listeners

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.ItemCarouselPopularBrandsBinding
import app.adapters.AdapterDelegate
import app.data.sources.ProductSummarySource
import app.di.providers.BindingViewHolder
import app.rx.handlers.CarouselSelectionHandler
import app.rx.handlers.RecyclerItemHandler
import app.ui.catalog.ItemListAdapter
import app.ui.catalog.ProductDiffCallback
import app.ui.wishlist.WishlistTracker
import app.util.ScrollStateListener
import app.util.layoutInflater
import app.util.restoreRecyclerViewState
import com.dratero.shop.R
import com.dratero.shop.core.presentation.widgets.SectionHeader
import io.reactivex.rxjava3.core.Single

class BrandsCarouselDelegate(
    val parentState: Bundle,
    val onBrandClick: CarouselSelectionHandler,
    val tracker: WishlistTracker,
    val carouselCallbacks: RecyclerItemHandler
) : AdapterDelegate<List<Any>>() {

    /**
     * Only BrandsCarouselItem rows are claimed, which is what keeps the casts in onBindViewHolder
     * valid.
     */
    override fun isForViewType(position: Int, items: List<Any>): Boolean =
        items[position] is BrandsCarouselItem

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so every bind is a full rebind.
        val carousel = items[position] as BrandsCarouselItem
        (holder as BrandsCarouselViewHolder).bind(carousel)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        BrandsCarouselViewHolder(
            ItemCarouselPopularBrandsBinding.bind(
                parent.layoutInflater().inflate(R.layout.item_carousel_popular_brands, parent, false)
            )
        )

    inner class BrandsCarouselViewHolder(val binding: ItemCarouselPopularBrandsBinding) :
        BindingViewHolder<BrandsCarouselItem>(binding),
        ProductSummarySource {

        // Set on each bind; reading it before the first bind throws
        // UninitializedPropertyAccessException.
        lateinit var item: BrandsCarouselItem

        // Declared before the init block, so it already exists when init attaches it to the
        // RecyclerView, because Kotlin runs property initializers and init blocks in declaration
        // order.
        val adapter = ItemListAdapter(
            ProductDiffCallback(),
            BrandsDelegatesRegistrar(0, this@BrandsCarouselDelegate, this)
        )

        // fromCallable defers the measurement until subscription, so each subscriber measures the
        // list as it is at that moment.
        override fun load(): Single<List<Any>> =
            Single.fromCallable(BrandsVisibleItemsCallable(binding.recyclerView))

        override fun bind(item: BrandsCarouselItem) {
            this.item = item
            val carousel = item.brandCarouselData
            val items = carousel.items
            binding.titleTextView.title = carousel.title
            binding.titleTextView.setViewAllButton(SectionHeader.ViewAllStyle.Arrow)
            val url = carousel.viewAllUrl
            // Null, empty or whitespace-only URLs hide the view-all arrow and leave the header
            // without a click listener.
            val hide = url.isNullOrBlank()
            binding.titleTextView.setIsViewAllVisible(!hide)
            if (!hide) {
                binding.titleTextView.setOnClickListener(
                    ViewAllClickListener(0, this@BrandsCarouselDelegate, carousel)
                )
            } else {
                // Holders are recycled, so clearing matters: without it a header that showed an
                // earlier carousel with a URL would stay clickable.
                binding.titleTextView.setOnClickListener(null)
            }
            adapter.submitList(items)
            // Example: title "Top" with item ids "a" and "b" gives the key
            // "CAROUSEL_BRANDS_STATE_Topa, b", because joinToString puts the prefix before the
            // first element and ", " between elements. Any change in title or ids gives a
            // different key.
            restoreRecyclerViewState(
                parentState,
                "CAROUSEL_BRANDS_STATE_${
                    items.joinToString(prefix = carousel.title, transform = { it.id })
                }"
            )
        }

        init {
            binding.recyclerView.apply {
                // Horizontal and not reversed, so items run left to right.
                layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = this@BrandsCarouselViewHolder.adapter
                addOnScrollListener(
                    ScrollStateListener(
                        BrandsScrollCallback(this@BrandsCarouselDelegate, this@BrandsCarouselViewHolder)
                    )
                )
            }
        }
    }
}
