/*
 * Binds a BasePagingSource to a factory and an index. The shared instance uses FragmentCreator(0),
 * which builds a CheckoutFragment, at index 0.
 */
package app.navigation6

import app.navigation7.BasePagingSource
import app.navigation7.FragmentFactory

class FragmentFactoryTwo(factory: FragmentFactory, index: Int) : BasePagingSource(factory, index) {
    companion object {
        val instance = FragmentFactoryTwo(FragmentCreator(0), 0)
    }
}
