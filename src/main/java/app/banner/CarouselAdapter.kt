/*
 * Renders a HomePageIterableCardsUiItem as a nested horizontal carousel of message cards inside a
 * parent list. createViewHolder builds the inner RecyclerView with its own ItemListAdapter, sizes
 * cards so about 1.1 fit across the screen, spaces them with half-margin offsets and passes every
 * idle scroll to actionHandler through ScrollIdleCallback. onBindViewHolder submits the item's
 * cards to that inner adapter, then restores saved scroll state from parentState under a key
 * derived from the cards. The holder's load() later reports which cards are sufficiently on
 * screen.
 */
package app.banner

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.data.sources.RegionSource
import app.di.providers.BindingViewHolder
import app.diff2.ItemDiffCallback
import app.menu2.ResultFunction
import app.remoteconfig.UiHelper
import app.ui.catalog.ItemListAdapter
import app.util.ScrollStateListener
import app.util.getDimensionPixelSize2
import app.util.layoutInflater
import app.util.restoreRecyclerViewState
import com.iterable.iterableapi.IterableEmbeddedMessage
import com.dratero.shop.R
import io.reactivex.rxjava3.core.Single
import kotlin.math.ceil
import widgets.LinearRecyclerBinding

class CarouselAdapter(
    private val parentState: Bundle,
    val actionHandler: ResultFunction
) : AdapterDelegate<List<Any>>() {

    /**
     * Reassigned on every createViewHolder call, so it only points at the newest holder's adapter;
     * bind reads the adapter from its own RecyclerView instead.
     */
    private lateinit var cardsAdapter: ItemListAdapter<Any>

    override fun matchesItem(index: Int, item: List<Any>): Boolean =
        item[index] is HomePageIterableCardsUiItem

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = LinearRecyclerBinding.inflate(parent.layoutInflater, parent, false)

        val defaultMargin = parent.context.getDimensionPixelSize2(R.dimen.margin_16)
        val numberOfCardsOnScreen = 1.1
        val screenWidth = UiHelper.screenWidth.toDouble()
        // With ceil(1.1) = 2 margins, a 1080 px screen and a 48 px margin give (1080 - 96) / 1.1 ≈
        // 894.5 px per card, so part of the next card stays visible.
        val cardWidth =
            (screenWidth - ceil(numberOfCardsOnScreen) * defaultMargin) / numberOfCardsOnScreen

        val diffCallback =
            ItemDiffCallback<Any>(contentsPredicate = { item1, item2 ->
                item1 is IterableEmbeddedMessage
                && item2 is IterableEmbeddedMessage
                && item1.a.a == item2.a.a
            })

        cardsAdapter =
            ItemListAdapter(diffCallback, EmbeddedMessageRegistrar(cardWidth))

        binding.recyclerView.apply {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Every card except the first gets a left half-margin and every card except
                    // the last a right one, so neighbours sit one full margin apart while the ends
                    // stay flush with the list edges.
                    val itemPosition = RecyclerView.I(view)
                    val itemCount = state.b()
                    if (itemPosition > 0) {
                        outRect.left = defaultMargin / 2
                    }
                    if (itemPosition < itemCount - 1) {
                        outRect.right = defaultMargin / 2
                    }
                }
            })
            addOnScrollListener(ScrollStateListener(ScrollIdleCallback(this@CarouselAdapter)))
            adapter = cardsAdapter
        }

        return CarouselViewHolder(binding)
    }

    override fun onBindViewHolder(
        item: List<Any>,
        index: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>?
    ) {
        (item[index] as HomePageIterableCardsUiItem).let {
            (holder as CarouselViewHolder).bind(it)
        }

        // The suffix joins each card's a.a with the default ", " separator, as in
        // CAROUSEL_ITERABLE_CARDS_STATE_x, y, so a different card set gets a different key and
        // cannot reuse a stale scroll position. Every element of data must be an
        // IterableEmbeddedMessage or the cast throws.
        restoreRecyclerViewState(
            recyclerViewHolder = holder,
            bundle = parentState,
            suffix = String.format(
                "CAROUSEL_ITERABLE_CARDS_STATE_%s", (item[index] as HomePageIterableCardsUiItem)
                    .data.joinToString(
                        transform = { banner ->
                            (banner as IterableEmbeddedMessage).a.a
                        } ,
                    ))
        )
    }

    private inner class CarouselViewHolder(
        private val binding: LinearRecyclerBinding
    ) : BindingViewHolder<HomePageIterableCardsUiItem>(binding), RegionSource {

        override fun bind(item: HomePageIterableCardsUiItem) {
            binding.root.setBackgroundColor(item.backgroundColor)
            @Suppress("UNCHECKED_CAST")
            (binding.recyclerView.adapter as ItemListAdapter<Any>).submitList(item.data)
        }

        /**
         * fromCallable defers the visibility check until subscription, so it measures the views as
         * they are at that moment, not when load() is called.
         */
        override fun load(): Single<List<Any>> {
            return Single.fromCallable(VisibleCardsCallable<List<Any>>(binding.recyclerView))
        }
    }
}
