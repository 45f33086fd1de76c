/*
 * Exposes one shared ProtoListProvider whose BasePagingSource receives an l_2 built with argument
 * 2, and binding 0.
 */
package app.di.providers2

import app.di.providers2.ProfileFragmentFactory as l_2
import app.screens.BasePagingSource
import app.screens.FragmentFactory

class ProtoListProvider(
    fragment: FragmentFactory,
    binding: Int
) : BasePagingSource(fragment, binding) {
    companion object {
        @JvmStatic
        val instance = ProtoListProvider(l_2(2), 0)
    }
}
