/*
 * Exposes one shared ProtoProvider that gives BasePagingSource a new PathBuilder as its fragment
 * factory and binding 0.
 */
package app.di.providers2

import app.paths.PathBuilder
import app.screens.BasePagingSource
import app.screens.FragmentFactory

class ProtoProvider(
    fragment: FragmentFactory,
    binding: Int
) : BasePagingSource(fragment, binding) {
    companion object {
        @JvmStatic
        val instance = ProtoProvider(PathBuilder(), 0)
    }
}
