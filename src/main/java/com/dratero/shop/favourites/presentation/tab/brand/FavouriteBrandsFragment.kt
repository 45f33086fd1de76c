/*
 * Brand tab of the favourites screen: initPresenter adds a brand row delegate to the shared
 * favourites adapter, which routes row taps to openBrand and heart taps to onFavouriteClick on the
 * injected presenter. The delegate is created lazily within the view lifecycle on first use, and
 * its row-tap callback ignores the position argument. No analytics screen is reported for this
 * fragment.
 */
package com.dratero.shop.favourites.presentation.tab.brand

import com.dratero.shop.core.analytics.AnalyticsScreen
import app.ui.catalog2.BrandListDelegate as HomePageBrandAdapterDelegate
import com.dratero.shop.favourites.presentation.tab.base.BaseFavouriteTabPresenter
import moxy.presenter.InjectPresenter
import favourites.tab.FavouriteTabFragment
import app.ui.items.SingleView
import app.rx.handlers.LazyActionSupplier
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.menu.presentation.viewLifecycleLazy

internal class FavouriteBrandsFragment : FavouriteTabFragment<SingleView, FavouriteBrandsPresenter>(), SingleView {

    @InjectPresenter
    internal lateinit var presenter: FavouriteBrandsPresenter

    private val favouriteBrandsAdapterDelegate by viewLifecycleLazy {
        HomePageBrandAdapterDelegate(
            { brand: BrandData, _: Int -> presenter.openBrand(brand) },
            { brand: BrandData -> presenter.onFavouriteClick(brand) },
            LazyActionSupplier(this, 3)
        )
    }

    override val analyticsScreen: AnalyticsScreen? get() = null
    override fun getPresenter(): FavouriteBrandsPresenter = presenter

    override fun initPresenter() {
        favouritesAdapter.delegationManager.addDelegate(favouriteBrandsAdapterDelegate)
    }
}
