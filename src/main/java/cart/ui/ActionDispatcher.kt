/*
 * A function object that branches on an integer dispatch code and runs one of four unrelated
 * callbacks, casting the captured target and the incoming argument to the types that branch
 * expects. Code 0 sends a list to the cart presenter's view as warnings, 1 fetches brand data
 * through the favourite-brands presenter, 2 appends facet groups to a filter builder, and any
 * other code registers a recycler view state saver with the home page fragment. If the code,
 * target and argument types do not match, invoke fails with a ClassCastException.
 */
package cart.ui

import androidx.recyclerview.widget.RecyclerView
import com.dratero.shop.cart.presentation.cart.CartPresenter
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.favourites.presentation.tab.brand.FavouriteBrandsFragment
import com.dratero.shop.home.presentation.HomePageFragment
import filters.AttributeFiltersBuilder
import filters.FilterGroupsBuilder
import filters.model.GroupedFilters
import io.reactivex.rxjava3.core.Single

internal class ActionDispatcher(
    private val dispatchTarget: Any,
    private val dispatchType: Int
) : (Any?) -> Unit {
    override fun invoke(argument: Any?) {
        when (dispatchType) {
            0 -> (dispatchTarget as CartPresenter).viewState.showWarnings(argument as List<*>)
            1 -> {
                val fragment = dispatchTarget as FavouriteBrandsFragment
                val it = argument as BrandData
                val presenter = fragment.presenter
                // The fetch result goes through the presenter's wrap and then its bind; the two
                // nulls are passed to fetch unchanged.
                presenter.bind(presenter.wrap(presenter.brandsLoader.fetch(it, null, null)))
            }

            2 -> {
                val genderType = dispatchTarget as GenderType
                // The groups list of the builder passed in is changed in place, so the caller sees
                // the added groups; nothing is returned.
                val groups = (argument as FilterGroupsBuilder).groups

                val deletedFilters = AttributeFiltersBuilder(null)
                deletedFilters.facet("is_deleted", false)
                val deletedGroup = GroupedFilters.And.Facets(deletedFilters.filters)
                // A group is added only when it is non-empty, and the groups are added in this
                // order: deleted flag, then gender, then sale type.
                if (!deletedGroup.isEmpty()) {
                    groups.add(deletedGroup)
                }

                val genderFilters = AttributeFiltersBuilder(null)
                genderFilters.facet("genders", genderType.code)
                val genderGroup = GroupedFilters.And.Facets(genderFilters.filters)
                if (!genderGroup.isEmpty()) {
                    groups.add(genderGroup)
                }

                val saleTypeFilters = AttributeFiltersBuilder(null)
                saleTypeFilters.facet("brand_sale_type", "-FLASH_SALE")
                val saleTypeGroup = GroupedFilters.And.Facets(saleTypeFilters.filters)
                if (!saleTypeGroup.isEmpty()) {
                    groups.add(saleTypeGroup)
                }
            }

            else -> {
                // This branch catches every code other than 0, 1 and 2, including negative values.
                val fragment = dispatchTarget as HomePageFragment
                val recyclerView = argument as RecyclerView
                // fromCallable delays reading the recycler view's state until the Single is
                // subscribed to, not when it is registered.
                val single = Single.fromCallable(HomePageFragment.RecyclerViewStateCallable(recyclerView))
                fragment.registerStateSaver(single)
            }
        }
    }
}
