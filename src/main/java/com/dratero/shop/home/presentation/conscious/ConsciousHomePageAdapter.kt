package com.dratero.shop.home.presentation.conscious

import android.os.Bundle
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

    init {
        val disposables = fragment.compositeDisposable
        val state: Bundle = fragment.viewState
        val openBanner = PavilionSelectLambda(fragment)
        val openCard = HomeSectionOpenLambda(fragment)
        val trackProduct = MeetBrandTrackingLambda(fragment)
        val trackCarousel = ViewportSingleLambda(fragment)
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
            NotesAdapterDelegate { link -> fragment.presenter.openLink(link) }
        ).forEach { delegationManager.addDelegate(it as AdapterDelegate<List<Any>>) }
    }
}
