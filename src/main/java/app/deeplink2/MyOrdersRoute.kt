/*
 * Handles "/my-orders" links. It first switches the main screen to the account tab, passing true,
 * and then opens the orders list.
 */
package app.deeplink2

import app.deeplink.LocalizedDeepLinkParser
import app.feature.MainAction
import app.feature.MyAccountAction

class MyOrdersRoute(
    private val mainAction: MainAction,
    private val myAccountAction: MyAccountAction,
) : LocalizedDeepLinkParser() {

    override val pattern: String get() {
        return "/my-orders"
    }

    override fun reset() {
        mainAction.openAccountTab(true)
        myAccountAction.openOrders()
    }
}
