package app.di.providers

import analytics2.CartType
import app.bridge.CartProvider
import app.diff2.ItemDiffCallback
import app.dispatch3.CallbackFunction
import app.ui.catalog.ItemListAdapter
import checkout.CheckoutComponent
import app.checkout.payment.CheckoutFragment
import com.dratero.shop.catalog.presentation.category.CategoryFragment
import com.dratero.shop.catalog.presentation.widgets.ConsciousInfoView
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.favourites.presentation.tab.product.FavouriteProductsFragment
import com.dratero.shop.home.presentation.conscious.ConsciousHomePageFragment
import com.dratero.shop.inbox.presentation.InboxFragment
import inboxdiff.InboxContentComparator
import inboxdiff.InboxItemComparator

class ScreenActionProvider(
    val target: Any,
    val type: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> {
                // Fails with NullPointerException if the fragment is not attached, because context
                // is null then.
                target as BaseFragment
                val bridgeFactory = target.context!!.applicationContext
                return (bridgeFactory as CartProvider).getCart()
            }
            1 -> {
                target as CategoryFragment
                target.presenter.onInboxClick(AnalyticsScreen.Category)
                Unit
            }
            2 -> {
                target as ConsciousHomePageFragment
                val presenter2 =
                    target.getPresenter()
                presenter2.analytics.trackClick(
                    CartType.Inbox,
                    AnalyticsScreen.ConsciousHomePage
                )
                presenter2.cartService.openInbox()
                Unit
            }
            3 -> {
                // Does nothing when no click callback is set.
                target as ConsciousInfoView
                val callback = target.onClickCallback
                callback?.invoke()
                Unit
            }
            4 -> {
                target as InboxFragment
                // The comparator pair drives item diffing for the inbox list.
                return ItemListAdapter(
                    ItemDiffCallback(InboxItemComparator(), InboxContentComparator(), 4),
                    CallbackFunction(
                        target,
                        2
                    )
                )
            }
            5 -> {
                target as FavouriteProductsFragment
                target.getPresenter().reload()
                Unit
            }
            else -> {
                target as CheckoutFragment
                // Each call requests the checkout component with the fragment's analytics.
                return CheckoutComponent.ComponentProvider.provide(
                    target.getAnalytics()
                )
            }
        }
    }
}
