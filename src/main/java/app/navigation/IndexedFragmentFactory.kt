package app.navigation

import app.fragments.BasePagingSource
import app.fragments.FragmentFactory

/**
 * Adds no behaviour beyond passing factory and typeIndex to BasePagingSource.
 */
class IndexedFragmentFactory(
    factory: FragmentFactory,
    typeIndex: Int
) : BasePagingSource(factory, typeIndex)
