/*
 * Shows the product tab of the favourites screen. initPresenter adds the product and notes
 * delegates to the shared favouritesAdapter. The presenter drives the view through two paths. One
 * opens a size dialog whose callbacks capture the chosen item. The other plays an animation over
 * the row of an updated product. The progress overlay is routed to the parent fragment when it
 * implements FavouritesPageListener.
 */
package com.dratero.shop.favourites.presentation.tab.product

import app.dao.ProductSizeSelectedAction
import app.dao.MultiModeFunction
import app.dialogs.ProductSizesDialog
import app.dialogs.listeners.onAddToCart
import app.dialogs.listeners.onSelected
import app.dialogs.listeners.onSizeChartClick
import favourites.screen.FavouritesPageListener
import app.favourites3.FavouriteProductsView
import app.favourites3.FavouriteToCartAnimation
import app.favourites3.SizeChartAction
import app.home2.ProductVariantData
import app.util.layoutInflater
import app.util.showDialogWithClassTag
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.presentation.adapter.delegates.CatalogNotesAdapterDelegate
import favourites.FavouriteProductAdapter as FavouriteProductAdapterDelegate
import app.dispatch2.SwitchedFunction1
import app.presentation.callbacks.DispatchFunction
import app.brands.ActionHandler
import app.brands.ActionLambda
import app.di.providers.ScreenActionProvider
import com.dratero.shop.menu.presentation.viewLifecycleLazy as lifecycleLazy
import favourites.FavouriteProductItem
import favourites.tab.FavouriteTabFragment
import ui.binding.ItemFavouriteProductBinding
import ui.binding.ListBinding
import moxy.presenter.InjectPresenter

class FavouriteProductsFragment : FavouriteTabFragment<FavouriteProductsView, FavouriteProductsPresenter>(),
    FavouriteProductsView {
    @InjectPresenter
    @get:JvmName("getInjectedPresenter")
    lateinit var presenter: FavouriteProductsPresenter

    /**
     * Built lazily against viewLifecycleOwner, so the first read must happen while the fragment
     * has a view.
     */
    private val favouriteProductAdapterDelegate by lifecycleLazy {
        FavouriteProductAdapterDelegate(viewLifecycleOwner, SwitchedFunction1(this, 3), DispatchFunction(this, 2), ActionHandler(this, 3), ActionLambda(this, 8), ScreenActionProvider(this, 5))
    }
    private val notesAdapterDelegate by lifecycleLazy {
        CatalogNotesAdapterDelegate()
    }

    override fun showFavouriteItems(favouriteProductItem: FavouriteProductItem, variants: List<ProductVariantData>, shopType: GenderType, isEditable: Boolean) {
        // A null parent also passes, because null != true, and the dialog only stays suppressed
        // while the parent is hidden.
        if (parentFragment?.isHidden != true) {
            val dialog = ProductSizesDialog.newInstance(variants, null, isEditable)
            parentFragmentManager.showDialogWithClassTag(dialog)
            // Listeners are attached after the dialog is shown, and each one captures this item,
            // with the size chart also taking shopType.
            dialog.onAddToCart(MultiModeFunction(1, this, favouriteProductItem))
            dialog.onSelected(ProductSizeSelectedAction(this, favouriteProductItem))
            dialog.onSizeChartClick(SizeChartAction(this, favouriteProductItem, shopType))
        }
    }

    override fun showItemUpdated(favouriteProductItem: FavouriteProductItem) {
        val adapter = favouritesAdapter
        // Matches on product id, so a changed copy of the item still finds its row.
        val position = adapter.items.indexOfFirst { it is FavouriteProductItem && it.product.id == favouriteProductItem.product.id }
        // If the row is off screen or holds another kind of view holder, the as? cast gives null
        // and nothing animates.
        val fromViewHolder = (binding as ListBinding).recyclerView.findViewHolderForAdapterPosition(position) as? FavouriteProductAdapterDelegate.FavouriteViewHolder
        fromViewHolder?.run {
            // Inflate a copy of the item on top of the visible one and animate it
            val fromInflater = binding.root.layoutInflater
            // Inflates a copy with attachToRoot true, so it joins binding.rootView and sits over
            // the original row.
            val animViewHolder = favouriteProductAdapterDelegate.FavouriteViewHolder(ItemFavouriteProductBinding.inflate(fromInflater, binding.rootView, true))
            animViewHolder.bind(favouriteProductItem)
            // Posted so the animation starts after the new view has been laid out.
            animViewHolder.itemView.post(FavouriteToCartAnimation(this@FavouriteProductsFragment, animViewHolder.itemView, this, favouriteProductItem))
        }
    }

    // Null, so this tab reports no analytics screen of its own.
    override val analyticsScreen: AnalyticsScreen? = null

    override fun hideLoading() {
        (parentFragment as? FavouritesPageListener)?.showProgressOverlay()
    }

    override fun showEmpty() {
        (parentFragment as? FavouritesPageListener)?.hideProgressOverlay()
    }

    override fun getPresenter(): FavouriteProductsPresenter {
        // Throws if called before Moxy has bound the lateinit presenter.
        return presenter
    }

    override fun initPresenter() {
        // The product delegate is cast to the List<Any> delegate type that the delegation manager
        // accepts.
        favouritesAdapter.delegationManager.addDelegate(favouriteProductAdapterDelegate as app.adapters.AdapterDelegate<List<Any>>)
        favouritesAdapter.delegationManager.addDelegate(notesAdapterDelegate)
    }
}
