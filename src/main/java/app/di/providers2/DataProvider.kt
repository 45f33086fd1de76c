/*
 * Exposes one shared DataProvider, built on a new SearchScreenFactory(1) with binding 0 and passed
 * to BasePagingSource.
 */
package app.di.providers2

import app.navigation.SearchScreenFactory
import app.screens.BasePagingSource
import app.screens.FragmentFactory

class DataProvider(
    fragment: FragmentFactory,
    binding: Int
) : BasePagingSource(fragment, binding) {
    companion object {
        @JvmStatic
        val instance = DataProvider(SearchScreenFactory(1), 0)
    }
}
