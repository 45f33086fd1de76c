/*
 * Exposes one shared ProtoWriterProvider that gives BasePagingSource a new i_2 as its fragment
 * factory, with binding 0.
 */
package app.di.providers2

import app.di.providers2.NotificationsSettingsFragmentFactory as i_2
import app.screens.BasePagingSource
import app.screens.FragmentFactory

class ProtoWriterProvider(
    fragment: FragmentFactory,
    binding: Int
) : BasePagingSource(fragment, binding) {
    companion object {
        @JvmStatic
        val instance = ProtoWriterProvider(i_2(), 0)
    }
}
