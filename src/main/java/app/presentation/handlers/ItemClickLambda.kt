/*
 * Another function object that branches on kind. Kind 0 handles a tapped search entry: it sends
 * one analytics event describing the entry, then navigates according to whether the entry is a
 * link or a category. Kind 1 returns an address first name. Kind 2 reacts to a popup state given
 * to the main presenter. Every other kind shows the argument as a toast on the checkout fragment.
 * Target and argument are cast per branch, so a mismatched kind and target throws a
 * ClassCastException.
 */
package app.presentation.handlers

import analytics2.ColorParam
import analytics2.ItemParam
import analytics2.TitleParam
import android.net.Uri
import android.webkit.URLUtil
import app.checkout.payment.CheckoutFragment
import app.remoteconfig.PopupState
import app.remoteconfig.UiHelper
import app.dispatch3.ProductGroup
import app.log.AppLogger
import app.main.navigation.MainView
import app.main.navigation.PresenterAction
import app.navigation.CategoryListScreenArgs
import app.navigation.GoogleSignInIntentSource
import app.navigation.IndexedFragmentFactory
import app.util.formatColorInt
import app.util.MapConverter.toLinkedHashMap
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.exceptions.UnhandledNavigationLinkException
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.main.presentation.MainPresenter
import com.dratero.shop.search.presentation.categories.SearchFragment

/**
 * Function object shared by several callbacks; [kind] selects which one runs on [target].
 */
class ItemClickLambda(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        val target = this.target
        return when (kind) {
            0 -> {
                val fragment = target as SearchFragment
                val searchItem = arg as SearchItem
                val presenter = fragment.presenter
                val analytics = presenter.analytics
                val analyticsEvent = AnalyticsEvent.MenuItemSelected
                // The top-level parameters are shop type, screen, position and a nested item map.
                // A field that does not fit the item stays null: a category entry sends a null URL
                // and its slug, while a link entry does the reverse.
                val pair = Pair(AnalyticsParam.ShopTypeParam, presenter.selectedGenderType?.code)
                val pair2 = Pair(AnalyticsParam.ScreenParam, AnalyticsScreen.Search)
                // Positions are reported one-based
                val pair3 = Pair(AnalyticsParam.PositionParam, searchItem.position?.let { it + 1 })
                // Title and color come from the overridable display methods, so a subclass can
                // report values other than its stored fields.
                val pair4 = Pair(TitleParam.analyticsName, searchItem.displayTitle())
                val pair5 = Pair(ColorParam.analyticsName, searchItem.displayColor()?.let { formatColorInt(it) })
                val linkItem = searchItem as? LinkItem
                val pair6 = Pair(AnalyticsParam.UrlParam.analyticsName, linkItem?.link)
                val categoryItem = searchItem as? CategoryItem
                val pair7 = Pair(AnalyticsParam.CategorySlugParam.analyticsName, categoryItem?.categorySlug)
                val itemParams = toLinkedHashMap(mapOf(pair4, pair5, pair6, pair7))
                analytics.trackEventWithParams(analyticsEvent, mapOf(pair, pair2, pair3, Pair(ItemParam, itemParams)))
                val searchPresenter = fragment.presenter
                // The link is first offered to itemsSource. Only if that returns false is it
                // logged as unhandled, and then it is opened outside the app only when it is an
                // http or https URL. Any other unhandled scheme is just logged.
                if (searchItem is LinkItem) {
                    val routerUrl = searchItem.link
                    val title = searchItem.title
                    if (!searchPresenter.itemsSource.handle(Uri.parse(routerUrl), false, title)) {
                        AppLogger.d(UnhandledNavigationLinkException("Unhandled navigation link url=$routerUrl"))
                        if (URLUtil.isNetworkUrl(routerUrl)) {
                            UiHelper.openUrl(searchPresenter.context, routerUrl) { AppLogger.d(it) }
                        }
                    }
                } else if (searchItem is CategoryItem) {
                    val categorySlug = searchItem.categorySlug
                    val title2 = searchItem.title
                    val router = searchPresenter.analyticsSource
                    val selectedGender = requireNotNull(searchPresenter.selectedGenderType)
                    val args = CategoryListScreenArgs(selectedGender, categorySlug, title2, ProductGroup.DefaultGroup)
                    router.navigateTo(IndexedFragmentFactory(GoogleSignInIntentSource(args), 0))
                }
                // Entries that are neither links nor categories are only tracked.
                Unit
            }
            1 -> {
                // Returns the first name, or null when no address is set.
                val address = target as Cart.CartAddress?
                address?.firstName
            }
            2 -> {
                val mainPresenter = target as MainPresenter
                val popupState = arg as PopupState
                // An in-app message shows a dialog whose action runs PresenterAction for this
                // presenter and state. NoPopup only sets isFirstPopup, and any other state is
                // ignored here.
                when (popupState) {
                    is PopupState.InAppMessage ->
                        (mainPresenter.viewState as MainView).showDialog(
                            popupState.inAppMessage,
                            { PresenterAction(mainPresenter, popupState).invoke() }
                        )
                    // The home tab shows the opt-in sheet for it, which takes it off the queue; the
                    // pop-ups behind it may show then.
                    is PopupState.NoPopup -> mainPresenter.isFirstPopup = true
                }
                Unit
            }
            else -> {
                val view = target as CheckoutFragment
                val message = arg as String
                view.showToast(message)
                Unit
            }
        }
    }
}
