/*
 * Renders a HomePageIterableBannersUiItem as a horizontal carousel inside an outer list.
 * createViewHolder inflates the row and builds a fresh inner ItemListAdapter whose banner
 * delegates are sized to a computed card width. It also wires the spacing decoration and a scroll
 * listener. bindItem then pushes the item's banners into that holder's own adapter and restores
 * the carousel's saved scroll state from parentState, under a key built from the banners.
 */
package app.banner

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dratero.shop.R
import databinding.CarouselIterableBannerBinding
import app.adapters.AdapterDelegate
import app.diff2.ItemDiffCallback
import app.dispatch2.MultiLambda4
import io.ktor.utils.io.u_2
import io.reactivex.rxjava3.core.Single
import app.ui.catalog.ItemListAdapter
import app.remoteconfig.UiHelper
import app.data.sources.CategorySource
import app.util.ScrollStateListener
import app.util.getDimensionPixelSize
import app.util.layoutInflater
import app.util.restoreRecyclerViewState
import app.di.providers.BindingViewHolder
import kotlin.math.ceil

class HomePageBannersDelegate(
    val parentState: Bundle,
    val stateSaver: MultiLambda4
) : AdapterDelegate() {

    /**
     * The delegate creates a new adapter for each view holder, so this holds whichever adapter was
     * created most recently. Each bind submits its list to the adapter of its own holder.
     */
    lateinit var bannersAdapter: ItemListAdapter<Any>

    /**
     * Matches when the outer entry at position is a banners item. items must be a List, or the
     * cast throws.
     */
    override fun matchesItem(position: Int, items: Any): Boolean {
        return (items as List<*>)[position] is HomePageIterableBannersUiItem
    }

    override fun bindItem(
        items: Any,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val banners =
            (items as List<*>)[position] as HomePageIterableBannersUiItem

        (holder as BannersViewHolder).apply {
            // The list is submitted before the saved state is restored for this holder.
            bind(banners)
            // The scroll state is stored per set of banners
            val content = banners.data.joinToString(transform = BannerKeySelector(0))
            // Each banner contributes its key from BannerKeySelector(0), joined with the default
            // ", ". Keys a and b give CAROUSEL_ITERABLE_BANNERS_STATE_a, b, so the same banners in
            // the same order share a saved position.
            val stateKey = String.format("CAROUSEL_ITERABLE_BANNERS_STATE_%s", content)
            holder.restoreRecyclerViewState(parentState, stateKey)
        }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.layoutInflater().inflate(
            R.layout.item_carousel_iterable_banner_carousel,
            parent,
            false
        )
        // A null result for R.id.recyclerView aborts creation with an NPE that names the missing
        // resource.
        val recyclerView = u_2.k(view, R.id.recyclerView) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.recyclerView)
            )
        val binding = CarouselIterableBannerBinding(view as LinearLayout, recyclerView)

        // gap is margin_16 in pixels. Because ceil(1.1) is 2.0, cardWidth is (screenWidth -
        // 2*gap)/1.1. A 1080 px screen with a 48 px gap gives (1080-96)/1.1 ≈ 894.5.
        val gap = parent.context.getDimensionPixelSize(R.dimen.margin_16)
        // Width that fits 1.1 banners on the screen
        val cardWidth = (UiHelper.screenWidth - ceil(1.1) * gap) / 1.1
        // Each call replaces bannersAdapter, and this same instance becomes the new holder's
        // adapter.
        bannersAdapter = ItemListAdapter(
            ItemDiffCallback<Any>(BannerSameItemCheck()),
            BannerDelegatesRegistrar(cardWidth)
        )

        binding.recyclerView.apply {
            setHasFixedSize(false)

            layoutManager = LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL,
                false
            )

            // Each card gets half the gap on each side that faces a neighbour, so adjacent cards
            // sit a full gap apart and the outer edges get none.
            addItemDecoration(BannerSpacingDecoration(gap))
            addOnScrollListener(ScrollStateListener(BannersScrollCallback(this@HomePageBannersDelegate, 0)))

            adapter = bannersAdapter
        }


        return BannersViewHolder(binding)
    }


    inner class BannersViewHolder(val binding: CarouselIterableBannerBinding) :
        BindingViewHolder<HomePageIterableBannersUiItem>(binding), CategorySource {

        /**
         * Wraps a RecyclerViewCallable over this holder's inner RecyclerView; Single.fromCallable
         * defers the call until subscription.
         */
        override fun load(): Single<Any> {
            return Single.fromCallable(RecyclerViewCallable<Any>(binding.recyclerView))
        }

        /**
         * The background color comes from the item. The list goes to the adapter read back from
         * the RecyclerView, which is the one created together with this holder.
         */
        override fun bind(data: HomePageIterableBannersUiItem) {
            binding.root.setBackgroundColor(data.backgroundColor)

            (binding.recyclerView.adapter as ItemListAdapter<Any>).submitList(data.data)
        }
    }


    /**
     * Three cards with spacing 48 trace as follows: the first gets right 24, the middle one gets
     * left and right 24, and the last gets left 24. A single card gets no offsets.
     */
    class BannerSpacingDecoration(
        val spacing: Int
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            val itemCount = state.itemCount

            with(outRect) {
                if (position > 0) {
                    left = spacing / 2
                }
                if (position < itemCount - 1) {
                    right = spacing / 2
                }
            }
        }
    }
}
