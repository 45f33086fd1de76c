/*
 * Tab container rooted at the feature component's screen. Expanding the app bar also scrolls the
 * resumed inner fragment of the displayed child back to its first item. If the view or a fragment
 * is missing, the method stops without error.
 */
package main.nav

import app.bridge.Checkpoint
import app.util.findAppBarLayout
import app.util.scrollToFirstItem
import app.view.isDisplayed

class NestedScrollTabFragment : BaseTabFragment() {

    override val screen: Checkpoint
        get() = component.featureComponent.rootScreen()

    override fun expandAppBar() {
        val view = view ?: return
        view.findAppBarLayout()?.setExpanded(true, true)
        val fragment = childFragmentManager.fragments
                .firstOrNull { it.isResumed && it.view.isDisplayed() }
        (fragment?.childFragmentManager?.fragments?.firstOrNull { it.isResumed }?.view)
                ?.scrollToFirstItem()
    }
}
