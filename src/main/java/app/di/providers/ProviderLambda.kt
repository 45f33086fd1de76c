/*
 * Packs several no-argument functions into one class, chosen by index, each casting owner to the
 * type it needs. Some entries build objects: a ScreenNavigator over the fragment's activity and
 * child fragment manager, an item adapter, a category DAO, a font for the timer view, or the cart
 * fragment's adapter callback. The others run actions and return Unit: index 5 exits the consent
 * screen's router, and any other index records an inbox click and opens the inbox. An owner of the
 * wrong type throws ClassCastException.
 */
package app.di.providers

import app.ui.catalog.ItemListAdapter
import androidx.fragment.app.Fragment
import callbacks.CallbackLambda
import com.dratero.shop.R
import com.dratero.shop.cart.presentation.cart.CartFragment
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.data.DrateroDatabase_Impl
import com.dratero.shop.core.presentation.widgets.SimpleTimerTextView
import com.dratero.shop.home.presentation.HomePageFragment
import com.dratero.shop.menu.presentation.language.MenuLanguageFragment
import com.dratero.shop.notifications.presentation.notificationsconsent.NotificationsConsentPresenter
import app.dao.CategoryDaoImpl
import extensions.getFontCompat
import app.navigation4.ScreenNavigator
import tracking.AnalyticsElement

/**
 * No-argument lambdas grouped under one class and selected by [index].
 */
class ProviderLambda(private val owner: Any?, private val index: Int) : () -> Any? {

    override fun invoke(): Any? =
        when (index) {
            0 -> {
                // requireActivity throws unless the fragment is attached, so this entry must run
                // after attach.
                val fragment: Fragment = owner as ContainerFragment
                ScreenNavigator(
                    fragment.requireActivity(),
                    R.id.container,
                    fragment.childFragmentManager,
                )
            }
            1 -> ItemListAdapter(CallbackLambda(owner as MenuLanguageFragment, 3))
            2 -> CategoryDaoImpl(owner as DrateroDatabase_Impl)
            3 -> getFontCompat((owner as SimpleTimerTextView).context, R.font.source_sans_pro_regular)
            4 -> (owner as CartFragment).AdapterCallback()
            // Action entries return Unit, since the function type needs a value.
            5 -> {
                (owner as NotificationsConsentPresenter).router.exit()
                Unit
            }
            else -> {
                val presenter = (owner as HomePageFragment).presenter
                // The click is recorded before navigation, so it is tracked even if opening the
                // inbox changes the screen.
                presenter.analytics.trackClick(AnalyticsElement.Inbox, AnalyticsScreen.Home)
                presenter.router.openInbox()
                Unit
            }
        }
}
