package com.dratero.shop.favourites.presentation.tab.brand

import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.presentation.adapter.delegates.HomePageBrandAdapterDelegate
import com.dratero.shop.favourites.presentation.tab.base.BaseFavouriteTabPresenter
import moxy.presenter.InjectPresenter
import favourites.tab.FavouriteTabFragment
import app.ui.items.SingleView

/**
 * Brands tab of favourites; rows are rendered by the brand delegate added to the shared adapter.
 */
internal class FavouriteBrandsFragment : FavouriteTabFragment<SingleView, FavouriteBrandsPresenter>(), SingleView {

    @InjectPresenter
    internal lateinit var presenter: FavouriteBrandsPresenter

    private val favouriteBrandsAdapterDelegate by makeDelegate<HomePageBrandAdapterDelegate> {
        component.favouritesAdapterDelegateFactory.brandListDelegateFactory.create(this)
    }

    override val analyticsScreen: AnalyticsScreen? get() = null
    override fun getPresenter(): FavouriteBrandsPresenter = presenter

    /**
     * The delegate is registered here, before the presenter pushes any items to the adapter.
     */
    override fun initPresenter() {
        favouritesAdapter.addDelegate(favouriteBrandsAdapterDelegate)
    }
}
