/*
 * Handles a click in one of two ways, chosen by kind: it closes a dialog, or it opens the
 * selection screen that matches the current filter's type and then returns the filter to the
 * router.
 */
package app.auth2

import android.view.View
import app.navigation.args.BrandScreen
import app.navigation.args.ReplaceableScreen
import app.navigation.args.RouterScreen
import app.navigation.args.ServiceScreen
import a2.b_2
import com.facebook.internal.WebDialog
import t0.m_2
import com.dratero.shop.catalog.presentation.filters.CatalogFilter
import com.dratero.shop.catalog.presentation.filters.FilterByFragment

class ClickDispatcher(val target: View.OnCreateContextMenuListener, val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // kind 0 treats target as WebDialog and cancels it. Any other kind treats it as a
        // FilterByFragment, and a different type throws ClassCastException.
        when (this.kind) {
            0 -> (this.target as WebDialog).cancel()
            else -> {
                val presenter = (this.target as FilterByFragment).presenter
                val router = presenter.router
                // Each branch builds a fresh argument object for its screen and passes 0 as the
                // screen's second argument.
                when (presenter.filterType()) {
                    is CatalogFilter.Brand -> router.navigateTo(BrandScreen(androidx.datastore.preferences.protobuf.l_2(3), 0))
                    is CatalogFilter.Replaceable -> router.navigateTo(ReplaceableScreen(m_2(), 0))
                    is CatalogFilter.Routed -> router.navigateTo(RouterScreen(b_2(), 0))
                    is CatalogFilter.Service -> router.navigateTo(ServiceScreen(h2.l_2(), 0))
                }
                // Runs after navigation for every filter type, so the filter is delivered under
                // the key FILTERS_RESULT. Whatever receives it must listen for that exact key.
                router.sendResult(presenter.filter, "FILTERS_RESULT")
            }
        }
    }

}
