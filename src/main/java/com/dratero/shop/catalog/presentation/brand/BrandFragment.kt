/*
 * Drives the brand screen as a Moxy view: the presenter, built through a brand component looked up
 * by this fragment's scope name, pushes state into the show and hide callbacks, and the listeners
 * set in onViewCreated send clicks back to it. showBrand fills the header, showMessage fills the
 * product carousel, and the promo and empty-state callbacks switch the banners and footer. Each
 * time the carousel is filled or stops scrolling, its visible products are reported for tracking.
 * The catalog component's scope for this screen is released in onDestroy only when the fragment is
 * leaving.
 */
package com.dratero.shop.catalog.presentation.brand

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.di.providers.FragmentArguments
import app.dispatch3.BrandIconProductsItem
import brand.BrandView
import app.dispatch2.BaseCatalogFragment
import app.catalog.di.BrandComponent
import app.catalog.di.CatalogComponent2 as CatalogComponent
import app.catalog.di.getFilterByComponent
import app.catalog.di.releaseScope as release
import com.dratero.shop.R
import com.dratero.shop.catalog.navigation.BrandScreenArgs
import com.dratero.shop.catalog.presentation.widgets.FlashSaleBannerView
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.local.Brand
import com.dratero.shop.core.model.remote.CatalogPromotionData
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.core.presentation.widgets.filterlabels.FilterLabelsView
import app.ui.state.CatalogBinding
import app.ui.state.FilterSortBinding
import com.dratero.shop.core.extentions.loadImage
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.remoteconfig.UiHelper
import app.shop.ui.RedLabelView
import logging.AppLogger
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.util.expand
import app.util.hide
import app.util.show

class BrandFragment : BaseCatalogFragment<CatalogBinding>(), BrandView {

    override val catalogBinding: FilterSortBinding
        get() = binding.filterBar

    override val analyticsScreen: AnalyticsScreen
        get() = AnalyticsScreen.Brand

    override val layoutId: Int
        get() = R.layout.fragment_brand

    override val recyclerView: RecyclerView
        get() = binding.recycler

    @InjectPresenter
    lateinit var presenter: BrandPresenter

    override val catalogPresenter: BrandPresenter
        get() = presenter

    /**
     * Read from the fragment arguments and copied onto the presenter when Moxy asks
     * providePresenter for one.
     */
    var screenArgs: BrandScreenArgs by FragmentArguments.RequiredArgumentDelegate()

    /**
     * Lazy, so the component is fetched on first use; the same instance is used for the presenter
     * factory and for releasing the scope in onDestroy.
     */
    private val presenterCache: CatalogComponent by lazy {
        CatalogComponent.get()
    }

    /**
     * Looked up by fragmentScopeName, the same key that onDestroy passes to release.
     */
    private val presenterFactory: BrandComponent by lazy {
        presenterCache.getFilterByComponent(fragmentScopeName)
    }

    /**
     * Moxy calls this only when it has no presenter for this view. The scope name, arguments,
     * gender and query are set while the presenter is being created, so they are already in place
     * when the presenter starts working.
     */
    @ProvidePresenter
    fun providePresenter(): BrandPresenter = presenterFactory.brandPresenter.apply {
        fragmentScopeName = this@BrandFragment.fragmentScopeName
        this.screenArgs = this@BrandFragment.screenArgs
        genderType = this@BrandFragment.genderType
        searchQuery = this@BrandFragment.searchQuery
    }

    override val filterLabelsView: FilterLabelsView
        get() = binding.filterLabels

    override val messageContainer: ViewGroup
        get() = binding.bannerContainer

    override val flashSaleBannerView: FlashSaleBannerView
        get() = binding.flashSaleBanner

    override fun createBinding(view: View): CatalogBinding = CatalogBinding.bind(view)

    override fun onDestroy() {
        super.onDestroy()
        // Drops the catalog component kept for this screen once the screen is left for good
        if (isLeaving()) {
            // Uses the same scope name as the lookup in presenterFactory, so only this screen's
            // component is dropped.
            presenterCache.release(fragmentScopeName)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cart and inbox clicks go through the base class helper, and the follow button and title
        // use plain listeners.
        setViewClickAction(R.id.cartButton) {
            presenter.onCartClick()
        }
        setViewClickAction(R.id.inboxButton) {
            presenter.onInboxClick()
        }
        with(binding) {
            followButton.run {
                setOnClickListener { presenter.onFollowStateClick() }
            }
            title.setOnClickListener {
                presenter.onBrandInfoClick()
            }
        }
        binding.carousel.run {
            setOnItemClickListener { product, position ->
                presenter.onCarouselProductClicked(product, position)
            }
            setOnFavouriteClickListener {
                presenter.onProductFavoriteClick(it)
            }
            // Tracking happens again each time the user stops scrolling, not only when the
            // carousel is first filled.
            setOnCarouselScrollStoppedListener {
                trackCarouselViewed(it)
            }
            // The view-all button is the carousel's own section header.
            binding.sectionHeader.setOnClickListener {
                presenter.onViewAllProductsClick()
            }
        }
    }

    override fun showLoading() {
        binding.loadingView.root.show()
    }

    override fun hideLoading() {
        binding.loadingView.root.hide()
    }

    override fun showRetry() {
        binding.run {
            followButton.hide()
            title.hide()
        }
    }

    override fun showTitle(brandName: String) {
        binding.infoBlock.run {
            root.show()
            text.text =
                requireContext().getString(R.string.brand_icon_products_description, brandName)
        }
    }

    override fun setWishlisted(isWishlisted: Boolean) {
        binding.followButton.updateState(isWishlisted, null)
    }

    override fun showPromoBanner(isMainScreenPromo: Boolean, promoType: CatalogPromotionData.PromoType) {
        when (promoType) {
            // Default and LightningDeal share the same handling: a promo on the main screen
            // animates the container open with expand(500, null), and any other promo just shows
            // it.
            CatalogPromotionData.PromoType.Default -> {
                messageContainer.run {
                    if (isMainScreenPromo) expand(500, null) else show()
                }
            }
            CatalogPromotionData.PromoType.LightningDeal -> {
                messageContainer.run {
                    if (isMainScreenPromo) expand(500, null) else show()
                }
            }
            CatalogPromotionData.PromoType.FlashSale -> {
                // Flash sales use their own banner plus the footer. showEmptyState hides all three
                // of these views again.
                flashSaleBannerView.show()
                binding.footer.show()
            }
        }
    }

    override fun showSizeGuide() {
        binding.carousel.hide()
    }

    override fun showEmptyState() {
        messageContainer.hide()
        binding.footer.hide()
        flashSaleBannerView.hide()
    }

    override fun showBrand(brand: Brand, shopType: GenderType) {
        setTitleText(brand.name)
        binding.coordinator.show()
        // If the brand has no entry for this shop type, the cover image and labels stay as they
        // were.
        brand.genders[shopType]?.run {
            binding.image.loadImage(this@BrandFragment.context, this.coverUrl)
            // At most two labels are shown. The flexbox is cleared first so that repeated calls do
            // not stack old labels.
            val labels = this.labels?.take(2)
            binding.flexbox.removeAllViews()
            labels?.forEach { label ->
                val view = RedLabelView(this@BrandFragment.context).apply {
                    title = label.name
                    setColors(UiHelper.createLabelColors(this@BrandFragment.context, label))
                }
                binding.flexbox.addView(view)
            }
        }
    }

    override fun showMessage(brandIconProductsItem: BrandIconProductsItem) {
        binding.carousel.run {
            show()
            setProducts(brandIconProductsItem.products)
            // The view-all header appears only when the total is above 12: a total of 12 hides it,
            // and 13 shows it.
            setIsViewAllVisible(brandIconProductsItem.total > 12)
            // The callable runs at subscription and measures which products are visible. For this
            // call, 0.3f is the value passed as the visibility fraction.
            subscribeToProducts(Single.fromCallable { getVisibleProducts(0.3f) })
        }
    }

    override fun showErrorMessage(logoUrl: String) {
        binding.run {
            icon.loadImage(context, logoUrl)
        }
    }

    /**
     * Holds the pending tracking subscription, so a new request cancels the previous one before it
     * reports.
     */
    private var loadDisposable: Disposable? = null

    private fun subscribeToProducts(observable: Single<List<ProductShortData>>) {
        loadDisposable?.dispose()
        // The result is delivered 500 ms later on RxJava's default computation scheduler, so the
        // presenter callback runs off the subscribing thread. Empty lists are dropped by filter,
        // and errors are only logged. Adding the subscription to compositeDisposable ties it to
        // the base class's cleanup as well.
        loadDisposable = observable
            .delay(500, TimeUnit.MILLISECONDS)
            .filter { it.isNotEmpty() }
            .subscribe(catalogPresenter::trackCarouselViewed) {
                AppLogger.d(it)
            }
            .apply {
                compositeDisposable.add(this)
            }
    }

    companion object
}
