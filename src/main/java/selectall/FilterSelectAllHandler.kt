package selectall

import app.filters.NameComparator
import app.home2.FilterBrandData
import com.dratero.shop.catalog.presentation.filters.FilterByFragment

/**
 * The "my favourite brands" row of the brand filter: checked, the favourite brands join the
 * applied ones (sorted by name, duplicates once); unchecked, only the applied brands that are not
 * favourites stay.
 */
class FilterSelectAllHandler(val fragment: FilterByFragment) : (Boolean) -> Unit {
    override fun invoke(selectAll: Boolean) {
        val presenter = fragment.presenter
        val brands = presenter.filter.brands ?: emptyList()
        val itemsToShow = if (selectAll) {
            val available = presenter.filter.defaultConfig.availableFilters?.brands ?: emptyList<FilterBrandData>()
            (brands + available.sortedWith(NameComparator<FilterBrandData>()).filter { it.inFavourites }).distinct()
        } else {
            brands.filter { !it.inFavourites }
        }
        presenter.showItems(itemsToShow, true)
    }
}
