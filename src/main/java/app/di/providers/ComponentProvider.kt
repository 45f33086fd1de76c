/*
 * Dispatches on kind to one of several unrelated actions, each first casting target to the type
 * that branch expects. A mismatched kind and target fails with ClassCastException. Some branches
 * return a value (app component, auth component, DAO, font), while others act and return Unit.
 */
package app.di.providers

import analytics2.CartType
import app.auth.AuthComponentImpl
import app.auth.AuthModule
import app.auth.AuthPresenters
import app.dao.FavouriteProductDaoImpl
import app.di.ComponentRegistry
import databinding.FragmentProductBinding as ProductBinding
import app.product.ProductFragment
import app.util.getFontCompat
import com.dratero.shop.R
import com.dratero.shop.auth.presentation.welcome.WelcomeFragment
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.infrastructure.AppInterface
import com.dratero.shop.core.model.data.DrateroDatabase_Impl
import com.dratero.shop.core.presentation.widgets.SimpleTimerTextView
import com.dratero.shop.search.presentation.categories.CategoryListFragment

class ComponentProvider(val target: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // Reads the app component from the application context of a BaseDialogFragment.
        0 -> { val s = (target as BaseDialogFragment)
            (s.context.applicationContext as AppInterface).getAppComponent()
        }
        1 -> { val s = (target as CategoryListFragment)

            // Records the top-bar cart tap on the category list, then opens the cart through the
            // orders component without the flag set.
            s.presenter.analytics
                .trackTopBarButtonSelected(CartType.Cart, AnalyticsScreen.CategoryList)
            (s.requireContext().applicationContext as AppInterface).getAppComponent().getOrders().openCart(false)
            Unit
        }
        2 -> { val s = (target as WelcomeFragment)
            val appComponent = s.appComponent
            // Reuses the cached auth component and builds and stores a new one only when the
            // holder is empty, so later calls get the same instance.
            AuthPresenters.AuthPresentersHolder.instance ?: AuthComponentImpl(
                AuthModule(), appComponent, ComponentRegistry.NavigationComponentHolder.getComponent()
            ).also { AuthPresenters.AuthPresentersHolder.instance = it }
        }
        3 -> { val p = (target as ProductFragment)
            // Only schedules the items refresh while the fragment is added; otherwise it just
            // returns Unit.
            if (p.isAdded) {
                val rv = (p.binding as ProductBinding).itemsRecyclerView
                p.scheduleItemsRefresh(rv)
            }
            Unit
        }
        4 -> { val db = (target as DrateroDatabase_Impl)
            FavouriteProductDaoImpl(db)
        }
        else -> { val view = target as SimpleTimerTextView
            view.getContext()
                .getFontCompat(R.font.source_sans_pro_semibold)
        }
    }
}
