/*
 * Sets up the conscious home page's list by registering one adapter delegate per row kind with the
 * inherited delegation manager. All the wiring happens once, in the constructor, so every delegate
 * is in place before the adapter gets items. The fragment's composite disposable and its
 * view-state Bundle are handed to the delegates that need them. Click, tracking and visibility
 * callbacks are lambdas that forward either to the fragment's presenter or to callable objects
 * built from the fragment. Brand-carousel and new-in visibility go through the fragment's
 * subscribe helpers, each given a Single over the carousel's RecyclerView.
 */
package com.dratero.shop.home.presentation.conscious

import android.os.Bundle
import app.brands.carousel.BrandsCarouselAdapter
import app.home2.ConsciousHomePageBrandsItem
import com.dratero.shop.home.presentation.HomePageFragment
import app.commands.ProductsCarouselDelegate
import app.home.actions.FullyVisibleProductsCallable
import app.home2.HomePageNewProductsCarouselItem
import com.dratero.shop.R
import io.reactivex.rxjava3.core.Single
import app.adapters.AdapterDelegate
import app.commands.NotesAdapterDelegate
import app.home.actions.HomeSectionOpenLambda
import app.home.actions.MeetBrandTrackingLambda
import app.home.actions.PavilionSelectLambda
import app.home.actions.ViewportSingleLambda
import app.home.brands.MeetBrandDelegate
import app.listeners.FlashSaleBannerDelegate
import app.listeners.OneBannerDelegate
import app.listeners.ThreeBannerDelegate
import app.listeners.TwoBannerDelegate
import com.dratero.shop.core.presentation.adapter.BaseDelegationAdapter
import homepage.BrandCarouselDelegate
import homepage.CollectionCarouselDelegate

/**
 * The conscious home page's rows: promotion banners, card collections and carousels, the
 * meet-brand carousel and the notes; every click goes to the page's presenter.
 */
class ConsciousHomePageAdapter(fragment: ConsciousHomePageFragment) : BaseDelegationAdapter<Any>() {

    /**
     * This runs in the constructor, so the fragment must already have its disposable container and
     * view-state Bundle when the adapter is built.
     */
    init {
        // The delegates that start subscriptions get this one container, so their work is held by
        // the fragment rather than by each row.
        val disposables = fragment.compositeDisposable
        // The four delegates that take a state argument all get this same Bundle, so they read and
        // write one shared store.
        val state: Bundle = fragment.viewState
        // One instance serves all four banner delegates: one, two, three and flash sale.
        val openBanner = PavilionSelectLambda(fragment)
        // Shared by the collection carousel, the brand carousel and the meet-brand card clicks.
        val openCard = HomeSectionOpenLambda(fragment)
        // Used only by the meet-brand delegate, for its product tracking.
        val trackProduct = MeetBrandTrackingLambda(fragment)
        val trackCarousel = ViewportSingleLambda(fragment)
        // The delegates handle different item types, so each one is cast unchecked to
        // AdapterDelegate<List<Any>> to fit the manager's single type.
        @Suppress("UNCHECKED_CAST")
        listOf(
            OneBannerDelegate { banner, position -> openBanner(banner, position) },
            TwoBannerDelegate { banner, position -> openBanner(banner, position) },
            ThreeBannerDelegate { banner, position -> openBanner(banner, position) },
            FlashSaleBannerDelegate(disposables) { banner, position -> openBanner(banner, position) },
            CollectionCarouselDelegate(disposables) { card, position -> openCard(card, position) },
            BrandCarouselDelegate(state, disposables) { card, position -> openCard(card, position) },
            MeetBrandDelegate(
                disposables,
                state,
                { card, position -> openCard(card, position) },
                { product, position -> trackProduct(product, position) },
                { product -> fragment.presenter.toggleProductFavorite(product) },
                { item, recyclerView -> trackCarousel(item, recyclerView) }
            ),
            NotesAdapterDelegate { link -> fragment.presenter.openLink(link) },
            BrandsCarouselAdapter(state, ConsciousHomePageBrandsItem::class.java,
                { brand, _ -> fragment.presenter.onBrandClick(brand) },
                { _, url -> fragment.presenter.openLink(url) },
                { brand -> fragment.presenter.toggleBrandFavorite(brand) },
                { item, recyclerView -> fragment.subscribeBrandCarousel(item as app.brands.BrandsSectionItem, Single.fromCallable(HomePageFragment.VisibleBrandsRetriever(recyclerView))) }),
            ProductsCarouselDelegate(
                state,
                fragment.getString(R.string.new_in),
                { _, product, position -> fragment.presenter.onProductClicked(product, position) },
                { product -> fragment.presenter.toggleProductFavorite(product) },
                { item -> fragment.presenter.openLink(item.data.url) },
                { item, recyclerView ->
                    fragment.subscribeNewInCarousel(item as HomePageNewProductsCarouselItem, Single.fromCallable(FullyVisibleProductsCallable(recyclerView)))
                },
            )
        ).forEach { delegationManager.addDelegate(it as AdapterDelegate<List<Any>>) }
    }
}
