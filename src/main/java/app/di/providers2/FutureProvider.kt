/*
 * Exposes one shared FutureProvider that hands a new a_2 and binding 0 to the BasePagingSource
 * constructor.
 */
package app.di.providers2

import androidx.concurrent.futures.a_2
import app.screens.BasePagingSource
import app.screens.FragmentFactory

class FutureProvider(
    fragment: FragmentFactory,
    binding: Int
) : BasePagingSource(fragment, binding) {
    companion object {
        @JvmStatic
        val instance = FutureProvider(a_2(), 0)
    }
}
