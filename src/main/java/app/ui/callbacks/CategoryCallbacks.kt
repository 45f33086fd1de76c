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
import java.util.WeakHashMap
import t0.b0_2
import t0.m1_2
import t0.n0
import t0.v0_2

class CategoryCallbacks(val target: Any) : b0_2, Consumer<Any?>, ViewBinding, Function<Any?, Any?>, Notifiable {

    override fun accept(currentFilter: Any?) {
        val l = target as CategoryPresenter
        val r = currentFilter as ProductCatalogFilter
        l.currentFilter = r
        l.applyFilters()
        val filtersCount = l.filters().selectedCount()
        (l.viewState as CatalogView).showFiltersCount(filtersCount)
    }

    override fun getRoot(): View {
        return target as TextView
    }

    /**
     * Returns the insets it received unchanged, whether or not the app bar keeps them.
     */
    override fun b(v: View?, insets: m1_2?): m1_2? {
        val appBar = target as AppBarLayout
        val viewMap: WeakHashMap<View, v0_2> = n0.a
        // Insets are only kept when the app bar fits system windows
        val newInsets: m1_2? = if (appBar.fitsSystemWindows) insets else null
        // Layout is requested only when the stored insets change, avoiding repeated layout passes
        // on identical dispatches.
        if (appBar.q != newInsets) {
            appBar.q = newInsets
            // Drawing is skipped unless z is set and there is a positive top inset to draw into.
            appBar.setWillNotDraw(!(appBar.z != null && appBar.topInset > 0))
            appBar.requestLayout()
        }
        return insets
    }

    override fun apply(arg: Any?): Any? {
        val l = target as CartInteractor
        val r = arg as Cart
        return CartInteractor.refreshSummary(l, r)
    }

    /**
     * Builds a receiver for Play install status broadcasts, using the context held by the
     * presenter's target.
     */
    override fun createReceiver(): Any {
        val presenter = (target as PresenterConsumer).presenter as CompositeHandler
        return InstallStatusReceiver(LogTag("AppUpdateListenerRegistry"), IntentFilter("com.google.android.play.core.install.ACTION_INSTALL_STATUS"), presenter.target as Context)
    }
}
