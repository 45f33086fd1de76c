package com.dratero.shop.home.presentation

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.startup.HomeRefreshCallback
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.banner.EmbeddedImpressionTracker
import app.banner.NotificationsCarouselAdapter
import app.brands.carousel.BrandsCarouselAdapter
import app.commands.ProductsCarouselDelegate
import app.di.providers.BindingFragment2
import app.home2.DesignerHomePageItem
import app.home2.HomePageConsciousBrandsItem
import app.home2.HomePageFavouritedBrandsItem
import app.home2.HomePageFeaturedBrandsItem
import app.home2.HomePageNewBrandsItem
import app.home2.HomePagePopularBrandsItem
import app.home2.HomePageCardData
import app.home2.HomePageItem
import app.home2.HomePageItemBase
import app.home2.PromotionBanner
import app.home3.HomePageCardContent
import app.home3.HomePageCardItem
import app.home3.HomeCarouselItemHandler
import app.home3.HomeCarouselVisibleHandler
import app.home3.HomePageView
import app.home3.ProductClickHandler
import app.home3.RibbonClickListener
import app.home3.ScrollAndLayoutAction
import app.listeners.FlashSaleBannerDelegate
import app.listeners.OneBannerDelegate
import app.listeners.ThreeBannerDelegate
import app.listeners.TwoBannerDelegate
import app.listing.ListItem
import app.remoteconfig.toPromotionTracking
import app.ui.wishlist.GenderCategoriesPreviewDelegate
import app.dispatch3.DispatchFunction
import app.filters.PresenterCallback
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.analytics.CarouselAnalyticsData
import com.dratero.shop.core.model.analytics.CarouselViewedAnalyticsData
import com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.core.model.remote.BrandsCarouselType
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.core.model.remote.RibbonData
import com.dratero.shop.core.presentation.adapter.BaseDelegationAdapter
import com.google.android.material.tabs.TabLayout
import home.HomePageComponent
import homepage.BrandCarouselDelegate
import homepage.CollectionCarouselDelegate
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import kotlin.reflect.KProperty
import moxy.presenter.InjectPresenter
import widgets.HomePageBinding

/**
 * The home tab: the shop-type switch, the ribbon and the feed of the chosen shop type.
 */
class HomePageFragment : BindingFragment2<HomePageBinding>(), HomePageView {

    @InjectPresenter
    lateinit var presenter: HomePagePresenter

    fun requirePresenter(): HomePagePresenter = presenter

    /** Built on first use, when Moxy asks the binder for a new presenter. */
    val component: HomePageComponent by lazy { HomePageComponent.create(getDependencies()) }

    /** The shop type the page opens with; the binder hands it to a new presenter. */
    var shopType: GenderType = GenderType.Women

    /** Scroll states of nested carousels, by carousel, kept across rebinds. */
    @JvmField
    val callbacks = Bundle()

    /** Subscriptions that end with the view. */
    @JvmField
    val disposables = CompositeDisposable()
    var bannersDisposable: Disposable? = null
    private var itemsDisposable: Disposable? = null
    private var carouselsDisposable: Disposable? = null

    val homeAdapter: BaseDelegationAdapter<Any> by lazy { createAdapter() }

    /**
     * The feed's rows: promotion banners of the one, two and three image and flash sale types, the
     * embedded messages (a tap opens the message's link), card
     * collections and carousels (a tap opens the banner's or card's link) and the new-in products
     * carousel (a tap opens the product; its heart adds it to the favourites) and the brand rows
     * (a tap opens the brand's products, the header the row's link) and the popular categories
     * (a tap opens the category, the header the shop's categories).
     */
    @Suppress("UNCHECKED_CAST")
    private fun createAdapter(): BaseDelegationAdapter<Any> = BaseDelegationAdapter<Any>().apply {
        val openBanner: (PromotionBanner, Int) -> Unit = { banner, _ -> presenter.openLink(banner.link) }
        val openCard: (HomePageCardData, Int) -> Unit = { card, _ -> presenter.openLink(card.link) }
        (listOf(
            OneBannerDelegate(openBanner),
            TwoBannerDelegate(openBanner),
            ThreeBannerDelegate(openBanner),
            FlashSaleBannerDelegate(disposables, openBanner),
            NotificationsCarouselAdapter(callbacks, EmbeddedImpressionTracker()),
            CollectionCarouselDelegate(disposables, openCard),
            BrandCarouselDelegate(callbacks, disposables, openCard),
            ProductsCarouselDelegate(
                callbacks,
                getString(R.string.new_in),
                ProductClickHandler(this@HomePageFragment),
                { product -> presenter.toggleProductFavorite(product) },
                { item -> presenter.openLink(item.data.url) },
                HomeCarouselVisibleHandler(this@HomePageFragment),
            ),
            categoriesDelegate,
        ) + listOf(
            HomePageFeaturedBrandsItem::class.java, HomePageNewBrandsItem::class.java,
            HomePagePopularBrandsItem::class.java, HomePageFavouritedBrandsItem::class.java,
            HomePageConsciousBrandsItem::class.java,
        ).map { type ->
            BrandsCarouselAdapter(callbacks, type, { brand, _ -> presenter.openBrand(brand) },
                { _, url -> presenter.openLink(url) }, {}, { _, _ -> })
        }).forEach { delegationManager.addDelegate(it as AdapterDelegate<List<Any>>) }
    }

    /** The popular categories row; the shop type it offers the categories of is set with each list. */
    val categoriesDelegate by lazy {
        GenderCategoriesPreviewDelegate(callbacks, DispatchFunction(this, 4)::invoke, PresenterCallback(this, 4), HomeCarouselItemHandler(this))
    }

    fun getDependencies(): HomePageComponent.Dependencies =
        appComponent as HomePageComponent.Dependencies

    override val layoutId: Int
        get() = R.layout.fragment_home_page

    override val analyticsScreen: AnalyticsScreen?
        get() = AnalyticsScreen.Home

    override fun createBinding(view: View): HomePageBinding = HomePageBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = homeAdapter
        binding.swipeRefreshLayout.setOnRefreshListener(HomeRefreshCallback(this))
        binding.ribbonTextView.setOnClickListener(RibbonClickListener(this))
        binding.shopTypesTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                (tab.tag as? GenderType)?.let { presenter.onShopTypeSelected(it) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
    }

    override fun onDestroyView() {
        disposables.clear()
        bannersDisposable?.dispose()
        itemsDisposable?.dispose()
        carouselsDisposable?.dispose()
        super.onDestroyView()
    }

    /* HomePageView */

    override fun showProgress() {
        binding.emptyTextView.visibility = View.GONE
        if (!binding.swipeRefreshLayout.isRefreshing) binding.progressBar.visibility = View.VISIBLE
    }

    override fun showHomepage() {
        binding.progressBar.visibility = View.GONE
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun showEmpty() {
        showHomepage()
        homeAdapter.setItems(emptyList())
        binding.emptyTextView.visibility = View.VISIBLE
    }

    override fun clearHomepage() {
        homeAdapter.setItems(emptyList())
    }

    /**
     * Once the new list is committed, the list scrolls to the top if the shop type changed, and
     * impressions are tracked when items show for the first time.
     */
    override fun showItems(items: List<HomePageItem<*>>) {
        binding.emptyTextView.visibility = View.GONE
        val previousItems = ArrayList<Any>(homeAdapter.items)
        // The categories row's header offers the shop's categories for the shown shop type.
        categoriesDelegate.genderType = presenter.genderType
        // Rows that no delegate can show yet are left out rather than failing the whole list.
        val delegates = homeAdapter.delegationManager.delegates
        val currentItems = ArrayList<Any>(items.filterIndexed { index, _ ->
            (0 until delegates.size()).any { delegates.valueAt(it).matchesItem(index, items) }
        })
        val scrollToTop = previousItems.isEmpty()
        val action = ScrollAndLayoutAction(this, WeakReference(binding.recyclerView), scrollToTop, previousItems, currentItems)
        homeAdapter.setItems(currentItems) { action.invoke() }
    }

    override fun showShopTypes(shopTypes: List<GenderType>, genderType: GenderType) {
        val tabs = binding.shopTypesTabLayout
        if (tabs.tabCount != shopTypes.size) {
            tabs.removeAllTabs()
            shopTypes.forEach { type ->
                tabs.addTab(tabs.newTab().setText(type.name).setTag(type), false)
            }
        }
        (0 until tabs.tabCount).map { tabs.getTabAt(it) }
            .firstOrNull { it?.tag == genderType }
            ?.takeUnless { it.isSelected }
            ?.select()
    }

    override fun showRibbon(ribbon: RibbonData) {
        binding.ribbonTextView.text = ribbon.text
        parseColorOrNull(ribbon.backgroundColor)?.let { binding.ribbonTextView.setBackgroundColor(it) }
        parseColorOrNull(ribbon.textColor)?.let { binding.ribbonTextView.setTextColor(it) }
    }

    private fun parseColorOrNull(color: String): Int? = runCatching { Color.parseColor(color) }.getOrNull()

    override fun hideRibbon(hidden: Boolean) {
        binding.ribbonTextView.visibility = if (hidden) View.GONE else View.VISIBLE
    }

    /**
     * The ribbon keeps the height of its tallest text, so it does not jump while texts rotate.
     */
    override fun measureRibbonsTextHeight(list: List<String>) {
        val textView = binding.ribbonTextView
        val width = textView.width.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels
        val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val current = textView.text
        textView.minHeight = list.maxOfOrNull {
            textView.text = it
            textView.measure(widthSpec, heightSpec)
            textView.measuredHeight
        } ?: 0
        textView.text = current
    }

    override fun showOptInPopUp(dialogFragment: DialogFragment) {
        dialogFragment.show(childFragmentManager, dialogFragment.javaClass.simpleName)
    }

    override fun showFlashSaleIsOverPopup() {
        showToastRes(R.string.home_page_flash_sale_over)
    }

    override fun showToastRes(messageRes: Int) {
        showToast(getString(messageRes))
    }

    /* Impressions */

    /**
     * Banners and cards on screen half a second after the list settles are reported as viewed.
     */
    fun scheduleVisibleItemsTracking(recyclerView: RecyclerView) {
        itemsDisposable?.dispose()
        itemsDisposable = Single.fromCallable(VisibleItemsCallable(recyclerView))
            .delay(TRACKING_DELAY, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe({ visible ->
                // Carousels (HomePageItemBase) are reported as carousels, below; rows of cards
                // (HomePageCardItem, such as the brand rows) are no promotion; the rest are.
                visible.filter { it.value !is HomePageItemBase && it.value !is HomePageCardItem }.forEach { presenter.analytics.trackPromotionViewed(toPromotionTracking(it)) }
            }, {})
    }

    /**
     * Product carousels on screen half a second after the list settles are reported as viewed.
     */
    fun scheduleVisibleCarouselTracking(recyclerView: RecyclerView) {
        carouselsDisposable?.dispose()
        carouselsDisposable = Single.fromCallable(VisibleItemsCallable(recyclerView))
            .delay(TRACKING_DELAY, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe({ visible ->
                visible.map { it.value }.filterIsInstance<HomePageItemBase>().forEach { item ->
                    trackProductsCarousel(item, item.carouselData().products)
                }
            }, {})
    }

    fun onProductsCarouselShown(item: HomePageItemBase, visibleProducts: Single<List<ProductShortData>>) {
        disposables.add(
            visibleProducts.delay(TRACKING_DELAY, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter { it.isNotEmpty() }
                .subscribe({ trackProductsCarousel(item, it) }, {})
        )
    }

    fun onDesignersCarouselShown(item: DesignerHomePageItem, visibleItems: Single<Any>) {
        disposables.add(
            visibleItems.delay(TRACKING_DELAY, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe({
                    val categories = item.items.mapIndexed { index, category ->
                        CollectionItemAnalyticsData.Category(category.slug, category.title ?: category.slug, index + 1)
                    }
                    presenter.analytics.trackCarouselViewed(
                        CarouselViewedAnalyticsData(categories),
                        CarouselAnalyticsData(getString(R.string.popular_categories), "category", "popular_categories", categories.size, categories)
                    )
                }, {})
        )
    }

    fun trackBrandsCarouselVisibility(type: BrandsCarouselType, visibleBrands: Single<List<BrandData>>) {
        disposables.add(
            visibleBrands.delay(TRACKING_DELAY, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter { it.isNotEmpty() }
                .subscribe({ brands ->
                    val items = brands.mapIndexed { index, brand -> CollectionItemAnalyticsData.Brand.from(brand, index + 1) }
                    presenter.analytics.trackCarouselViewed(
                        CarouselViewedAnalyticsData(items),
                        CarouselAnalyticsData(null, "brand", type.name.lowercase(), items.size, items)
                    )
                }, {})
        )
    }

    private fun trackProductsCarousel(item: HomePageItemBase, products: List<ProductShortData>) {
        val carousel = item.carouselData()
        val items = products.mapIndexed { index, product -> CollectionItemAnalyticsData.Product.from(product, index + 1) }
        presenter.analytics.trackCarouselViewed(
            CarouselViewedAnalyticsData(items),
            CarouselAnalyticsData(carousel.title, "product", carousel.title, items.size, items, carousel.subtitle, carousel.url)
        )
    }

    /**
     * Waits for the list's next layout before its visible items are tracked.
     */
    class RecyclerViewLayoutListener(
        private val recyclerView: RecyclerView,
        private val fragment: HomePageFragment
    ) : View.OnLayoutChangeListener {
        override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
            recyclerView.removeOnLayoutChangeListener(this)
            if (fragment.isAdded) fragment.scheduleVisibleItemsTracking(recyclerView)
        }
    }

    /**
     * Waits for a brands carousel's next layout before its visible brands are tracked.
     */
    class BrandsCarouselRelayoutListener(
        private val fragment: HomePageFragment,
        private val type: BrandsCarouselType,
        private val recyclerView: RecyclerView
    ) : View.OnLayoutChangeListener {
        override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
            recyclerView.removeOnLayoutChangeListener(this)
            if (fragment.isAdded) {
                fragment.trackBrandsCarouselVisibility(type, Single.fromCallable(VisibleBrandsRetriever(recyclerView)))
            }
        }
    }

    /**
     * The brands of a carousel whose views are on screen.
     */
    class VisibleBrandsRetriever(private val recyclerView: RecyclerView) : Callable<List<BrandData>> {
        override fun call(): List<BrandData> {
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return emptyList()
            val items = (recyclerView.adapter as? BaseDelegationAdapter<*>)?.items ?: return emptyList()
            val first = layoutManager.findFirstVisibleItemPosition()
            if (first == RecyclerView.NO_POSITION) return emptyList()
            return (first..layoutManager.findLastVisibleItemPosition())
                .mapNotNull { items.getOrNull(it) as? BrandData }
        }
    }

    /**
     * The feed's banners, cards and carousels whose rows are on screen, with their positions.
     */
    class VisibleItemsCallable(private val recyclerView: RecyclerView) : Callable<List<ListItem<Any>>> {
        override fun call(): List<ListItem<Any>> {
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return emptyList()
            val items = (recyclerView.adapter as? BaseDelegationAdapter<*>)?.items ?: return emptyList()
            val first = layoutManager.findFirstVisibleItemPosition()
            if (first == RecyclerView.NO_POSITION) return emptyList()
            return (first..layoutManager.findLastVisibleItemPosition()).mapNotNull { position ->
                val item = items.getOrNull(position)
                if (item is HomePageCardContent || item is HomePageItemBase) ListItem(item, position) else null
            }
        }
    }

    companion object {
        private const val TRACKING_DELAY = 500L

        /** The fragment's delegated properties, in declaration order. */
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = arrayOf(HomePageFragment::component, HomePageFragment::homeAdapter)

        @JvmField
        val delegateProperties: Array<KProperty<Any>> = delegatedProperties

        fun newInstance(shopType: GenderType): HomePageFragment = HomePageFragment().apply { this.shopType = shopType }
    }
}
