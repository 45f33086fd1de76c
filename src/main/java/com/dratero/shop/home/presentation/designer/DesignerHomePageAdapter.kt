/*
 * Builds the designer home page list from delegates that the constructor registers once into the
 * base adapter's delegation manager. Each delegate gets callbacks that forward taps, favourite
 * toggles and link opens to the fragment's presenter, and the rows that report what is on screen
 * hand the fragment a lazy Single to read it; the page supplies the subscription container and
 * receives banner impressions.
 */
package com.dratero.shop.home.presentation.designer

import android.os.Bundle
import app.brands.carousel.BrandsCarouselAdapter
import app.home2.DesignerHomePageBrandsItem
import com.dratero.shop.home.presentation.HomePageFragment
import app.commands.ProductsCarouselDelegate
import app.home2.HomePageNewProductsCarouselItem
import com.dratero.shop.R
import app.adapters.AdapterDelegate
import app.commands.NotesAdapterDelegate
import app.home.actions.FullyVisibleProductsCallable
import app.home.actions.HomeBrandNavigateLambda
import app.home.actions.HomeBrandOpenLambda
import app.home.brands.CategoriesHeaderDelegate
import app.home.brands.MeetBrandDelegate
import app.filters.ItemClickDispatcher
import app.home.pavilion.BasePavilionHomePageFragment
import app.home2.PromotionBanner
import app.presentation.callbacks.ResultHandler
import app.listeners.FlashSaleBannerDelegate
import app.listeners.OneBannerDelegate
import app.listeners.ThreeBannerDelegate
import app.listeners.TwoBannerDelegate
import com.dratero.shop.core.presentation.adapter.BaseDelegationAdapter
import homepage.BrandCarouselDelegate
import homepage.CollectionCarouselDelegate
import io.reactivex.rxjava3.core.Single

/**
 * The designer home page's rows: promotion banners, card collections and carousels, the
 * meet-brand carousel, the categories row and the notes; clicks go to the page's presenter, impressions to the page.
 */
class DesignerHomePageAdapter(
    page: BasePavilionHomePageFragment,
    fragment: DesignerHomePageFragment
) : BaseDelegationAdapter<Any>() {

    /** Scroll positions of the carousels, kept while the adapter lives. */
    private val state = Bundle()

    init {
        // The page's CompositeDisposable is shared by the four delegates that take one: the flash
        // sale banner and the collection, brand and meet-brand carousels.
        val disposables = page.compositeDisposable
        // One handler for all four banner delegates: a tap opens the banner's link through the
        // presenter and then tells the page the position, so a tap on the banner at position 2
        // gives openLink(banner.link) followed by trackPromotionImpression(2).
        val openBanner: (PromotionBanner, Int) -> Unit = { banner, position ->
            fragment.presenter.openLink(banner.link)
            page.trackPromotionImpression(position)
        }
        // Shared by the brand carousel and the meet-brand row, so cards in both open the same way;
        // collection cards use openCollectionCard below.
        val openCarouselCard = HomeBrandOpenLambda(page, 1)
        val openCollectionCard = HomeBrandNavigateLambda(page, 1)
        // The cast is unchecked because the delegates hold different item types; all are added as
        // AdapterDelegate<List<Any>> in the order listed. fragment.getString throws
        // IllegalStateException if the fragment is not attached, so the adapter must be built
        // while it is. Single.fromCallable runs its callable only on subscription, so the visible
        // products or brands are read from the RecyclerView when the fragment subscribes, not when
        // the row binds.
        @Suppress("UNCHECKED_CAST")
        listOf(
            OneBannerDelegate(openBanner),
            TwoBannerDelegate(openBanner),
            ThreeBannerDelegate(openBanner),
            FlashSaleBannerDelegate(disposables, openBanner),
            CollectionCarouselDelegate(disposables) { card, position -> openCollectionCard(card, position) },
            BrandCarouselDelegate(state, disposables) { card, position -> openCarouselCard(card, position) },
            MeetBrandDelegate(
                disposables,
                state,
                { card, position -> openCarouselCard(card, position) },
                { product, position -> fragment.presenter.onProductClicked(product, position) },
                { product -> fragment.presenter.toggleProductFavorite(product) },
                { item, recyclerView ->
                    fragment.bindProducts(item, Single.fromCallable(FullyVisibleProductsCallable(recyclerView)))
                }
            ),
            NotesAdapterDelegate { link -> fragment.presenter.openLink(link) },
            CategoriesHeaderDelegate(state, ResultHandler(fragment, 0), { link -> fragment.presenter.openLink(link) }, ItemClickDispatcher(fragment, 1)),
            BrandsCarouselAdapter(state, DesignerHomePageBrandsItem::class.java,
                { brand, _ -> fragment.presenter.onBrandClick(brand) },
                { _, url -> fragment.presenter.openLink(url) },
                { brand -> fragment.presenter.toggleBrandFavorite(brand) },
                { item, recyclerView -> fragment.bindBrands(item, Single.fromCallable(HomePageFragment.VisibleBrandsRetriever(recyclerView))) }),
            ProductsCarouselDelegate(
                state,
                fragment.getString(R.string.new_in),
                { _, product, position -> fragment.presenter.onProductClicked(product, position) },
                { product -> fragment.presenter.toggleProductFavorite(product) },
                { item -> fragment.presenter.openLink(item.data.url) },
                { item, recyclerView ->
                    fragment.loadNewInProducts(item as HomePageNewProductsCarouselItem, Single.fromCallable(FullyVisibleProductsCallable(recyclerView)))
                },
            )
        ).forEach { delegationManager.addDelegate(it as AdapterDelegate<List<Any>>) }
    }
}
