/*
 * Implements d_2 by returning a new SignUpFragment on every create call, ignoring the
 * AndroidFragmentFactory argument.
 */
package app.screens

import androidx.fragment.app.FragmentFactory as AndroidFragmentFactory
import com.dratero.shop.auth.presentation.signup.SignUpFragment
import app.navigation7.FragmentFactory as d_2

class SignUpFragmentFactory : d_2 {
    override fun create(loader: AndroidFragmentFactory): Any {
        return SignUpFragment()
    }
}
