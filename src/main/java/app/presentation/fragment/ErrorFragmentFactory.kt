package app.presentation.fragment

import androidx.fragment.app.y_2
import com.dratero.shop.error.presentation.ErrorFragment
import w7.d_2

class ErrorFragmentFactory(
    val isServerError: Boolean
) : d_2 {

    /**
     * Creates a fresh fragment per call, carrying the server-error flag.
     */
    override fun c(it: y_2): Any {
        val fragment = ErrorFragment()
        fragment.isServerError = isServerError
        return fragment
    }
}
