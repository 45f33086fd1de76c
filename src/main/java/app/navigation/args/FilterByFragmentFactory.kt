/*
 * Creates a new FilterByFragment on each call and fills its filter, filter-by type, gender and
 * default shop type state from the constructor values.
 */
package app.navigation.args

import androidx.fragment.app.FragmentFactory as AndroidFragmentFactory
import com.dratero.shop.catalog.presentation.filters.CatalogFilter
import com.dratero.shop.catalog.presentation.filters.FilterByFragment
import com.dratero.shop.core.model.GenderType
import app.product.details.FilterType
import app.navigation7.FragmentFactory

class FilterByFragmentFactory(
    private val filtersType: CatalogFilter,
    private val filterByType: FilterType,
    private val genderType: GenderType,
    private val defaultShopType: GenderType,
) : FragmentFactory {

    /**
     * The loader passed in is not used; the fragment is built directly.
     */
    override fun create(loader: AndroidFragmentFactory) =
        FilterByFragment().apply {
            filtersTypeState = filtersType
            filterByTypeState = filterByType
            genderTypeState = genderType
            defaultShopTypeState = defaultShopType
        }
}
