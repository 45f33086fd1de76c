/*
 * Exposes one shared ProtoReaderProvider that gives BasePagingSource a new f_2 as its fragment
 * factory and binding 0.
 */
package app.di.providers2

import androidx.datastore.preferences.protobuf.f_2
import app.screens.BasePagingSource
import app.screens.FragmentFactory

class ProtoReaderProvider(
    fragment: FragmentFactory,
    binding: Int
) : BasePagingSource(fragment, binding) {
    companion object {
        @JvmStatic
        val instance = ProtoReaderProvider(f_2(), 0)
    }
}
