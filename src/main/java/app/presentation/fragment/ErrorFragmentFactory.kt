package app.presentation.fragment

import androidx.fragment.app.FragmentFactory as y_2
import app.navigation7.FragmentCreator
import com.dratero.shop.error.presentation.ErrorFragment

class ErrorFragmentFactory(
    val isServerError: Boolean
) : FragmentCreator<y_2, Any> {

    /**
     * Creates a fresh fragment per call, carrying the server-error flag.
     */
    override fun create(it: y_2): Any {
        val fragment = ErrorFragment()
        fragment.isServerError = isServerError
        return fragment
    }
}
