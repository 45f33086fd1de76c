/*
 * Exposes one shared PreferencesProvider, passing a new e_2 as the fragment factory and 0 as
 * binding to BasePagingSource.
 */
package app.di.providers2

import app.screens.MenuLanguageFragmentFactory as e_2
import app.screens.BasePagingSource
import app.screens.FragmentFactory

class PreferencesProvider(
    fragment: FragmentFactory,
    binding: Int
) : BasePagingSource(fragment, binding) {
    companion object {
        @JvmStatic
        val instance = PreferencesProvider(e_2(), 0)
    }
}
