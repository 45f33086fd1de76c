/*
 * Exposes one shared FutureCallbackProvider, built from a new b_2 and binding 0, which is both a
 * BasePagingSource and a Checkpoint.
 */
package app.di.providers2

import androidx.concurrent.futures.b_2
import app.bridge.Checkpoint
import app.screens.BasePagingSource
import app.screens.FragmentFactory

class FutureCallbackProvider(
    fragment: FragmentFactory,
    binding: Int
) : BasePagingSource(fragment, binding), Checkpoint {
    companion object {
        @JvmStatic
        val instance = FutureCallbackProvider(b_2(), 0)
    }
}
