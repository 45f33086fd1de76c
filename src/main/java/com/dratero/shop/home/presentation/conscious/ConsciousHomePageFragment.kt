/*
 * Shows the conscious home page list and reports to the presenter, for analytics, which carousels
 * and which of their cards were on screen. When the list is attached, it takes a snapshot of the
 * fully visible trackable rows and delivers it 500 ms later on the main thread. For each carousel
 * row in the snapshot, the row's view holder supplies a Single of its visible cards. After a
 * second 500 ms delay, that Single is turned into CarouselAnalyticsData and passed to
 * trackCarouselViewed. Each stage keeps its subscription in compositeDisposable and in a
 * disposable field, and disposes the previous subscription held in that field before starting a
 * new one.
 */
package com.dratero.shop.home.presentation.conscious

import com.dratero.shop.core.presentation.adapter.BaseDelegationAdapter
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.analytics.CarouselAnalyticsData
import com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.core.presentation.widgets.RibbonsView
import deeplink.ConsciousHomeComponent
import app.util.delegationAdapter
import app.util.observeOnMainThread
import holders.BrandCarouselHolder
import holders.ProductCarouselHolder
import app.brands.BrandsSectionItem
import app.home2.HomePageListItem
import app.home2.HomePageItemBase as HomePageNewInItem
import app.home2.HomePageNewProductsCarouselItem
import app.home2.PavilionHomePageMeetBrandItem
import app.home.actions.HomeView as ConsciousHomePageView
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import logging.Logger
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.home.pavilion.BasePavilionHomePageFragment
import app.brands.BrandsSectionItem as TrackableItem
import widgets.FragmentConsciousHomePageBinding
import cart.ui.computeWidthArea as computeVisibility
import com.dratero.shop.menu.presentation.viewLifecycleLazy

/**
 * Supplies the base pavilion page with this page's layout, binding, adapter, presenter and
 * analytics screen. Each binding getter casts binding() to FragmentConsciousHomePageBinding, which
 * createBinding builds from the inflated view.
 */
class ConsciousHomePageFragment : BasePavilionHomePageFragment(), ConsciousHomePageView {

    /**
     * Filled by Moxy with the instance built by providePresenter. Because the field is lateinit,
     * reading it before injection throws.
     */
    @InjectPresenter
    lateinit var presenter: ConsciousHomePagePresenter

    /**
     * Built lazily; in this class only providePresenter reads it.
     */
    private val component: ConsciousHomeComponent by lazy { ConsciousHomeComponent.create(this) }

    /**
     * Nested bundle kept across instance state. onSaveInstanceState stores it whole under
     * CONSCIOUS_HOME_PAGE_VIEW_STATE, and onViewStateRestored copies the saved keys back into this
     * same instance, so existing references to it stay valid.
     */
    val viewState: Bundle = Bundle()

    /**
     * Returned to the base class through adapterDelegate().
     */
    private val consciousHomePageAdapter: BaseDelegationAdapter<Any> by viewLifecycleLazy {
        ConsciousHomePageAdapter(this)
    }

    /**
     * Moxy calls this to create the presenter. genderType is copied from the fragment before the
     * presenter is returned, so the presenter has it from creation.
     */
    @ProvidePresenter
    fun providePresenter(): ConsciousHomePagePresenter =
        component.presenter().apply {
            genderType = this@ConsciousHomePageFragment.genderType
        }

    override fun presenter(): ConsciousHomePagePresenter = presenter

    override fun analyticsScreen(): AnalyticsScreen = AnalyticsScreen.ConsciousHomePage

    override fun layoutResourceId(): Int = R.layout.fragment_conscious_home_page

    override fun createBinding(view: View): ViewBinding = FragmentConsciousHomePageBinding.bind(view)

    override fun appBarLayout(): AppBarLayout = (binding() as FragmentConsciousHomePageBinding).appBarLayout

    override fun coordinatorLayout(): CoordinatorLayout =
        (binding() as FragmentConsciousHomePageBinding).coordinatorLayout

    override fun adapterDelegate(): BaseDelegationAdapter<Any> = consciousHomePageAdapter

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The whole viewState bundle goes under a single key, which onViewStateRestored reads
        // back.
        outState.putBundle(CONSCIOUS_HOME_PAGE_VIEW_STATE, viewState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleText(getString(R.string.ethically_rated_brand))

        // Cart and inbox clicks only forward to the presenter.
        setViewClickAction(R.id.cartButton) { presenter().onCartClicked() }
        setViewClickAction(R.id.inboxButton) { presenter().onInboxClicked() }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The saved state is null on first creation, and the nested bundle may also be absent; in
        // either case viewState keeps what it already holds. putAll merges, so keys already in
        // viewState that the saved bundle lacks survive.
        if (savedInstanceState != null) {
            savedInstanceState.getBundle(CONSCIOUS_HOME_PAGE_VIEW_STATE)?.let {
                viewState.putAll(it)
            }
        }
    }

    // region: View binding

    override val progressBar: ContentLoadingProgressBar get() =
        (binding() as FragmentConsciousHomePageBinding).progressBar.root as ContentLoadingProgressBar

    override val recyclerView: RecyclerView get() = (binding() as FragmentConsciousHomePageBinding).recyclerView

    override val ribbonsView: RibbonsView get() = (binding() as FragmentConsciousHomePageBinding).ribbonsView

    // endregion: View binding

    // region: schedule visible items tracking

    override fun onRecyclerViewAttached(recyclerView: RecyclerView) {
        // secondDisposable belongs to this visible-rows pass only; carousel passes use
        // mainDisposable and thirdDisposable. Disposing it first leaves at most one pending pass
        // of this kind.
        secondDisposable?.dispose()
        // fromCallable takes the snapshot when subscribe runs, on the calling thread. delay then
        // holds the result for 500 ms before observeOnMainThread delivers it. filter turns the
        // Single into a Maybe, so an empty snapshot completes without calling the consumer. Errors
        // are passed to Logger.
        val disposable = Single.fromCallable(VisibleItemsCallable(recyclerView))
            .delay(500L, TimeUnit.MILLISECONDS)
            .observeOnMainThread()
            .filter(VisibleItemsNotEmptyPredicate())
            .subscribe(VisibleItemsConsumer(recyclerView = recyclerView, viewPresenter = this)) { Logger.error(it) }
        // Stored in the field as well, so the next call can cancel just this pass.
        compositeDisposable.add(disposable)
        secondDisposable = disposable
    }

    /**
     * Brand and meet-brand carousels share mainDisposable, so subscribing either one cancels a
     * pending pass for the other. The card list is delivered after 500 ms, and empty lists are
     * dropped before BrandCarouselConsumer runs.
     */
    fun subscribeBrandCarousel(item: BrandsSectionItem, visibleItemsSingle: Single<List<BrandData>>) {
        mainDisposable?.dispose()
        val disposable = visibleItemsSingle
            .delay(500L, TimeUnit.MILLISECONDS)
            .filter(BrandsNotEmptyPredicate())
            .subscribe(BrandCarouselConsumer(item = item, viewPresenter = this)) { Logger.error(it) }
        compositeDisposable.add(disposable)
        mainDisposable = disposable
    }

    /**
     * Same flow as subscribeBrandCarousel, but for product cards. Because VisibleItemsConsumer
     * subscribes row by row within the 500 ms delay, a brand and a meet-brand row in the same
     * snapshot leave only the later subscription alive.
     */
    fun subscribeMeetBrandCarousel(
        item: PavilionHomePageMeetBrandItem,
        visibleItemsSingle: Single<List<ProductShortData>>
    ) {
        mainDisposable?.dispose()
        val disposable = visibleItemsSingle
            .delay(500L, TimeUnit.MILLISECONDS)
            .filter(MeetBrandNotEmptyPredicate())
            .subscribe(MeetBrandCarouselConsumer(item = item, viewPresenter = this)) { Logger.error(it) }
        compositeDisposable.add(disposable)
        mainDisposable = disposable
    }

    /**
     * Uses thirdDisposable alone, so a new-in pass runs alongside brand or meet-brand passes. It
     * is cancelled only by the next new-in call.
     */
    fun subscribeNewInCarousel(
        item: HomePageNewProductsCarouselItem,
        visibleItemsSingle: Single<List<ProductShortData>>
    ) {
        thirdDisposable?.dispose()
        val disposable = visibleItemsSingle
            .delay(500L, TimeUnit.MILLISECONDS)
            .filter(NewInNotEmptyPredicate())
            .subscribe(NewInCarouselConsumer(item = item, viewPresenter = this)) { Logger.error(it) }
        compositeDisposable.add(disposable)
        thirdDisposable = disposable
    }

    /**
     * Reads the adapter items and layout manager on the subscribing thread. Returns only trackable
     * rows whose views are fully on screen, in adapter order.
     */
    class VisibleItemsCallable(private val recyclerView: RecyclerView) : Callable<List<TrackableItem>> {
        override fun call(): List<TrackableItem> {
            val items = recyclerView.delegationAdapter().items
            val layoutManager = recyclerView.layoutManager

            // Returns early when no row is trackable. Layout managers other than
            // LinearLayoutManager also yield an empty list.
            if (items.none { it is TrackableItem }) {
                return emptyList()
            } else if (layoutManager is LinearLayoutManager) {
                // With no laid-out rows, both calls return RecyclerView.NO_POSITION (-1). The loop
                // then visits only -1, where getOrNull gives null and nothing is added.
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                val rect = Rect()
                return mutableListOf<TrackableItem>().apply {
                    for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
                        val item = items.getOrNull(i)
                        if (item is TrackableItem) {
                            // A position in the visible range can still lack a view; such rows are
                            // skipped.
                            val v = layoutManager.findViewByPosition(i) ?: continue

                            // A zero-sized view would make totalArea zero in the ratio below, so
                            // it is skipped first.
                            if (v.height <= 0 || v.width <= 0) continue
                            // getGlobalVisibleRect returns false when no part of the view is on
                            // screen. Otherwise rect, which is reused across iterations, holds the
                            // view's visible bounds.
                            if (!v.getGlobalVisibleRect(rect)) continue

                            // ratio is visibleArea as a percentage of height times width. Example:
                            // a 300 by 200 view has totalArea 60000; a visibleArea of 60000 gives
                            // 100 and the row is added, while 30000 gives 50 and the row is
                            // skipped.
                            val visibleArea = computeVisibility(abs(rect.height()), rect)
                            val (totalArea: Int, ratio) = v.run {
                                val totalArea = height * width
                                totalArea to visibleArea / totalArea * 100f
                            }

                            // Only fully visible items are tracked
                            if (ratio >= 100f) {
                                add(item)
                            }
                        }
                    }
                }
            } else {
                return emptyList()
            }
        }
    }

    /**
     * Lets an empty snapshot end the chain before VisibleItemsConsumer runs.
     */
    class VisibleItemsNotEmptyPredicate : Predicate<List<TrackableItem>> {
        override fun test(visibleItems: List<TrackableItem>): Boolean {
            return visibleItems.isNotEmpty()
        }
    }

    /**
     * Runs on the main thread after the delay. It looks up each row's current view holder by
     * adapter index and routes the row to a carousel subscription by type. A row whose holder is
     * missing or of another holder type is skipped.
     */
    class VisibleItemsConsumer(
        private val recyclerView: RecyclerView,
        private val viewPresenter: ConsciousHomePageFragment,
    ) : Consumer<List<TrackableItem>> {
        override fun accept(visibleItems: List<TrackableItem>) {
            val items = recyclerView.delegationAdapter().items
            visibleItems.forEach {
                // indexOf compares with equals and gives -1 if the row has left the list since the
                // snapshot.
                val position = items.indexOf(it)
                val fragment = viewPresenter

                when {
                    // Branches are tested in order and the first match wins. Each branch casts the
                    // row to the type its subscribe method takes, so a matching row must also be
                    // that type, or the cast throws.
                    it is HomePageListItem -> {
                        val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
                            as? BrandCarouselHolder
                        viewHolder?.let { vh -> fragment.subscribeBrandCarousel(it as BrandsSectionItem, vh.getVisibleItems()) }
                    }
                    it is PavilionHomePageMeetBrandItem -> {
                        val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
                            as? ProductCarouselHolder
                        viewHolder?.let { vh -> fragment.subscribeMeetBrandCarousel(it, vh.getVisibleItems()) }
                    }
                    it is HomePageNewInItem -> {
                        val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
                            as? ProductCarouselHolder
                        viewHolder?.let { vh ->
                            fragment.subscribeNewInCarousel(it as HomePageNewProductsCarouselItem, vh.getVisibleItems())
                        }
                    }
                }
            }
        }
    }

    /**
     * Drops empty card lists, so BrandCarouselConsumer never reports a carousel with nothing
     * visible.
     */
    class BrandsNotEmptyPredicate : Predicate<List<BrandData>> {
        override fun test(visibleItems: List<BrandData>): Boolean {
            return visibleItems.isNotEmpty()
        }
    }

    /**
     * Builds the payload from the row's full brand list and the visible subset, using 1-based
     * positions in the full list. Example: brands [A, B, C] with B and C visible give numItems 3
     * and visible positions 2 and 3. A visible brand not found in the list gets indexOf -1, so
     * position 0.
     */
    class BrandCarouselConsumer(
        private val item: BrandsSectionItem,
        private val viewPresenter: ConsciousHomePageFragment,
    ) : Consumer<List<BrandData>> {
        override fun accept(visibleItems: List<BrandData>) {
            // Casts the row to HomePageListItem to reach its brand list.
            val allItems: List<BrandData> = (item as HomePageListItem).data
            val allData: List<CollectionItemAnalyticsData.Brand> = allItems.mapIndexed { index, brand ->
                CollectionItemAnalyticsData.Brand.from(brand, index + 1)
            }

            val fragment = viewPresenter
            fragment.presenter().trackCarouselViewed(
                carouselAnalyticsData = CarouselAnalyticsData(
                    title = item.title ?: fragment.context!!.getString(R.string.ethically_rated_brand),
                    carouselContentType = "brand",
                    carouselId = "conscious_shops",
                    numItems = allData.size,
                    items = allData
                ),
                visibleData = visibleItems.map { visibleItem ->
                    CollectionItemAnalyticsData.Brand.from(visibleItem, allItems.indexOf(visibleItem) + 1)
                }
            )
        }
    }

    /**
     * Same empty-list guard, here for meet-brand product cards.
     */
    class MeetBrandNotEmptyPredicate : Predicate<List<ProductShortData>> {
        override fun test(visibleItems: List<ProductShortData>): Boolean {
            return visibleItems.isNotEmpty()
        }
    }

    /**
     * The title is the meet_s format filled with the card's brand title, and the subtitle comes
     * from the same card. Positions follow BrandCarouselConsumer's 1-based rule, over
     * data.products.
     */
    class MeetBrandCarouselConsumer(
        private val item: PavilionHomePageMeetBrandItem,
        private val viewPresenter: ConsciousHomePageFragment,
    ) : Consumer<List<ProductShortData>> {
        override fun accept(visibleItems: List<ProductShortData>) {
            item.data.let { data ->
                val allItems = data.products
                val brand = data.card
                val allData: List<CollectionItemAnalyticsData.Product> =
                    allItems.mapIndexed { index, product ->
                        CollectionItemAnalyticsData.Product.from(product, index + 1)
                    }

                val fragment = viewPresenter
                fragment.presenter().trackCarouselViewed(
                    carouselAnalyticsData = CarouselAnalyticsData(
                        title = fragment.context!!.getString(R.string.meet_s, brand.title),
                        carouselContentType = "product",
                        carouselId = "meet_brand_products",
                        numItems = allData.size,
                        items = allData,
                        subtitle = brand.subtitle
                    ),
                    visibleData = visibleItems.map { visibleItem ->
                        CollectionItemAnalyticsData.Product.from(visibleItem, allItems.indexOf(visibleItem) + 1)
                    }
                )
            }
        }
    }

    /**
     * Empty-list guard used only by subscribeNewInCarousel.
     */
    class NewInNotEmptyPredicate : Predicate<List<ProductShortData>> {
        override fun test(visibleItems: List<ProductShortData>): Boolean {
            return visibleItems.isNotEmpty()
        }
    }

    /**
     * Reports the new-in carousel using the row's own title and product list, with no fallback
     * title.
     */
    class NewInCarouselConsumer(
        private val item: HomePageNewProductsCarouselItem,
        private val viewPresenter: ConsciousHomePageFragment,
    ) : Consumer<List<ProductShortData>> {
        override fun accept(visibleItems: List<ProductShortData>) {
            val allItems: List<ProductShortData> = item.data.products
            val allData: List<CollectionItemAnalyticsData.Product> =
                allItems.mapIndexed { index, product ->
                    CollectionItemAnalyticsData.Product.from(product, index + 1)
                }

            val fragment = viewPresenter
            fragment.presenter().trackCarouselViewed(
                carouselAnalyticsData = CarouselAnalyticsData(
                    title = item.data.title,
                    carouselContentType = "product",
                    carouselId = "new_in",
                    numItems = allData.size,
                    items = allData
                ),
                visibleData = visibleItems.map {
                    // Same 1-based position rule as allData, looked up in data.products.
                    CollectionItemAnalyticsData.Product.from(it, item.data.products.indexOf(it) + 1)
                }
            )
        }
    }

    // endregion: schedule visible items tracking

    companion object {
        /**
         * Key for the nested viewState bundle in the fragment's saved state.
         */
        private const val CONSCIOUS_HOME_PAGE_VIEW_STATE = "CONSCIOUS_HOME_PAGE_VIEW_STATE"
    }
}
