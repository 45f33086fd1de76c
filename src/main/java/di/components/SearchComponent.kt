/*
 * Defines a BasePagingSource that is also a Checkpoint, with one shared instance built from a
 * SearchFragmentFactory and 0. It adds no members of its own.
 */
package di.components

import fragments.SearchFragmentFactory

import app.bridge.Checkpoint

import app.navigation7.BasePagingSource
import app.navigation7.FragmentFactory

class SearchComponent(
    fragmentFactory: FragmentFactory, conversion: Int
) : BasePagingSource(fragmentFactory, conversion), Checkpoint {

    companion object {
        val instance: SearchComponent = SearchComponent(SearchFragmentFactory(), 0)
    }
}
