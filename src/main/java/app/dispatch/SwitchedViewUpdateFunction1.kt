/*
 * Runs one of five single-argument actions chosen by kind. Kind 0 shows a language list, and kind
 * 1 shows a toast with the given text. Kind 2 returns the city of a PostCodeDetails, and kind 3
 * returns to the main screen when p1 is true. Any other kind handles a click on a home page action
 * block.
 */
package app.dispatch

import app.di.providers.ResultView
import app.di.providers.ScreenLifecycle
import com.dratero.shop.R
import com.dratero.shop.auth.presentation.language.MenuLanguagePresenter
import com.dratero.shop.core.model.remote.PostCodeDetails
import com.dratero.shop.core.presentation.BasePresenter
import com.dratero.shop.home.presentation.HomePageFragment
import com.dratero.shop.main.presentation.MainFragment
import com.dratero.shop.presentation.AppActivity
import app.remoteconfig.PromotionTrackingMapper
import app.home2.HomePageActionBlockItem
import app.listing.ListItem
import main.MainScreen
import model.MenuLanguageItem

class SwitchedViewUpdateFunction1(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
        0 -> {
            val presenter = target as MenuLanguagePresenter
            val list = p1 as List<MenuLanguageItem>
            (presenter.getViewState() as MenuLanguageView).showLanguages(list)
            return Unit
        }

        1 -> {
            val presenter = target as BasePresenter<*>
            val text = p1 as String
            (presenter.getViewState() as ResultView).showToast(text)
            return Unit
        }

        2 -> {
            val details = target as PostCodeDetails
            return details.city
        }

        3 -> {
            val activity = target as AppActivity
            val visible = p1 as Boolean
            // False does nothing, and true navigates only when the fragment in the container is
            // not a MainFragment.
            if (visible) {
                val currentFragment = activity.getSupportFragmentManager().findFragmentById(R.id.container)
                // as? yields null for a fragment that is not a ScreenLifecycle, and null is not a
                // MainFragment, so such a fragment also counts as not main.
                val condition = (currentFragment as? ScreenLifecycle) is MainFragment
                if (!condition) {
                    val globalRouter = activity.globalRouter
                    globalRouter.backTo(MainScreen)
                    val supportFragmentManager = activity.getSupportFragmentManager()
                    supportFragmentManager.x(true)
                    supportFragmentManager.C()
                }
            }
            return Unit
        }

        else -> {
            val fragment = target as HomePageFragment
            val item = p1 as HomePageActionBlockItem
            val presenter = fragment.getPresenter()
            // The action URL is handled first; then the click is tracked with the item and its
            // position wrapped in a ListItem.
            presenter.onActionClicked(item.action.url)
            val listItem = ListItem(item, item.position)
            presenter.promotionTracker.trackClick(PromotionTrackingMapper.toPromotionTracking(listItem))
            return Unit
        }
        }
    }
}
