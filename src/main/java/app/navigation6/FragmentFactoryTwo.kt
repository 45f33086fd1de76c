package app.navigation6

import navigation.BasePagingSource
import navigation.FragmentFactory

/**
 * Shared single instance that opens CheckoutFragment, since its creator uses kind 0, at index 0.
 */
class FragmentFactoryTwo(factory: FragmentFactory, index: Int) : BasePagingSource(factory, index) {
    companion object {
        val instance = FragmentFactoryTwo(FragmentCreator(0), 0)
    }
}
