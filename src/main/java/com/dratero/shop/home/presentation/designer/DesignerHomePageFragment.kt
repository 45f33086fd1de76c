/*
 * Shows the designer home page list and reports carousel impressions to the presenter. Attaching
 * the RecyclerView takes a snapshot of the fully visible BrandsSectionItem rows and emits it 500
 * ms later on the main thread. VisibleItemsConsumer then dispatches each row by type to
 * bindCategories, bindBrands, bindProducts or loadNewInProducts, passing the Single from that
 * row's view holder. Each of those waits another 500 ms, drops empty lists, builds
 * CarouselAnalyticsData and calls trackCarouselViewed. Every pending subscription sits in a
 * per-slot disposable that the next call replaces, and also in compositeDisposable.
 */
package com.dratero.shop.home.presentation.designer

import com.dratero.shop.core.presentation.adapter.BaseDelegationAdapter
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.session.LineItemFilterWriter
import app.presentation.callbacks.MessageView
import com.google.android.material.appbar.AppBarLayout
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.analytics.CarouselAnalyticsData
import com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.core.presentation.widgets.RibbonsView
import deeplink.ProfileComponent
import app.util.getBaseAdapter
import app.util.observeOnMainThread
import analytics.AnalyticsEventFactory
import cart.ui.ProductAnalyticsHelper as ProductItemsHelper
import cart.ui.computeWidthArea
import holders.BrandsViewHolder
import holders.CategoriesViewHolder
import holders.ProductsViewHolder
import app.home2.CategoryPreviewData
import app.home2.DesignerHomePageBrandsItem
import app.home2.DesignerHomePageCategoriesItem
import app.home2.DesignerHomePageItem
import app.home2.HomePageItemBase
import app.home2.HomePageListItem
import app.home2.HomePageNewProductsCarouselItem
import app.home2.PavilionHomePageMeetBrandItem
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import logging.AppLogger
import moxy.presenter.InjectPresenter
import app.home.pavilion.BasePavilionHomePageFragment
import app.di.providers.FragmentArguments
import app.brands.BrandsSectionItem
import widgets.DesignerHomePageBinding
import app.presentation.view.ToolbarBinding

/**
 * createBinding builds the view binding by hand. The coordinatorLayout, progressBar, recyclerView,
 * appBarLayout and ribbonsView overrides read that binding through a cast to
 * DesignerHomePageBinding.
 */
public class DesignerHomePageFragment : BasePavilionHomePageFragment(),
    MessageView {
    public override val adapter: BaseDelegationAdapter<Any>
        get() = designerHomePageAdapter

    override val layoutId: Int
        get() = R.layout.fragment_designer_home_page

    /**
     * Read from the fragment arguments. When it is null, onViewCreated falls back to the
     * signature_designers string; the presenter binder also copies this raw value into the
     * presenter's headerTitle.
     */
    val title: String? by FragmentArguments.NullableArgumentDelegate()

    /**
     * Survives recreation: onSaveInstanceState writes it under DESIGNER_HOME_PAGE_VIEW_STATE, and
     * onViewStateRestored merges it back from that same key.
     */
    private val viewState = Bundle()

    /**
     * Created with this fragment passed for both constructor arguments, and exposed to the base
     * class through the adapter override.
     */
    private val designerHomePageAdapter: BaseDelegationAdapter<Any> by scheduleAction {
        DesignerHomePageAdapter(this, this)
    }

    /**
     * The MessageView callback; it shows the given text as the toolbar title.
     */
    override fun showMessage(toolbarTitle: String) {
        setTitleText(toolbarTitle)
    }

    fun bindCategories(
        item: DesignerHomePageCategoriesItem,
        visibleItemsSingle: Single<List<CategoryPreviewData>>,
    ) {
        // Cancels the previous categories report if its 500 ms delay has not yet elapsed, so only
        // the latest bind reaches analytics.
        ribbonDisposable?.dispose()
        // delay emits on RxJava's computation scheduler by default, and this chain has no
        // observeOnMainThread, so the consumer runs there. Errors are only logged and then
        // dropped.
        val disposable = visibleItemsSingle
            .delay(500L, TimeUnit.MILLISECONDS)
            .filter(CategoriesNotEmptyPredicate)
            .subscribe(
                CategoriesAnalyticsConsumer(item = item, fragment = this),
                { AppLogger.d(it) },
            )

        // Held in two places: compositeDisposable for bulk disposal, and ribbonDisposable so the
        // next call can cancel just this subscription.
        compositeDisposable.add(disposable)
        ribbonDisposable = disposable
    }

    fun bindBrands(
        item: HomePageListItem,
        visibleItemsSingle: Single<List<BrandData>>,
    ) {
        // mainDisposable is shared with bindProducts, so a call to either one cancels whichever of
        // the two is still waiting.
        mainDisposable?.dispose()
        val disposable = visibleItemsSingle
            .delay(500L, TimeUnit.MILLISECONDS)
            .filter(BrandsNotEmptyPredicate)
            .subscribe(
                BrandsAnalyticsConsumer(item = item, fragment = this),
                { AppLogger.d(it) },
            )

        compositeDisposable.add(disposable)
        mainDisposable = disposable
    }

    /**
     * Binds the views by hand. Every required child is looked up by id, and a missing one throws a
     * NullPointerException that names its resource.
     */
    override fun createBinding(view: View): ViewBinding {
        val appBarLayout: AppBarLayout = run {
            val id = R.id.appBarLayout
            ViewBindings.findChildViewById<AppBarLayout>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        view.resources.getResourceName(id),
                )
        }

        // The root must be a CoordinatorLayout, otherwise this cast throws ClassCastException.
        val coordinatorLayout = view as CoordinatorLayout

        val progressBar: View = run {
            val id = R.id.progressBar
            ViewBindings.findChildViewById<View>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        view.resources.getResourceName(id),
                )
        }
        // The view must be a ContentLoadingProgressBar. The progressBar getter unwraps it again
        // through root.
        val _progressBar = LineItemFilterWriter(progressBar as ContentLoadingProgressBar)

        val recyclerView: RecyclerView = run {
            val id = R.id.recyclerView
            ViewBindings.findChildViewById<RecyclerView>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        view.resources.getResourceName(id),
                )
        }

        val ribbonsView: RibbonsView = run {
            val id = R.id.ribbonsView
            ViewBindings.findChildViewById<RibbonsView>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        view.resources.getResourceName(id),
                )
        }

        // The toolbar is only validated; its binding is not kept
        run {
            val id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<View>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        view.resources.getResourceName(id),
                )
            ToolbarBinding.bind(toolbar)
        }

        // The root CoordinatorLayout goes in both the first and the third argument.
        return DesignerHomePageBinding(
            coordinatorLayout,
            appBarLayout,
            coordinatorLayout,
            _progressBar,
            recyclerView,
            ribbonsView,
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // This key must match the one read in onViewStateRestored.
        outState.putBundle("DESIGNER_HOME_PAGE_VIEW_STATE", viewState)
    }

    /**
     * Assigned by the presenter binder's bind. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @InjectPresenter
    lateinit var presenter: DesignerHomePagePresenter

    override fun basePresenter(): DesignerHomePagePresenter = presenter

    /**
     * Returns the same instance as basePresenter.
     */
    fun requirePresenter(): DesignerHomePagePresenter = presenter

    /**
     * Built on first access. The presenter binder's providePresenter calls get on it to create the
     * presenter.
     */
    val presenterProvider: ProfileComponent by lazy {
        ProfileComponent.create(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val headerTitle = title ?: getString(R.string.signature_designers)

        setTitleText(headerTitle)

        // Both buttons only forward the click to the presenter.
        setViewClickAction(R.id.cartButton) {
            presenter.onCartClicked()
        }
        setViewClickAction(R.id.inboxButton) {
            presenter.onInboxClicked()
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // With no saved state, viewState keeps whatever it already holds.
        val inState = savedInstanceState ?: return
        // putAll merges: saved keys overwrite existing ones, and keys missing from the saved
        // bundle stay.
        inState.getBundle("DESIGNER_HOME_PAGE_VIEW_STATE")?.let(viewState::putAll)
    }

    override val coordinatorLayout: CoordinatorLayout
        get() = (binding as DesignerHomePageBinding).coordinatorLayout

    override val progressBar: ContentLoadingProgressBar
        get() = (binding as DesignerHomePageBinding).progressBar.root as ContentLoadingProgressBar

    override val recyclerView: RecyclerView
        get() = (binding as DesignerHomePageBinding).recyclerView

    override val appBarLayout: AppBarLayout
        get() = (binding as DesignerHomePageBinding).appBarLayout

    override val ribbonsView: RibbonsView
        get() = (binding as DesignerHomePageBinding).ribbonsView

    override val analyticsScreen: AnalyticsScreen
        get() = AnalyticsScreen.DesignerHomePage

    override fun onRecyclerViewAttached(recyclerView: RecyclerView) {
        // Re-attaching cancels a snapshot that has not been emitted yet.
        scrollDisposable?.dispose()
        // fromCallable takes the visibility snapshot when this subscribes, so it reflects the
        // layout at attach time. delay holds it for 500 ms, and observeOnMainThread brings the
        // filter and the consumer back to the main thread, where view holders are looked up.
        val disposable = Single.fromCallable(VisibleItemsCallable(view = recyclerView))
            .delay(500L, TimeUnit.MILLISECONDS)
            .observeOnMainThread()
            .filter(VisibleItemsNotEmptyPredicate)
            .subscribe(
                VisibleItemsConsumer(view = recyclerView, fragment = this),
                { AppLogger.d(it) },
            )
        compositeDisposable.add(disposable)
        scrollDisposable = disposable
    }

    public fun bindProducts(
        item: PavilionHomePageMeetBrandItem,
        visibleItemsSingle: Single<List<ProductShortData>>,
    ) {
        // Shares mainDisposable with bindBrands, so a call to either one cancels the other's
        // pending report.
        mainDisposable?.dispose()
        val disposable = visibleItemsSingle
            .delay(500L, TimeUnit.MILLISECONDS)
            .filter(ProductsNotEmptyPredicate)
            .subscribe(
                MeetBrandProductsAnalyticsConsumer(item = item, fragment = this),
                { AppLogger.d(it) },
            )

        compositeDisposable.add(disposable)
        mainDisposable = disposable
    }

    fun loadNewInProducts(item: HomePageNewProductsCarouselItem, visibleItemsSingle: Single<List<ProductShortData>>) {
        // Uses its own slot, secondDisposable, so it never cancels the brands or meet-brand
        // reports.
        secondDisposable?.dispose()
        val disposable = visibleItemsSingle
            .delay(500L, TimeUnit.MILLISECONDS)
            .filter(NewInNotEmptyPredicate)
            .subscribe(
                NewInProductsAnalyticsConsumer(item = item, fragment = this),
                { AppLogger.d(it) },
            )

        compositeDisposable.add(disposable)
        secondDisposable = disposable
    }

    /**
     * Maps each visible row back to its view holder and starts the matching analytics chain on the
     * fragment.
     */
    private class VisibleItemsConsumer(
        private val view: RecyclerView,
        private val fragment: DesignerHomePageFragment,
    ) : Consumer<List<Any>> {
        override fun accept(visibleItems: List<Any>) {
            // The adapter items must be non-null, because the !! below throws otherwise.
            val currentList = view.getBaseAdapter().items

            visibleItems.forEach { item ->
                val position = currentList!!.indexOf(item)
                // The first matching type wins, and rows that match none of these types are
                // ignored.
                when (item) {
                    is DesignerHomePageCategoriesItem ->
                        item.bindCategories(position)

                    is HomePageListItem ->
                        (item as HomePageListItem).bindBrands(position)

                    is PavilionHomePageMeetBrandItem ->
                        item.bindProducts(position)

                    is HomePageItemBase ->
                        (item as HomePageNewProductsCarouselItem).bindNewInProducts(position)
                }
            }
        }

        /**
         * If the position has no bound holder, or the holder is of another type, the safe cast
         * yields null and nothing is tracked.
         */
        private fun DesignerHomePageCategoriesItem.bindCategories(position: Int) {
            (view.findViewHolderForAdapterPosition(position) as? CategoriesViewHolder)
                ?.let { holder -> fragment.bindCategories(this, holder.source()) }
        }

        private fun HomePageListItem.bindBrands(position: Int) {
            (view.findViewHolderForAdapterPosition(position) as? BrandsViewHolder)
                ?.let { holder -> fragment.bindBrands(this, holder.source()) }
        }

        private fun PavilionHomePageMeetBrandItem.bindProducts(position: Int) {
            (view.findViewHolderForAdapterPosition(position) as? ProductsViewHolder)
                ?.let { holder -> fragment.bindProducts(this, holder.source()) }
        }

        private fun HomePageNewProductsCarouselItem.bindNewInProducts(position: Int) {
            (view.findViewHolderForAdapterPosition(position) as? ProductsViewHolder)
                ?.let { holder -> fragment.loadNewInProducts(this, holder.source()) }
        }
    }

    /**
     * Returns the adapter items at fully visible positions that are BrandsSectionItem; every other
     * case yields an empty list.
     */
    private class VisibleItemsCallable(private val view: RecyclerView) : Callable<List<Any>> {
        override fun call(): List<Any> {
            val currentList = view.getBaseAdapter().items

            val layoutManager = view.layoutManager

            // If the whole list contains no BrandsSectionItem, there is nothing to track.
            if (currentList!!.any { it is BrandsSectionItem }.not()) {
                return emptyList()
            }

            // Only a LinearLayoutManager can report the first and last visible positions.
            if (layoutManager !is LinearLayoutManager) return emptyList()

            // With no visible rows, both ends are RecyclerView.NO_POSITION (-1). The range is then
            // -1..-1, getOrNull(-1) is null, and the result is empty.
            val indexesRange =
                layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition()
            val visibleRect = Rect()

            // Keeps only the tracked items whose views are fully visible on screen
            return indexesRange.filter { index ->
                val item: Any? = currentList.getOrNull(index)
                if (item is BrandsSectionItem) {
                    val view = layoutManager.findViewByPosition(index)

                    // Zero-sized views are excluded, which keeps the division below from dividing
                    // by zero. getGlobalVisibleRect returns false when the view is entirely
                    // clipped.
                    if ((view != null) && (view.height > 0) && (view.width > 0) && view.getGlobalVisibleRect(visibleRect)) {
                        val height = Math.abs(visibleRect.height())
                        val widthArea = computeWidthArea(height, visibleRect)
                        // Example: a 200x100 view has an area of 20000. A widthArea of 20000 gives
                        // a ratio of 1, so 100 and the row is kept. Anything smaller stays below
                        // 100 and is dropped.
                        val viewPercentage = (widthArea / (view.height * view.width)) * 100
                        viewPercentage >= 100f
                    } else false
                } else false
            }.mapNotNull(currentList::getOrNull)
        }
    }

    /**
     * Makes filter turn the Single into a Maybe, so an empty list completes without calling the
     * consumer. The four predicates below apply the same check.
     */
    private object VisibleItemsNotEmptyPredicate : Predicate<List<Any>> {
        override fun test(list: List<Any>): Boolean {
            return list.isNotEmpty()
        }
    }

    private class BrandsAnalyticsConsumer(
        private val item: HomePageListItem,
        private val fragment: DesignerHomePageFragment,
    ) : Consumer<List<Any>> {
        override fun accept(visibleItems: List<Any>) {
            // Positions are 1-based: the first brand in item.data gets 1.
            val allItems = item.data.mapIndexed { index, item ->
                CollectionItemAnalyticsData.Brand.from(item, index + 1)
            }

            val presenter = fragment.basePresenter()

            // Each visible element must be a BrandData or this cast throws. Example: the second of
            // three brands gets position 2, and a brand missing from item.data gets indexOf -1 + 1
            // = 0.
            val viewedItems = visibleItems.map { visibleItem ->
                CollectionItemAnalyticsData.Brand.from(
                    visibleItem as BrandData,
                    item.data.indexOf(visibleItem) + 1,
                )
            }

            // The title falls back to the designers string. context!! throws if the fragment is
            // already detached when the delayed report fires.
            val carouselData = CarouselAnalyticsData(
                title = item.title ?: fragment.context!!.getString(R.string.designers),
                carouselContentType = "brand",
                carouselId = "featured_shops",
                numItems = allItems.size,
                items = allItems,
            )

            // Reports the whole carousel together with the subset that was seen.
            presenter.trackCarouselViewed(
                carouselAnalyticsData = carouselData,
                viewedItems = viewedItems,
            )
        }
    }

    private class MeetBrandProductsAnalyticsConsumer(
        private val item: PavilionHomePageMeetBrandItem,
        private val fragment: DesignerHomePageFragment,
    ) : Consumer<List<Any>> {
        override fun accept(visibleItems: List<Any>) {
            val products = item.data.products
            val cardData = item.data.card
            val allItems = ArrayList<CollectionItemAnalyticsData.Product>()
            // addProductItem fills allItems with 1-based positions, so numItems counts what it
            // added rather than products.size.
            products.forEachIndexed { index, item ->
                ProductItemsHelper.addProductItem(index + 1, CollectionItemAnalyticsData.Product, item, allItems)
            }

            val presenter = fragment.basePresenter()

            // Each seen product is passed with the full product list and the constant 1. Elements
            // that are not ProductShortData make the cast throw.
            val viewedProducts = visibleItems.map { viewedItem ->
                AnalyticsEventFactory.createProductData(
                    products,
                    viewedItem as ProductShortData,
                    1,
                    CollectionItemAnalyticsData.Product,
                    viewedItem,
                )
            }

            // The title formats the meet_s string with the card title, and the subtitle also comes
            // from the card.
            val carouselData = CarouselAnalyticsData(
                title = fragment.context!!.getString(R.string.meet_s, cardData.title),
                carouselContentType = "product",
                carouselId = "meet_brand_products",
                numItems = allItems.size,
                subtitle = cardData.subtitle,
                items = allItems,
            )

            presenter.trackCarouselViewed(
                carouselAnalyticsData = carouselData,
                viewedItems = viewedProducts,
            )
        }
    }

    private class CategoriesAnalyticsConsumer(
        private val item: DesignerHomePageCategoriesItem,
        private val fragment: DesignerHomePageFragment,
    ) : Consumer<List<Any>> {
        override fun accept(visibleCategories: List<Any>) {
            // A null category title becomes an empty string, and positions start at 1.
            val allItems = item.data.mapIndexed { index, item ->
                CollectionItemAnalyticsData.Category(item.slug, item.title.orEmpty(), index + 1)
            }

            // Example: the third category gets position 3. A category absent from item.data gets
            // position 0.
            val viewedItems = visibleCategories.map { visibleItem ->
                (visibleItem as CategoryPreviewData).let { category ->
                    CollectionItemAnalyticsData.Category(category.slug, category.title.orEmpty(), item.data.indexOf(category) + 1)
                }
            }

            val presenter = fragment.basePresenter()

            // The content type and the carousel id are both the fixed value category.
            val carouselData = CarouselAnalyticsData(
                title = fragment.context!!.getString(R.string.categories),
                carouselContentType = "category",
                carouselId = "category",
                numItems = allItems.size,
                items = allItems,
            )

            presenter.trackCarouselViewed(
                carouselAnalyticsData = carouselData,
                viewedItems = viewedItems,
            )
        }
    }

    private class NewInProductsAnalyticsConsumer(
        private val item: HomePageNewProductsCarouselItem,
        private val fragment: DesignerHomePageFragment,
    ) : Consumer<List<Any>> {
        override fun accept(visibleItems: List<Any>) {
            // Built the same way as in the meet-brand consumer: numItems is whatever
            // addProductItem appended.
            val allItems = ArrayList<CollectionItemAnalyticsData.Product>()
            val products = item.data.products
            products.forEachIndexed { index, item ->
                ProductItemsHelper.addProductItem(index + 1, CollectionItemAnalyticsData.Product, item, allItems)
            }

            val presenter = fragment.basePresenter()

            val viewedProducts = visibleItems.map { viewedItem ->
                AnalyticsEventFactory.createProductData(
                    item.data.products,
                    viewedItem as ProductShortData,
                    1,
                    CollectionItemAnalyticsData.Product,
                    viewedItem,
                )
            }

            // Unlike the other carousels, the title comes straight from the item data, with no
            // string resource.
            val carouselData = CarouselAnalyticsData(
                title = item.data.title,
                carouselContentType = "product",
                carouselId = "new_in",
                numItems = allItems.size,
                items = allItems,
            )

            presenter.trackCarouselViewed(
                carouselAnalyticsData = carouselData,
                viewedItems = viewedProducts,
            )
        }
    }

    private object ProductsNotEmptyPredicate : Predicate<List<Any>> {
        override fun test(list: List<Any>): Boolean {
            return list.isNotEmpty()
        }
    }

    private object BrandsNotEmptyPredicate : Predicate<List<Any>> {
        override fun test(list: List<Any>): Boolean {
            return list.isNotEmpty()
        }
    }

    private object CategoriesNotEmptyPredicate : Predicate<List<Any>> {
        override fun test(list: List<Any>): Boolean {
            return list.isNotEmpty()
        }
    }

    private object NewInNotEmptyPredicate : Predicate<List<Any>> {
        override fun test(list: List<Any>): Boolean {
            return list.isNotEmpty()
        }
    }

    companion object
}
