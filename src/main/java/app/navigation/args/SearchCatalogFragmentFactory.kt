package app.navigation.args

import androidx.fragment.app.FragmentFactory as y_2
import app.di.providers.FragmentArguments
import com.dratero.shop.catalog.presentation.search.SearchCatalogFragment
import app.navigation7.FragmentFactory

class SearchCatalogFragmentFactory(private val searchParams: SearchCatalogScreenArgs) : FragmentFactory {

    override fun create(loader: y_2) =
        SearchCatalogFragment().apply {
            FragmentArguments.set(this, SearchCatalogFragment::screenArgs, searchParams)
            // The query and gender are copied out separately as well as being set as the full
            // arguments.
            this.searchQuery = searchParams.searchQuery
            this.genderType = searchParams.shopType
        }
}
