/*
 * A zero-argument function whose result depends on arity. Each arity casts target to a different
 * fragment type, so a mismatched pairing fails with ClassCastException. Arities 0 and 3 pass the
 * analytics field of a CategoryListFragment or MainFragment to a companion create. Arities 1 and 2
 * build list adapters for the conscious home page and for favourite products. Any other arity
 * switches a HomePageFragment's presenter to refreshing.
 */
package app.presentation.handlers

import app.di.providers.BindingFragment2
import app.dispatch2.SwitchedFunction1
import app.brands.ActionHandler
import app.brands.ActionLambda
import app.di.providers.ScreenActionProvider
import app.presentation.callbacks.DispatchFunction
import app.ui.catalog.ItemListAdapter
import app.search.SearchAnalyticsFactory
import com.dratero.shop.favourites.presentation.tab.product.FavouriteProductsFragment
import com.dratero.shop.home.presentation.HomePageFragment
import com.dratero.shop.home.presentation.conscious.ConsciousHomePageFragment
import com.dratero.shop.main.presentation.MainFragment
import com.dratero.shop.search.presentation.categories.CategoryListFragment
import app.flow.MainComponent
import diff.ChangedItemsCallback
import favourites.FavouriteProductAdapter

class ScreenInitializer(
    val target: BindingFragment2,
    val arity: Int
) : Function0<Any> {

    override fun invoke(): Any {
        return when (arity) {
            0 -> {
                SearchAnalyticsFactory.Companion.create(
                    (target as CategoryListFragment).analytics
                )
            }
            1 -> {
                val fragment = target as ConsciousHomePageFragment
                // The adapter's click handling is an ItemClickHandler over this fragment with 1.
                ItemListAdapter(
                    ChangedItemsCallback(null, null, 7),
                    ItemClickHandler(fragment, 1)
                )
            }
            2 -> {
                val fragment = target as FavouriteProductsFragment
                // Reading viewLifecycleOwner needs the fragment's view to exist, so this branch
                // must run only after the view is created.
                FavouriteProductAdapter(
                    fragment.viewLifecycleOwner,
                    SwitchedFunction1(fragment, 3),
                    DispatchFunction(fragment, 2),
                    ActionHandler(fragment, 3),
                    ActionLambda(fragment, 8),
                    ScreenActionProvider(fragment, 5)
                )
            }
            3 -> {
                MainComponent.Companion.create(
                    (target as MainFragment).analytics
                )
            }
            else -> {
                (target as HomePageFragment).presenter.setRefreshing(true)
                // Unit is returned because this branch only causes a side effect. Every arity
                // outside 0 to 3, negatives included, ends here.
                Unit
            }
        }
    }
}
