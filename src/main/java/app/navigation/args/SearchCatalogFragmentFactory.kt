/*
 * Builds a SearchCatalogFragment by storing the whole search args through FragmentArguments under
 * screenArgs, and copying their query and shop type into its fields.
 */
package app.navigation.args

import androidx.fragment.app.FragmentFactory as AndroidFragmentFactory
import app.di.providers.FragmentArguments
import com.dratero.shop.catalog.presentation.search.SearchCatalogFragment
import app.navigation7.FragmentFactory

class SearchCatalogFragmentFactory(private val searchParams: SearchCatalogScreenArgs) : FragmentFactory {

    override fun create(loader: AndroidFragmentFactory) =
        SearchCatalogFragment().apply {
            FragmentArguments.set(this, SearchCatalogFragment::screenArgs, searchParams)
            this.searchQuery = searchParams.searchQuery
            this.genderType = searchParams.shopType
        }
}
