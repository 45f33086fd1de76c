/*
 * Implements d_2 by returning a new MenuLanguageFragment on every create call, ignoring the
 * AndroidFragmentFactory argument.
 */
package app.screens

import androidx.fragment.app.FragmentFactory as AndroidFragmentFactory
import com.dratero.shop.auth.presentation.language.MenuLanguageFragment
import app.navigation7.FragmentFactory as d_2

class MenuLanguageFragmentFactory : d_2 {
    override fun create(loader: AndroidFragmentFactory): Any {
        return MenuLanguageFragment()
    }
}
