package app.presentation.handlers

import app.adapters.DelegationManager
import app.banner.ActionHandler as BannerActionHandler
import app.brands.carousel.BrandsCarouselAdapter
import app.filters.DispatchFunction
import app.callbacks.ViewCallback
import app.commands.NotesAdapterDelegate
import app.commands.ProductsCarouselDelegate
import app.home.ActionHandler as HomeActionHandler
import app.home.actions.ConsciousCarouselAction
import app.home.actions.HomeBrandNavigateLambda
import app.home.actions.HomeBrandOpenLambda
import app.home.actions.HomeCarouselAction
import app.home.actions.HomeItemAction
import app.home.actions.HomeItemActionLambda
import app.home.actions.HomeOrCartItemLambda
import app.home.actions.HomeSectionOpenLambda
import app.home.actions.MeetBrandTrackingLambda
import app.home.actions.NewInTrackingLambda
import app.home.actions.PavilionSelectLambda
import app.home.actions.RecyclerLoadAction
import app.home.actions.ViewportSingleLambda
import app.home.actions.VisibleProductsLambda
import app.home.brands.MeetBrandDelegate
import app.home2.ConsciousHomePageBrandsItem
import app.listeners.FlashSaleBannerDelegate
import app.listeners.OneBannerDelegate
import app.listeners.ThreeBannerDelegate
import app.listeners.TwoBannerDelegate
import app.main.navigation.MainView
import app.orders.MyOrdersView
import app.ui.catalog2.ShopTypeDelegate
import com.dratero.shop.R
import com.dratero.shop.account.presentation.MyOrdersPresenter
import com.dratero.shop.cart.presentation.cart.CartFragment
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.home.presentation.HomePagePresenter
import com.dratero.shop.home.presentation.conscious.ConsciousHomePageFragment
import com.dratero.shop.main.presentation.MainPresenter
import com.dratero.shop.search.presentation.categories.SearchFragment
import homepage.BrandCarouselDelegate
import homepage.CollectionCarouselDelegate

/**
 * Function object shared by several callbacks; [kind] selects which one runs on [target].
 */
class DelegatesLambda(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {

    /**
     * The cast of target and arg is unchecked per kind; a mismatched pair throws
     * ClassCastException here rather than being ignored.
     */
    override fun invoke(arg: Any?): Any? {
        val target = this.target
        return when (kind) {
            0 -> {
                val fragment = target as SearchFragment
                val manager = arg as DelegationManager
                // Delegates are registered in order, so shop-type rows are added before search
                // rows; gender picks go to the search fragment's RibbonLambda kind 0.
                manager.addDelegate(ShopTypeDelegate(RibbonLambda(fragment, 0)))
                val searchItemDelegate = SearchItemDelegate()
                // The click handler is set before the delegate is added, so no row can be bound
                // without one.
                searchItemDelegate.onItemClick = ItemClickLambda(fragment, 0)
                manager.addDelegate(searchItemDelegate)
                Unit
            }
            1 -> {
                val fragment = target as ConsciousHomePageFragment
                val manager = arg as DelegationManager
                manager.addDelegate(OneBannerDelegate(PavilionSelectLambda(fragment)))
                manager.addDelegate(TwoBannerDelegate(HomeItemActionLambda(fragment, 0)))
                manager.addDelegate(ThreeBannerDelegate(HomeBrandNavigateLambda(fragment, 0)))
                // Both the flash-sale and collection delegates share the fragment's
                // compositeDisposable, so their subscriptions end with the fragment's.
                val compositeDisposable = fragment.compositeDisposable
                manager.addDelegate(FlashSaleBannerDelegate(compositeDisposable, HomeBrandOpenLambda(fragment, 0)))
                val viewState2 = fragment.viewState2
                val newInTitle = fragment.getString(R.string.get_ahead_of_curve_with_latest_arrivals)
                // The new-in carousel title is read from resources at registration time, so a
                // locale change needs the delegates rebuilt.
                manager.addDelegate(
                    ProductsCarouselDelegate(
                        viewState2,
                        newInTitle,
                        NewInTrackingLambda(fragment),
                        HomeActionHandler(fragment, 1),
                        DispatchFunction(fragment, 1),
                        VisibleProductsLambda(fragment)
                    )
                )
                manager.addDelegate(CollectionCarouselDelegate(compositeDisposable, HomeOrCartItemLambda(fragment, 0)))
                manager.addDelegate(BrandCarouselDelegate(fragment.viewState2, compositeDisposable, HomeSectionOpenLambda(fragment)))
                manager.addDelegate(
                    MeetBrandDelegate(
                        fragment.compositeDisposable,
                        fragment.viewState2,
                        BannerActionHandler(fragment, 1),
                        MeetBrandTrackingLambda(fragment),
                        ActionLambda(fragment, 1),
                        ViewportSingleLambda(fragment)
                    )
                )
                manager.addDelegate(
                    BrandsCarouselAdapter(
                        fragment.viewState2,
                        ConsciousHomePageBrandsItem::class.java,
                        HomeCarouselAction(fragment, 0),
                        ConsciousCarouselAction(fragment, 0),
                        ViewCallback(fragment, 1),
                        RecyclerLoadAction(fragment)
                    )
                )
                manager.addDelegate(NotesAdapterDelegate(HomeItemAction(fragment, 0)))
                Unit
            }
            2 -> {
                // Null address or null text are both allowed; the result is the phone when present
                // and non-blank, otherwise the given text unchanged.
                val address = target as Cart.CartAddress?
                var text = arg as String?
                if (address != null) {
                    var phone = address.phone
                    if (phone != null) {
                        // A blank value falls back to the given text
                        if (phone.isBlank()) {
                            // Treating a blank phone as absent keeps whitespace-only values from
                            // replacing the fallback text.
                            phone = null
                        }
                        if (phone != null) {
                            text = phone
                        }
                    }
                }
                text
            }
            3 -> {
                val presenter = target as MyOrdersPresenter
                val message = arg as String
                (presenter.viewState as MyOrdersView).showError(message)
                Unit
            }
            4 -> {
                val fragment = target as CartFragment
                val coupon = arg as Cart.Coupon
                fragment.presenter.removeCoupons(coupon)
                Unit
            }
            5 -> {
                val presenter = target as MainPresenter
                (presenter.viewState as MainView).showError()
                Unit
            }
            else -> {
                // Any kind other than 0 to 5 lands here and expects a HomePagePresenter.
                val presenter = target as HomePagePresenter
                val type = presenter.genderType
                // With no gender type chosen yet, nothing is reloaded.
                if (type != null) {
                    presenter.loadPage(type, false)
                }
                Unit
            }
        }
    }
}
