/*
 * Hands a fragment factory and type index straight to BasePagingSource.
 */
package app.navigation

import app.navigation7.BasePagingSource
import app.navigation7.FragmentFactory

class IndexedFragmentFactory(
    factory: FragmentFactory,
    typeIndex: Int
) : BasePagingSource(factory, typeIndex)
