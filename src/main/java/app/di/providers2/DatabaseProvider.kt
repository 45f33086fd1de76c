/*
 * Exposes one shared DatabaseProvider that passes a new VersionInfoProvider and binding 0 to the
 * BasePagingSource constructor.
 */
package app.di.providers2

import app.data.VersionInfoProvider
import app.screens.BasePagingSource
import app.screens.FragmentFactory

class DatabaseProvider(
    fragment: FragmentFactory,
    binding: Int
) : BasePagingSource(fragment, binding) {
    companion object {
        @JvmStatic
        val instance = DatabaseProvider(VersionInfoProvider(), 0)
    }
}
