/*
 * Renders a NotificationsCarouselItem as a horizontal nested list of banner cards.
 * createViewHolder builds the inner RecyclerView with its own item adapter, a spacing decoration
 * and a listener that reports visible banners when scrolling stops. bindViewHolder then paints the
 * background, submits the messages to that inner adapter and restores the scroll state kept in
 * parentState. The holder also exposes the currently visible messages through load as a deferred
 * Single, so the visibility check runs only when it is subscribed to.
 */
package app.banner

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Px
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.data.sources.LocaleSource
import app.di.providers.BindingViewHolder
import app.diff2.ItemDiffCallback
import app.remoteconfig.UiHelper
import app.ui.catalog.ItemListAdapter
import app.util.ScrollStateListener
import app.util.getDimensionPixelSize2
import app.util.layoutInflater
import app.util.restoreRecyclerViewState
import app.banner.EmbeddedImpressionTracker as ActionDispatcher
import com.dratero.shop.R
import com.dratero.shop.databinding.ItemCarouselIterableNotificationCarouselBinding
import io.reactivex.rxjava3.core.Single
import kotlin.math.ceil

class NotificationsCarouselAdapter(private val parentState: Bundle, private val tracker: ActionDispatcher) : AdapterDelegate<List<Any>>() {

    /**
     * Adapter of the most recently created holder; each createViewHolder call replaces it, and each
     * holder submits to the adapter set on its own RecyclerView.
     */
    private lateinit var cardsAdapter: ItemListAdapter<Any>

    override fun matchesItem(position: Int, items: List<Any>) = items[position] is NotificationsCarouselItem

    override fun bindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val item = items[position] as NotificationsCarouselItem
        (holder as NotificationsCarouselViewHolder).bind(item)

        // The key embeds every message ID, joined by the default ", " separator, so each distinct
        // set of messages is looked up under its own entry in parentState.
        val key = "CAROUSEL_ITERABLE_NOTIFICATIONS_STATE_%s"

        holder.restoreRecyclerViewState(parentState, key.format(item.data.joinToString { it.metadata.messageId }))
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemCarouselIterableNotificationCarouselBinding.inflate(parent.layoutInflater, parent, false)
        val context = parent.context

        /**
         * Banner item width for carousel
         */
        val carouselSpacing = context.getDimensionPixelSize2(R.dimen.margin_16)
        val paddingValue = 1.1
        // ceil(1.1) is 2, which subtracts two spacings, and dividing by 1.1 leaves each card about
        // 91% of the remaining width. For a 1080 px screen and 48 px spacing: (1080 - 96) / 1.1 ≈
        // 894.5, which becomes 894 px when the delegate truncates it.
        val itemWidth = ((UiHelper.screenWidth - ceil(paddingValue) * carouselSpacing) / paddingValue)

        cardsAdapter = ItemListAdapter(
            differ = ItemDiffCallback(SameIdPredicate()),
            block = DelegatesRegistrar(itemWidth = itemWidth)
        )

        binding.recyclerView.apply {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(SpacingItemDecoration(carouselSpacing))
            // The listener forwards each scroll-state change to ActionHandler, which reports
            // impressions only on the idle state.
            addOnScrollListener(ScrollStateListener(ActionHandler(tracker)))
            adapter = cardsAdapter
        }

        return NotificationsCarouselViewHolder(binding)
    }

    /**
     * Banner carousel view holder
     */
    inner class NotificationsCarouselViewHolder(private val binding: ItemCarouselIterableNotificationCarouselBinding) : BindingViewHolder<NotificationsCarouselItem>(binding), LocaleSource {

        override fun bind(item: NotificationsCarouselItem) {
            binding.root.setBackgroundColor(item.backgroundColor)
            @Suppress("UNCHECKED_CAST")
            val holderAdapter = binding.recyclerView.adapter as ItemListAdapter<Any>
            // The diff pairs entries by message ID through SameIdPredicate, so a rebind with the
            // same messages does not recreate their cards.
            holderAdapter.submitList(item.data)
        }

        /**
         * fromCallable defers the visibility scan until subscription, so the result reflects the
         * layout at that moment.
         */
        override fun load() =
                Single.fromCallable(VisibleNotificationsCallable(binding.recyclerView))
    }

    /**
     * Banners carousel item spacing decoration
     */
    class SpacingItemDecoration(@Px private val margin: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Each side gets half the margin, so adjacent cards end up a full margin apart. The
            // outer edges of the first and last cards get no extra space. A view with no adapter
            // position (-1) gets only the right half.
            val position = parent.getChildAdapterPosition(view)
            val totalPosition = state.itemCount

            if (position > 0) {
                outRect.left = margin / 2
            }

            if (position < totalPosition - 1) {
                outRect.right = margin / 2
            }
        }
    }
}
