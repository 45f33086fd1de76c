/*
 * Renders one horizontal carousel of image banners per MarketingBlocksUiItem. createViewHolder
 * sizes the cells from the screen width, creates the inner CarouselImageBannerAdapterDelegate and
 * a list adapter around it, and sets up a horizontal RecyclerView with spacing. bind picks one
 * banner per block, shows the carousel only when three qualify, and schedules a rebind for when
 * the earliest running deadline passes. The inner delegate and the pending timer are fields of
 * this delegate, so all holders it creates share them.
 */
package app.listeners

import app.adapters.AdapterDelegate
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home3.HomeBannerClickHandler
import com.dratero.shop.R
import org.threeten.bp.ZonedDateTime
import datetime.TimeLeft
import datetime.remainingMillis
import app.util.ScrollStateListener
import extensions.applyCompletableSchedulers
import app.util.getDimension
import app.util.getDimensionPixelSize
import app.util.getFloatResource
import app.util.layoutInflater
import extensions.restoreState
import extensions.subscribeCompletableSafely
import app.filters.FilterClickHandler
import app.di.providers.BindingViewHolder
import app.home2.hasActiveStatus
import app.home2.isPastDeadline
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import kotlin.math.floor
import app.ui.catalog.ItemListAdapter
import app.remoteconfig.UiHelper
import widgets.ItemCarouselImageBannersBinding

class BannerCarouselAdapterDelegate(
    private val disposables: CompositeDisposable,
    private val parentState: Bundle,
    private val bannerClickHandler: HomeBannerClickHandler,
    val onBrandClicked: FilterClickHandler
) : AdapterDelegate<List<Any>>() {
    /**
     * Pending rebind; bind disposes it first, so at most one rebind is pending across all holders
     * of this delegate.
     */
    private var timerDisposable: Disposable? = null

    /**
     * Replaced on each createViewHolder call; bind writes the carousel position into it so banner
     * clicks can report it.
     */
    lateinit var carouselImageBannerAdapterDelegate: CarouselImageBannerAdapterDelegate
    private lateinit var brandsAdapter: ItemListAdapter<Any>

    /**
     * cellType is used as the index into items.
     */
    override fun matchesItem(cellType: Int, items: List<Any>): Boolean {
        return items[cellType] is MarketingBlocksUiItem
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payload: List<Any>
    ) {
        val item = items[position] as MarketingBlocksUiItem

        (viewHolder as BannerCarouselViewHolder).bind(item)

        // The key differs per shop type, and it is applied after bind has submitted the list and
        // added the scroll listener.
        String.format(
            "CAROUSEL_IMAGE_BANNERS_STATE_%s",
            item.shopType
        ).also {
            viewHolder.restoreState(parentState, it)
        }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemCarouselImageBannersBinding.inflate(parent.layoutInflater, parent, false)

        val recyclerView = binding.recyclerView
        val contentHorizontalPadding = parent.context.getDimensionPixelSize(R.dimen.margin_16)
        val visibleItemsCount = parent.context.getFloatResource(R.dimen.image_banner_carousel_visible_items_count)

        // Uses window bounds from API 30 and display metrics before that; a null or non-positive
        // width falls back to UiHelper.screenWidth.
        fun getScreenWidth(): Int? {
            val screenWidth = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val systemService = ContextCompat.getSystemService(parent.context, WindowManager::class.java)
                systemService?.currentWindowMetrics?.bounds?.width()
            } else {
                parent.context.resources.displayMetrics.widthPixels
            }
            return if (screenWidth != null && screenWidth > 0) screenWidth else null
        }

        val screenWidth = getScreenWidth() ?: UiHelper.screenWidth

        // E.g. 2.5 visible items, 40 px padding and a 1080 px screen give gaps of 40 + 80 = 120
        // and a width of (1080 - 120) / 2.5 = 384.
        fun calculateItemWidth(): Float {
            val carouselHorizontalPadding = (floor(visibleItemsCount) - 1) * contentHorizontalPadding + (ceil(visibleItemsCount) - 1) * contentHorizontalPadding
            return (screenWidth - carouselHorizontalPadding) / visibleItemsCount
        }

        // Never narrower than item_carousel_image_banner_width, so small screens show fewer items
        // than visibleItemsCount.
        val itemWidth = calculateItemWidth().let {
            val itemWidthFromStyle = parent.context.getDimension(R.dimen.item_carousel_image_banner_width)
            if (it < itemWidthFromStyle) itemWidthFromStyle else it
        }

        val delegate = CarouselImageBannerAdapterDelegate(
            itemWidth.toInt(),
            disposables,
            bannerClickHandler
        )
        carouselImageBannerAdapterDelegate = delegate

        val diffCallback = HomeItemDiffCallback()
        brandsAdapter = ItemListAdapter(diffCallback) {
            addDelegate(carouselImageBannerAdapterDelegate)
        }

        recyclerView.also {
            it.layoutManager = LinearLayoutManager(
                it.context,
                RecyclerView.HORIZONTAL,
                false
            )
            it.addItemDecoration(SpacingItemDecoration(spacing = contentHorizontalPadding))
            it.adapter = brandsAdapter
        }

        return BannerCarouselViewHolder(binding)
    }

    inner class BannerCarouselViewHolder(
        val binding: ItemCarouselImageBannersBinding
    ) : BindingViewHolder<MarketingBlocksUiItem>(binding) {

        override fun bind(item: MarketingBlocksUiItem) {
            binding.root.setBackgroundColor(item.backgroundColor)

            val recyclerView = binding.recyclerView
            // Cleared because holders are rebound; otherwise each bind would stack another scroll
            // listener.
            recyclerView.clearOnScrollListeners()

            carouselImageBannerAdapterDelegate.position = item.position
            // Per block, takes the first banner that is inactive or not yet past its deadline, and
            // drops blocks with none; e.g. [active expired A, B] yields B.
            val brands = item.blocks.mapNotNull { it.firstOrNull { block ->
                !block.hasActiveStatus() || !block.isPastDeadline() } }
            // All or nothing: fewer than three candidates gives an empty list, and the
            // RecyclerView is hidden.
            val first3Brands = brands.take(3).let {
                if (it.size < 3) emptyList() else it
            }
            @Suppress("UNCHECKED_CAST")
            (recyclerView.adapter as ItemListAdapter<Any>).submitList(first3Brands)
            recyclerView.isGone = first3Brands.isEmpty()
            // Scroll-state changes go to onBrandClicked together with this item.
            recyclerView.addOnScrollListener(
                ScrollStateListener(CarouselRecyclerBinder(this@BannerCarouselAdapterDelegate, item))
            )

            timerDisposable?.dispose()
            // Rebind once the earliest running deadline among the shown banners has passed
            first3Brands
                .filter { it.hasActiveStatus() && it.deadline != null && !it.isPastDeadline() }
                .minByOrNull { requireNotNull(it.deadline) }
                ?.let { lastActive ->
                    val delay = TimeLeft.between(ZonedDateTime.now(), lastActive.deadline).remainingMillis()

                    // Reruns bind with the same item so banners are reselected after one expires;
                    // the disposable joins the shared set and is kept so a later bind can cancel
                    // it.
                    Completable.timer(delay, TimeUnit.MILLISECONDS)
                        .applyCompletableSchedulers()
                        .subscribeCompletableSafely({ bind(item) })
                        .also {
                            disposables.add(it)
                            timerDisposable = it
                        }
                }
        }
    }

    class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

        /**
         * Half the spacing goes left of every item but the first and right of every item but the
         * last, so neighbours are spacing apart and the ends get none; an odd spacing of 15 gives
         * 7 + 7 = 14.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            val itemCount = state.itemCount

            if (position > 0) {
                outRect.left = spacing / 2
            }

            if (position < itemCount - 1) {
                outRect.right = spacing / 2
            }
        }
    }
}
