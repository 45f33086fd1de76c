/*
 * Bundles five callbacks around a single target, each casting it to the type its role needs. The
 * roles are a filter consumer for the category presenter, a view binding whose root is the target
 * text view, an insets listener for an app bar, a cart-summary refresh function, and a factory for
 * the receiver of in-app update install broadcasts. Calling a role whose type doesn't match the
 * target throws ClassCastException.
 */
package app.ui.callbacks

import android.content.Context
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import app.brandsearch.CompositeHandler
import app.brandsearch.InstallStatusReceiver
import app.brandsearch.PresenterConsumer
import app.catalog.CatalogView
import app.notifications.LogTag
import app.notifications.Notifiable
import app.product.details.ProductCatalogFilter
import androidx.viewbinding.ViewBinding
import cart.CartInteractor
import com.google.android.material.appbar.AppBarLayout
import com.dratero.shop.catalog.presentation.category.CategoryPresenter
import com.dratero.shop.core.model.local.Cart
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class CategoryCallbacks(val target: Any) : OnApplyWindowInsetsListener, Consumer<Any?>, ViewBinding, Function<Any?, Any?>, Notifiable {

    override fun accept(currentFilter: Any?) {
        val l = target as CategoryPresenter
        val r = currentFilter as ProductCatalogFilter
        // The filter is stored before applyFilters and the count is read afterwards, so both act
        // on the filter just received.
        l.filter = r
        l.applyFilters()
        val filtersCount = l.filter.activeFilterCount()
        (l.viewState as CatalogView).showSelectedFiltersCount(filtersCount)
    }

    override fun getRoot(): View {
        return target as TextView
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val appBar = target as AppBarLayout
        // The app bar keeps its insets and status bar foreground in private fields: its own
        // listener stores the insets when it fits system windows and requests layout on a change.
        ViewCompat.dispatchApplyWindowInsets(appBar, insets)
        // Returns the incoming insets rather than the dispatch result, so the caller sees them
        // unconsumed.
        return insets
    }

    override fun apply(arg: Any?): Any? {
        val l = target as CartInteractor
        val r = arg as Cart
        return l.refreshSummary(r)
    }

    override fun createReceiver(): Any {
        val presenter = (target as PresenterConsumer<*>).presenter as CompositeHandler
        // The context comes two casts deep: first the consumer's presenter, then that handler's
        // target.
        return InstallStatusReceiver(LogTag("AppUpdateListenerRegistry"), IntentFilter("com.google.android.play.core.install.ACTION_INSTALL_STATUS"), presenter.target as Context)
    }
}
