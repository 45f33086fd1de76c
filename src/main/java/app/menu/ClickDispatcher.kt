/*
 * Routes clicks from two different owners through one listener, chosen by the integer type. Type 0
 * treats the target as a MenuFragment and acts on the clicked view's id. Any other type treats it
 * as a ProductSizesDialog. Menu rows navigate through the presenter's router, while logout first
 * shows a confirmation dialog whose result calls the presenter's logout. The size-picker branch
 * posts a fragment result and then closes the dialog.
 */
package app.menu

import android.os.Bundle
import android.view.View

import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener

import com.dratero.shop.R
import com.dratero.shop.menu.presentation.MenuFragment

import app.di.providers2.DatabaseProvider
import app.menu2.MyAccountScreen
import app.di.providers2.PreferencesProvider
import app.menu2.CustomerServiceScreen
import app.di.providers2.ReferFriendProvider

import app.dialogs.ConfirmDialog
import app.dialogs.ProductSizesDialog

import app.util.showDialogWithClassTag

import app.inbox.navigateWithOptions
import app.navigation4.NavigationRouter

/**
 * The menu's rows (type 0) and the size picker's size-guide link (type 1); a target of another
 * type fails with ClassCastException on the first click.
 */
class ClickDispatcher(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val fragment = target as MenuFragment
                val viewId = view.id
                // Ids without a branch fall through with no effect, so a new menu row needs its
                // own case here.
                when (viewId) {
                    // Every navigation row passes the same null and 4 to navigateWithOptions and
                    // differs only in the destination object. The presenter is looked up at click
                    // time, not when the listener is built.
                    R.id.myAccountMenuItem -> NavigationRouter.navigateWithOptions(
                        fragment.requirePresenter().router,
                        MyAccountScreen.instance,
                        null,
                        4
                    )
                    R.id.customerServiceMenuItem -> NavigationRouter.navigateWithOptions(
                        fragment.requirePresenter().router,
                        CustomerServiceScreen.instance,
                        null,
                        4
                    )
                    R.id.aboutDrateroMenuItem -> NavigationRouter.navigateWithOptions(
                        fragment.requirePresenter().router,
                        DatabaseProvider.instance,
                        null,
                        4
                    )
                    R.id.referFriendMenuItem -> NavigationRouter.navigateWithOptions(
                        fragment.requirePresenter().router,
                        ReferFriendProvider.instance,
                        null,
                        4
                    )
                    R.id.languageMenuItem -> NavigationRouter.navigateWithOptions(
                        fragment.requirePresenter().router,
                        PreferencesProvider.instance,
                        null,
                        4
                    )
                    // Logout is not immediate: it runs only once the confirmation dialog reports
                    // back.
                    R.id.logoutMenuItem -> {
                        val dialog = ConfirmDialog.newInstance(
                            R.string.are_you_sure_you_want_to_log_out,
                            R.string.log_out
                        )
                        fragment.childFragmentManager.showDialogWithClassTag(dialog)
                        // The listener ignores the result bundle, so any result posted under
                        // CONFIRM_REQUEST counts as confirmation and triggers logout.
                        dialog.setFragmentResultListener("CONFIRM_REQUEST") { _, _ -> fragment.presenter.logout() }
                    }
                }
            }
            else -> {
                val dialog = target as ProductSizesDialog
                // Reports the size guide request with an empty bundle before closing
                dialog.setFragmentResult("VIEW_SIZE_GUIDE_REQUEST", Bundle())
                // Dismissing comes after setFragmentResult, so the result is already handed to the
                // fragment manager when the dialog closes.
                dialog.dismiss()
            }
        }
    }
}
