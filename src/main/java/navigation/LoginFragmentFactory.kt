/*
 * Implements FragmentFactory so that each create call returns a new LoginFragment and ignores the
 * AndroidFragmentFactory it is given.
 */
package navigation

import androidx.fragment.app.FragmentFactory as AndroidFragmentFactory
import app.navigation7.FragmentFactory
import com.dratero.shop.auth.presentation.login.LoginFragment

class LoginFragmentFactory : FragmentFactory {
    override fun create(it: AndroidFragmentFactory): Any {
        return LoginFragment()
    }
}
