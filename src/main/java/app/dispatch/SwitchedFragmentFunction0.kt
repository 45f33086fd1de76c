/*
 * Runs one of four no-argument actions on a fragment, chosen by kind. Kind 0 builds the language
 * list adapter, whose delegates SwitchedDelegateFunction1 kind 0 adds. Kind 1 exits through the
 * account interactor, and kind 2 attaches the home adapter. Any other kind creates a MainComponent
 * from the tab fragment's analytics.
 */
package app.dispatch

import app.ui.catalog.ItemListAdapter
import app.di.providers.BaseFragment
import com.dratero.shop.auth.presentation.language.MenuLanguageFragment
import com.dratero.shop.home.presentation.HomePageFragment
import com.dratero.shop.menu.presentation.account.MenuMyAccountFragment
import app.flow.MainComponent
import main.nav.BaseTabFragment
import widgets.HomePageBinding

class SwitchedFragmentFunction0(val target: BaseFragment<*, *, *>, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
        0 -> {
            val fragment = target as MenuLanguageFragment
            return ItemListAdapter(SwitchedDelegateFunction1(fragment, 0))
        }

        1 -> {
            val fragment = target as MenuMyAccountFragment
            val presenter = fragment.presenter
            presenter.interactor.exit()
            return Unit
        }

        2 -> {
            val fragment = target as HomePageFragment
            val isAdded = fragment.isAdded
            // Does nothing while the fragment is not added to its activity.
            if (!isAdded) return Unit
            (fragment.getBinding() as HomePageBinding).recyclerView.adapter = fragment.getHomeAdapter()
            return Unit
        }

        else -> return MainComponent.Companion.create((target as BaseTabFragment<*>).getAnalytics())
        }
    }
}
