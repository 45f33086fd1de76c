package app.presentation.handlers

import app.aboutus.NavigationTarget
import app.remoteconfig.openUrl
import com.dratero.shop.menu.presentation.customerservice.MenuCustomerServiceFragment

/**
 * The row click of a menu list that [target] shows; [kind] names the list. Kind 2, the customer
 * service menu (ActionLambda kind 3), is the one of this version: a row whose position is the string
 * resource of an address opens that address outside the app, and a failure to open it is shown as
 * a toast.
 */
class SelectionLambda(private val target: Any, private val kind: Int) : (NavigationTarget) -> Unit {

    override fun invoke(item: NavigationTarget) {
        val fragment = target as MenuCustomerServiceFragment
        if (item is NavigationTarget.PositionTarget) {
            val context = fragment.requireContext()
            context.openUrl(context.getString(item.position)) { message -> fragment.showToast(message) }
        }
    }
}
