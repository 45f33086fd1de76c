/*
 * Produces a value chosen by trackerType from one object named position. Kind 0 gives the
 * analytics device id, and kind 1 logs navigation from the popular categories screen, then goes
 * back. Kinds 2 and 3 inflate a section header binding and a filter labels binding. Any other type
 * gives a value derived from a user's token.
 */
package analytics

import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.local.User
import com.dratero.shop.core.presentation.widgets.SectionHeader
import com.dratero.shop.core.presentation.widgets.filterlabels.FilterLabelsView
import com.dratero.shop.home.presentation.categories.AllPopularCategoriesFragment
import databinding.LayoutFilterLabelsBinding
import tracking.NavigationSource
import util.inflater

class ViewFactory(private val position: Any?, private val trackerType: Int) : () -> Any? {
    override fun invoke(): Any? =
        when (trackerType) {
            // Yields null when the device context has no id entry.
            0 -> (position as HighTouchAnalyticsTracker).analytics.analyticsContext.device()["id"]
            1 -> {
                val fragment = position as AllPopularCategoriesFragment
                val presenter = fragment.presenter
                // The navigation event is logged before back() runs, and this branch returns Unit.
                presenter.analyticsTracker.trackNavigation(NavigationSource.Inbox, AnalyticsScreen.AllPopularCategories)
                presenter.navigator.back()
                Unit
            }
            2 -> (position as SectionHeader).inflateBinding()
            3 -> {
                val group = position as FilterLabelsView
                // Passing true attaches the inflated layout to the group itself.
                LayoutFilterLabelsBinding.inflate(group.inflater(), group, true)
            }
            else -> (position as User).token?.let { token ->
                runCatching { p5.d_2(token) }
                    .onFailure { hp.a_2.a.d(it) }
                    .getOrNull()
            }
        }
}
