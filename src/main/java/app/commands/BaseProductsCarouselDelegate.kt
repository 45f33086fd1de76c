/*
 * Adapter delegate that renders a home-page products carousel row. It inflates
 * item_carousel_products, binds a HomePageProductsCarouselItem into a CarouselViewHolder, and
 * sends clicks and scroll stops back to the four callbacks given at construction. Binding runs
 * bindItem, then CarouselViewHolder.bind, then bindCarousel, which subclasses may override to
 * change the header. bind then fills in the products and passes parentState to
 * restoreRecyclerViewState. Helper callback objects (ForwardingClickListener with type 0,
 * FunctionAdapter with type 0 and ItemClickForwarder) keep a reference to this delegate and call
 * its callback properties.
 */
package app.commands

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.data.sources.ProductShortSource
import app.di.providers.BindingViewHolder
import com.dratero.shop.core.extentions.loadImage as load
import app.presentation.view.CarouselSectionBinding
import app.presentation.view.ImageTitleBinding
import app.util.getDimensionPixelSize
import app.util.hide
import app.util.layoutInflater
import app.util.restoreRecyclerViewState
import app.util.setFormattedText
import app.util.show
import com.dratero.shop.R
import com.dratero.shop.core.model.remote.HomePageProductsCarouselItem
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.core.presentation.widgets.ProductsCarouselView
import androidx.viewbinding.ViewBindings
import io.reactivex.rxjava3.core.Single

/**
 * parentState is shared by every holder this delegate creates; each bind passes it to
 * restoreRecyclerViewState with a key built from the product ids.
 */
open class BaseProductsCarouselDelegate(
    val parentState: Bundle,
    val onProductClick: (HomePageProductsCarouselItem, ProductShortData, Int) -> Unit,
    val onFavouriteClick: (ProductShortData) -> Unit,
    val onViewAllClick: (HomePageProductsCarouselItem) -> Unit,
    val onCarouselScroll: (HomePageProductsCarouselItem, RecyclerView) -> Unit,
) : AdapterDelegate<List<Any>>() {

    /**
     * The casts rely on matchesItem having accepted this position and on createViewHolder, which
     * returns only CarouselViewHolder; payloads are ignored, so any partial update redoes the full
     * bind.
     */
    final override fun bindItem(
        items: List<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val item = items[position] as HomePageProductsCarouselItem
        (viewHolder as CarouselViewHolder).bind(item)
    }

    /**
     * The header include must contain the image, subtitle, title and view-all views, and the root
     * must contain productsCarouselView. If the header lacks subtitleTextView, missingHeaderId
     * still holds subtitleTextView when that lookup returns null, so that name goes into the
     * NullPointerException.
     */
    final override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.layoutInflater.inflate(R.layout.item_carousel_products, parent, false)
        // Views are looked up one by one; the first missing one is reported by its resource name.
        var missingId = R.id.bannerHeader
        val headerView: View? = ViewBindings.findChildViewById(view, R.id.bannerHeader)
        if (headerView != null) {
            var missingHeaderId = R.id.bannerImageView
            val imageView = ViewBindings.findChildViewById(headerView, R.id.bannerImageView) as ImageView?
            if (imageView != null) {
                missingHeaderId = R.id.subtitleTextView
                val subtitleView = ViewBindings.findChildViewById(headerView, R.id.subtitleTextView) as TextView?
                if (subtitleView != null) {
                    missingHeaderId = R.id.titleTextView
                    val titleView = ViewBindings.findChildViewById(headerView, R.id.titleTextView) as TextView?
                    if (titleView != null) {
                        missingHeaderId = R.id.viewAllTextView
                        val viewAllView = ViewBindings.findChildViewById(headerView, R.id.viewAllTextView) as TextView?
                        if (viewAllView != null) {
                            // viewAllTextView is only checked for presence; the header binding is
                            // built from the other three children.
                            val header = ImageTitleBinding(headerView as ConstraintLayout, imageView, subtitleView, titleView)
                            val carouselView = ViewBindings.findChildViewById(view, R.id.productsCarouselView) as ProductsCarouselView?
                            if (carouselView != null) {
                                val binding = CarouselSectionBinding(view as ConstraintLayout, header, carouselView)
                                return CarouselViewHolder(binding)
                            }
                            missingId = R.id.productsCarouselView
                            throw NullPointerException(
                                "Missing required view with ID: " + view.resources.getResourceName(missingId)
                            )
                        }
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + headerView.resources.getResourceName(missingHeaderId)
            )
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Chooses between two headers. With an image URL, the separate image header is shown and the
     * carousel's built-in header is hidden. Otherwise the carousel's own header shows the title,
     * subtitle and view-all, and the image header is hidden. In both cases a header click calls
     * onViewAllClick through ForwardingClickListener type 0.
     */
    open fun bindCarousel(item: HomePageProductsCarouselItem, binding: CarouselSectionBinding) {
        val header = binding.header
        val headerRoot = header.root
        val carouselView = binding.carouselView
        val imageUrl = item.data.imageUrl
        if (!imageUrl.isNullOrEmpty()) {
            val subtitleView = header.subtitleView
            headerRoot.show()
            val imageView = header.imageView
            val context = binding.root.context
            // The elvis fallback is never taken here, because the URL was checked to be non-empty
            // above.
            imageView.load(context, item.data.imageUrl ?: "")
            header.titleView.setFormattedText(item.data.title)
            val subtitle = item.data.subtitle
            if (!subtitle.isNullOrBlank()) {
                subtitleView.setFormattedText(subtitle)
            }
            // A null or blank subtitle collapses the view with GONE so no empty line takes space;
            // the text is only set when it will be shown.
            subtitleView.visibility = if (!subtitle.isNullOrBlank()) View.VISIBLE else View.GONE
            carouselView.setIsHeaderVisible(false)
            carouselView.setIsVerticalPaddingVisible(false)
            // With the carousel's vertical padding turned off, a fixed margin_32 bottom padding
            // keeps space below the row; left, top and right padding stay as they are.
            val bottomPadding = carouselView.context.getDimensionPixelSize(R.dimen.margin_32)
            carouselView.setPadding(
                carouselView.paddingLeft,
                carouselView.paddingTop,
                carouselView.paddingRight,
                bottomPadding
            )
            headerRoot.setOnClickListener(ForwardingClickListener(0, this, item))
            return
        }
        // Both branches set header visibility and vertical padding explicitly, since a recycled
        // holder may come from a row bound through the other branch.
        carouselView.setIsHeaderVisible(true)
        carouselView.setTitle(item.data.title)
        carouselView.setSubtitle(item.data.subtitle)
        carouselView.setIsViewAllVisible(true)
        headerRoot.hide()
        carouselView.setIsVerticalPaddingVisible(true)
        carouselView.binding.sectionHeader.setOnClickListener(ForwardingClickListener(0, this, item))
    }

    override fun matchesItem(position: Int, items: List<Any>): Boolean {
        return items[position] is HomePageProductsCarouselItem
    }

    /**
     * Keeps the last bound item so the scroll-stopped callback, registered once in init, reports
     * the row currently shown.
     */
    inner class CarouselViewHolder(
        val binding: CarouselSectionBinding
    ) : BindingViewHolder<HomePageProductsCarouselItem>(binding), ProductShortSource {

        /**
         * Set on every bind; reading it before the first bind throws
         * UninitializedPropertyAccessException, which FunctionAdapter would hit if a scroll stop
         * came first.
         */
        lateinit var item: HomePageProductsCarouselItem

        /**
         * Registered once per holder rather than per bind, because FunctionAdapter reads
         * holder.item when called and so always sees the latest item.
         */
        init {
            binding.carouselView.setOnCarouselScrollStoppedListener(
                FunctionAdapter(0, this@BaseProductsCarouselDelegate, this)
            )
        }

        /**
         * fromCallable defers DelayedHeightCallable until the Single is subscribed, and runs it
         * again for each subscription.
         */
        override fun load() = Single.fromCallable(DelayedHeightCallable(this))

        override fun bind(item: HomePageProductsCarouselItem) {
            this.item = item
            binding.root.setBackgroundColor(item.backgroundColor)
            bindCarousel(item, binding)
            val carouselView = binding.carouselView
            carouselView.setProducts(item.data.products)
            // A new forwarder is set on each bind so product clicks carry the current row's item,
            // not one from an earlier bind of this recycled holder.
            carouselView.setOnItemClickListener(ItemClickForwarder(this@BaseProductsCarouselDelegate, item))
            carouselView.setOnFavouriteClickListener(onFavouriteClick)
            // An empty product list hides only the carousel view; the row root and its background
            // stay.
            carouselView.visibility = if (item.data.products.isNotEmpty()) View.VISIBLE else View.GONE
            // The saved scroll state is keyed by the ids of the shown products.
            val stateKey = String.format(
                "PRODUCTS_BLOCK_STATE_%s",
                item.data.products.joinToString { it.productId }
            )
            // Products with ids a and b give the key PRODUCTS_BLOCK_STATE_a, b, since joinToString
            // separates with a comma and a space; an empty list gives PRODUCTS_BLOCK_STATE_, so
            // rows with the same product ids use the same key.
            restoreRecyclerViewState(parentState, stateKey)
        }
    }
}
