package navigation

import androidx.fragment.app.FragmentFactory as y_2
import app.navigation7.FragmentFactory
import com.dratero.shop.auth.presentation.login.LoginFragment

class LoginFragmentFactory : FragmentFactory {
    /**
     * The argument is ignored; each call returns a new LoginFragment.
     */
    override fun create(it: y_2): Any {
        return LoginFragment()
    }
}
