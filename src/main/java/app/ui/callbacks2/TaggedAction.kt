/*
 * Bundles a receiver with an integer kind into a no-argument callback whose invoke casts the
 * receiver to the type that kind expects. Kinds 0, 2 and 5 run a side effect and return Unit,
 * while kinds 1, 3, 4 and any other value build and return a component or DAO. A receiver that
 * does not match its kind fails with a ClassCastException at invoke time, not at construction.
 */
package app.ui.callbacks2

import cart.feature.CartComponentApi
import app.data.DatabaseDao
import app.home.HomeComponentApi
import app.flow.MainComponent
import app.navigation.args.BrandProductsPager
import app.navigation4.navigateTo
import com.dratero.shop.catalog.presentation.product.ProductFragment
import app.product.ProductViewModel
import com.dratero.shop.auth.presentation.signup.SignUpFragment
import com.dratero.shop.cart.presentation.cart.CartFragment
import com.dratero.shop.core.model.data.DrateroDatabase_Impl
import com.dratero.shop.home.presentation.categories.AllPopularCategoriesFragment
import com.dratero.shop.main.presentation.closedstore.ClosedStoreDialog
import com.dratero.shop.notifications.presentation.notificationsconsent.NotificationsConsentPresenter

class TaggedAction(
    val receiver: Any,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        // Any kind outside 0 to 5 falls to the else branch and expects a ClosedStoreDialog
        // receiver.
        return when (kind) {
            0 -> run {
                val recv = receiver as SignUpFragment
                val r = recv.presenter
                r.onSignUpClicked()
                Unit
            }

            1 -> run {
                val recv = receiver as AllPopularCategoriesFragment
                val c = recv.getAnalytics()
                HomeComponentApi.HomeComponentProvider.get(c)
            }

            // The view model must be a ProductViewModel; the pager opens for the product's brand
            // slug and the view model's shop type.
            2 -> run {
                val recv = receiver as ProductFragment
                val viewModel = recv.getViewModel() as ProductViewModel
                val router = viewModel.router
                val slug = viewModel.product.brand.slug
                val type = viewModel.getShopType()
                router.navigateTo(BrandProductsPager(type, slug))
                Unit
            }

            3 -> run {
                val recv = receiver as DrateroDatabase_Impl
                DatabaseDao(recv)
            }

            4 -> run {
                val recv = receiver as CartFragment
                val c = recv.getAnalytics()
                CartComponentApi.CartComponentProvider.get(c)
            }

            5 -> run {
                val recv = receiver as NotificationsConsentPresenter
                recv.router.exit()
                Unit
            }

            else -> MainComponent.MainComponentProvider.get((receiver as ClosedStoreDialog).appProvider)
        }
    }
}
