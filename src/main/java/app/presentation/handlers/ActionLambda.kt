/*
 * Packs several unrelated callbacks into one function object: the kind given at construction picks
 * the branch of invoke, and target is cast to whatever that branch needs. Kind 2 reads a field of
 * a cart address, and kind 3 registers a customer-service menu delegate on an adapter's delegation
 * manager. Every other kind handles a tapped inbox message. Each branch casts both target and the
 * argument, so a wrong pairing fails with a ClassCastException, and branches that only act return
 * Unit.
 */
package app.presentation.handlers

import android.net.Uri
import app.adapters.DelegationManager
import app.menu2.MenuItemAdapter as CustomerServiceItemDelegate
import app.home2.InboxMessage
import app.log.AppLogger
import app.remoteconfig.UiHelper
import inbox.toParams
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.home.presentation.conscious.ConsciousHomePageFragment
import com.dratero.shop.inbox.presentation.InboxFragment
import com.dratero.shop.menu.presentation.customerservice.MenuCustomerServiceFragment

/**
 * Function object shared by several callbacks; [kind] selects which one runs on [target].
 */
class ActionLambda(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        val target = this.target
        return when (kind) {
            // Returns the last name, or null when no address is set.
            2 -> {
                val address = target as Cart.CartAddress?
                address?.lastName
            }
            3 -> {
                val fragment = target as MenuCustomerServiceFragment
                val manager = arg as DelegationManager<List<Any?>>
                val delegate = CustomerServiceItemDelegate()
                // Clicks on the delegate's items go back to the same fragment through
                // SelectionLambda kind 2; this is wired before the delegate is handed to the
                // manager.
                delegate.onItemClick = SelectionLambda(fragment, 2)
                manager.addDelegate(delegate)
                Unit
            }
            else -> {
                val fragment = target as InboxFragment
                val inboxMessage = arg as InboxMessage
                val inboxPresenter = fragment.presenter
                val messageId = inboxMessage.id
                // The message is opened and the open event recorded before the deeplink is
                // checked, so a message without a link still navigates and still counts as opened.
                inboxPresenter.router.openMessage(inboxMessage)
                val analytics = inboxPresenter.analytics
                val params = inboxMessage.toParams()
                analytics.trackEventWithParams(
                    AnalyticsEvent.InAppOpened,
                    params + Pair(AnalyticsParam.ScreenParam, AnalyticsScreen.Inbox.analyticsName)
                )
                val deeplinkUrl = inboxMessage.deeplinkUrl
                // A link such as "   " is blank and is treated like null, so it is only logged.
                if (deeplinkUrl != null && !deeplinkUrl.isBlank()) {
                    // Errors from opening the URL reach the user as a toast from the presenter's
                    // view state.
                    UiHelper.openUrl(inboxPresenter.context, deeplinkUrl) { inboxPresenter.viewState.showToast(it) }
                } else {
                    // The exception is only logged, never thrown, so a message without a link does
                    // not break the tap.
                    AppLogger.d(IllegalArgumentException("Url can't be null"))
                }
                Unit
            }
        }
    }
}
