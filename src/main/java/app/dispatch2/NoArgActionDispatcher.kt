/*
 * Implements a no-argument action whose fixed tag selects the target type and what is done with
 * it. The branches load catalog filters, create catalog components, reset text search, record a
 * designer-page cart tap, clear teaser slots, inflate a product view binding, or open the
 * change-email checkout screen. Any tag outside 0 to 6 takes the checkout branch, so its target
 * must be a CheckoutUserInfoFragment.
 */
package app.dispatch2

import analytics2.CartType
import app.catalog.di.CatalogComponent2
import app.checkout.info.EmailChangeHandler
import app.checkout.screens.CheckoutScreens
import app.navigation3.ResultListenerAdapter
import app.navigation4.NavigationRouter
import app.navigation4.RootRouter
import com.dratero.shop.catalog.presentation.catalog.delegates.popularbrands.PopularBrandsView
import com.dratero.shop.catalog.presentation.collection.CollectionFragment
import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoFragment
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.FormFieldType
import com.dratero.shop.core.model.TextFormField
import com.dratero.shop.core.presentation.widgets.ProductItemView
import com.dratero.shop.home.presentation.designer.DesignerHomePageFragment
import com.dratero.shop.home.presentation.pavilion.BasePavilionHomePagePresenter
import com.dratero.shop.search.presentation.textsearch.TextSearchFragment

// No-argument action whose behaviour on [target] is selected by [tag].
internal class NoArgActionDispatcher(
    private val target: Any,
    private val tag: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (tag) {
            // Tag 0 builds the filter load for the presenter's default shop type on the
            // presenter's schedulers. It attaches PresenterConsumer(presenter, 0) to run on
            // subscribe and then passes the result to presenter.subscribe.
            0 -> {
                val catalogFragment = target as CatalogFragment
                val presenter = catalogFragment.presenter
                val filterInteractor = presenter.filterInteractor
                val shopType = presenter.defaultShopType
                val completable = presenter.applyCompletableSchedulers(filterInteractor.getFilters(shopType))
                    .doOnSubscribe(PresenterConsumer(presenter, 0))
                presenter.subscribe(completable)
                Unit
            }
            // Tags 1 and 3 return CatalogComponent2.create called with the target's appProvider.
            1 -> {
                val popularBrandsView = target as PopularBrandsView
                CatalogComponent2.create(popularBrandsView.appProvider)
            }
            2 -> {
                val textSearchFragment = target as TextSearchFragment
                Unit.also {
                    // Tag 2 asks the fragment for its presenter twice, first making it visible and
                    // then clearing its results.
                    textSearchFragment.requirePresenter().setVisible(true)
                    textSearchFragment.requirePresenter().clearResults()
                }
            }
            3 -> {
                val collectionFragment = target as CollectionFragment
                CatalogComponent2.create(collectionFragment.appProvider)
            }
            4 -> {
                val designerHomePageFragment = target as DesignerHomePageFragment
                Unit.also {
                    val presenter = designerHomePageFragment.presenter
                    // Tag 4 records the cart top-bar tap for the designer home page before turning
                    // the products loading state off.
                    presenter.analyticsTracker2.trackTopBarButtonSelected(CartType.Cart, AnalyticsScreen.DesignerHomePage)
                    presenter.productsInteractor.setLoading(false)
                }
            }
            5 -> {
                val pavilionHomePagePresenter = target as BasePavilionHomePagePresenter<*, *>
                // Tag 5 empties the presenter's xTeaserSlots.
                Unit.also { pavilionHomePagePresenter.xTeaserSlots.clear() }
            }
            6 -> {
                val productItemView = target as ProductItemView
                // Tag 6 returns whatever inflateBinding returns.
                productItemView.inflateBinding()
            }
            else -> {
                // The default branch reads the current shipping email, registers a result handler,
                // and then navigates to the change-email screen.
                val checkoutUserInfoFragment = target as CheckoutUserInfoFragment
                Unit.also {
                    val checkoutUserInfoPresenter = checkoutUserInfoFragment.presenter
                    val emailFormField =
                        checkoutUserInfoPresenter.shippingFormFields.find { it.type == FormFieldType.Email } as? TextFormField
                    // With no Email field, or one that is not a TextFormField, the current email
                    // is an empty string.
                    val email = emailFormField?.value.orEmpty()
                    val navigation = checkoutUserInfoPresenter.formFieldFactory
                    val emailChangeHandler = EmailChangeHandler(checkoutUserInfoPresenter, email)
                    val router: RootRouter = navigation.router as NavigationRouter
                    // The listener is registered under "ChangeEmailResult" before navigateTo, so
                    // it is already in place when the change-email screen opens.
                    router.setResultListener("ChangeEmailResult", ResultListenerAdapter(emailChangeHandler))
                    router.navigateTo(CheckoutScreens.changeEmail)
                }
            }
        }
}
