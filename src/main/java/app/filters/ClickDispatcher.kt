/*
 * Routes a view click to one of two actions, chosen by the integer kind given at construction.
 * Kind 0 opens a filter-by screen built from a filters fragment's presenter state. Any other kind
 * passes a navigation item to a target action. Target and payload are stored untyped and cast on
 * each click, so they must match the kind or the click throws ClassCastException.
 */
package app.filters

import app.ui.callbacks2.TargetAction
import app.aboutus.NavigationTarget
import app.navigation.args.FilterByFragmentFactory
import app.navigation.args.TabScreen
import app.navigation4.NavigationRouter
import app.product.details.FilterType
import com.dratero.shop.catalog.presentation.filters.FiltersFragment
import com.dratero.shop.catalog.presentation.filters.FiltersPresenter

class ClickDispatcher(
    private val kind: Int,
    private val target: Any,
    private val payload: Any?,
) : android.view.View.OnClickListener {
    /**
     * The clicked view is ignored; the result depends only on kind, target and payload.
     */
    override fun onClick(view: android.view.View?) = when (kind) {
        0 -> {
            val fragment = target as FiltersFragment
            val currentFilterType = payload as FilterType
            val presenter: FiltersPresenter = fragment.presenter
            val router = presenter.filterRepository

            // The factory takes the presenter's filter type, gender and default shop type plus the
            // tapped filter type. It is wrapped in a TabScreen with second argument 0 and handed
            // to NavigationRouter with the presenter's filterRepository.
            NavigationRouter.navigateTo(
                router,
                TabScreen(
                    FilterByFragmentFactory(
                        presenter.filtersType,
                        currentFilterType,
                        presenter.genderType,
                        presenter.defaultShopType
                    ),
                    0
                )
            )


            Unit
        }
        else -> {
            val action = target as TargetAction
            val item = payload as NavigationTarget

            action.action(item)

            Unit
        }
    }
}
