package app.menu

import android.os.Bundle
import android.view.View

import androidx.fragment.app.b0_2

import com.dratero.shop.R
import com.dratero.shop.catalog.presentation.product.checkout.CheckoutDialog
import com.dratero.shop.menu.presentation.MenuFragment

import app.di.providers2.DatabaseProvider
import app.screens.HomePageCategory
import app.di.providers2.PreferencesProvider
import app.rx.handlers.ProductSelectionHandler
import app.di.providers2.ReferFriendProvider

import app.ui.setOnConfirmListener

import app.dialogs.ConfirmDialog
import app.dialogs.ProductSizesDialog

import app.data.ClickLambda

import app.extensions.showDialog

import app.navigation4.NavigationRouter

import app.shop.ui.FilterItemView

/**
 * One listener class serves several screens; type picks the branch and fixes the runtime type
 * target must have, so a wrong pairing fails with ClassCastException on the first click.
 */
class ClickDispatcher(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val fragment = target as MenuFragment
                val viewId = view.id
                // View ids not listed here fall through and do nothing.
                when (viewId) {
                    R.id.myAccountMenuItem -> NavigationRouter.navigateWithOptions(
                        fragment.requirePresenter().router,
                        HomePageCategory,
                        null,
                        4
                    )
                    R.id.customerServiceMenuItem -> NavigationRouter.navigateWithOptions(
                        fragment.requirePresenter().router,
                        ProductSelectionHandler,
                        null,
                        4
                    )
                    R.id.aboutDrateroMenuItem -> NavigationRouter.navigateWithOptions(
                        fragment.requirePresenter().router,
                        DatabaseProvider.instance,
                        null,
                        4
                    )
                    // This branch only reads the navigator's class and navigates nowhere.
                    R.id.debugScreenMenuItem -> fragment.requirePresenter().debugNavigator.javaClass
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
                    R.id.logoutMenuItem -> {
                        // The dialog is shown first and its confirm listener attached after;
                        // logging out happens only when the user confirms.
                        val dialog = ConfirmDialog.Factory.newInstance(
                            ConfirmDialog.FACTORY,
                            R.string.are_you_sure_you_want_to_log_out,
                            R.string.log_out,
                            3
                        )
                        fragment.childFragmentManager.showDialog(dialog)
                        dialog.setOnConfirmListener(ClickLambda(fragment, 2))
                    }
                }
            }
            1 -> {
                val dialog = target as ProductSizesDialog
                // Reports the size guide request with an empty bundle before closing
                b0_2.g(Bundle(), dialog, "VIEW_SIZE_GUIDE_REQUEST")
                // Dismissed after the result is reported, so the request goes out even though the
                // dialog closes.
                dialog.dismiss()
            }
            2 -> {
                val dialog = target as CheckoutDialog
                dialog.getAnalytics().navigator.close()
            }
            else -> {
                val filter = target as FilterItemView
                // Only Switch items flip their selected state before the outer listener runs, so
                // that listener sees the new state.
                if (filter.mode === FilterItemView.FilterItemMode.Switch) {
                    filter.setSelected(!filter.isSelected)
                }
                // The outer listener is optional; without it the click only toggles the switch.
                filter.clickListener?.onClick(view)
            }
        }
    }
}
