/*
 * Creates a new screen fragment chosen by type and ignores the Android fragment factory passed in.
 */
package screens

import androidx.fragment.app.FragmentFactory as AndroidFragmentFactory
import com.dratero.shop.auth.presentation.forgotpassword.ForgotPasswordFragment
import com.dratero.shop.favourites.presentation.FavouritesFragment
import app.navigation7.FragmentFactory

internal class ScreenFactory(
    val type: Int,
) : FragmentFactory {

    override fun create(argument: AndroidFragmentFactory): Any? {
        // Type 0 gives FavouritesFragment. Every other value, including negatives, gives
        // ForgotPasswordFragment.
        return when (type) {
            0 -> FavouritesFragment()
            else ->                 ForgotPasswordFragment()
        }
    }
}
