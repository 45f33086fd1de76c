/*
 * Creates an ErrorFragment on demand, setting its server-error flag from the constructor value;
 * the FragmentFactory argument is ignored.
 */
package app.presentation.fragment

import androidx.fragment.app.FragmentFactory
import app.navigation7.FragmentCreator
import com.dratero.shop.error.presentation.ErrorFragment

class ErrorFragmentFactory(
    val isServerError: Boolean
) : FragmentCreator<FragmentFactory, Any> {

    override fun create(it: FragmentFactory): Any {
        val fragment = ErrorFragment()
        fragment.isServerError = isServerError
        return fragment
    }
}
