/*
 * Supplies a value chosen by kind from one dependency object, cast to whatever that kind needs.
 * Depending on kind, it gives a consent category string from preferences or refreshes a text
 * search fragment's list. It can also build screen args or a size list adapter. Any kind above 3
 * yields notifications consent args.
 */
package analytics

import app.ui.catalog.ItemListAdapter
import args.ScreenArgs
import com.dratero.shop.notifications.presentation.notificationsconsent.NotificationsConsentFragment
import com.dratero.shop.search.presentation.textsearch.TextSearchFragment
import consent.NotificationsConsentArgs
import app.diff2.ItemDiffCallback
import app.rx.handlers.FragmentInvoker
import app.shop.AppPreferences
import screens.ScreenFragment
import app.catalog.sizes.ProductSizesFragment
import app.catalog.sizes.SizeDiffCallback

class SwitchSupplier(
    private val dependencies: Any?,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val preferences = (dependencies as AppPreferences).preferences
                // Three states: an absent key gives null and no category string, while a stored
                // false still yields the analytics and personalisation categories.
                val hasConsent = if (preferences.contains("TRACKING_CONSENT_MARKETING")) {
                    preferences.getBoolean("TRACKING_CONSENT_MARKETING", false)
                } else {
                    null
                }
                when (hasConsent) {
                    null -> null
                    true -> "analytics||marketing||personalisation"
                    else -> "analytics||personalisation"
                }
            }
            1 -> {
                val fragment = dependencies as TextSearchFragment
                // The binding is touched only while the fragment is added; either way the result
                // is Unit.
                if (fragment.isAdded) {
                    val recyclerView = fragment.binding.recyclerView
                    fragment.updateRecyclerView(recyclerView)
                }
                Unit
            }
            2 -> ScreenArgs.from((dependencies as ScreenFragment).requireArgs())
            3 -> {
                val fragment = dependencies as ProductSizesFragment
                // Wraps SizeDiffCallback in ItemDiffCallback for the adapter's diffing.
                ItemListAdapter(ItemDiffCallback(SizeDiffCallback()), FragmentInvoker(fragment, 3))
            }
            else -> NotificationsConsentArgs.from((dependencies as NotificationsConsentFragment).requireBundle())
        }
    }
}
