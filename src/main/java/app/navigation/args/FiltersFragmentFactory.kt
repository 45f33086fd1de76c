/*
 * Builds a FiltersFragment from a catalog filter and two genders, and FiltersParams is only
 * another name for this factory.
 */
package app.navigation.args

import androidx.fragment.app.FragmentFactory as AndroidFragmentFactory
import com.dratero.shop.catalog.presentation.filters.CatalogFilter
import com.dratero.shop.catalog.presentation.filters.FiltersFragment
import com.dratero.shop.core.model.GenderType
import app.navigation7.FragmentFactory

class FiltersFragmentFactory(
    private val filtersType: CatalogFilter,
    private val gender: GenderType,
    private val secondGender: GenderType,
) : FragmentFactory {

    override fun create(loader: AndroidFragmentFactory) =
        FiltersFragment().apply {
            // The labeled this is needed because the fragment has a property of the same name.
            this.filtersType = this@FiltersFragmentFactory.filtersType
            this.genderType = this@FiltersFragmentFactory.gender
            // The second gender becomes the fragment's default shop type.
            this.defaultShopType = this@FiltersFragmentFactory.secondGender
        }
}

/** The filters of a catalog, as the filters screen is opened with them. */
typealias FiltersParams = FiltersFragmentFactory
