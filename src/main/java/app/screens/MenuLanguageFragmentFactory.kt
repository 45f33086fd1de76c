package app.screens

import androidx.fragment.app.y_2
import com.dratero.shop.auth.presentation.language.MenuLanguageFragment
import w7.d_2

/**
 * Creates a new MenuLanguageFragment on every call, ignoring the loader.
 */
class MenuLanguageFragmentFactory : d_2 {
    override fun c(loader: y_2): Any {
        return MenuLanguageFragment()
    }
}
