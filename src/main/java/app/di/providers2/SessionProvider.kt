/*
 * Exposes one shared SessionProvider that hands a new a_2 and binding 0 to the BasePagingSource
 * constructor.
 */
package app.di.providers2

import android.support.v4.media.session.a_2
import app.screens.BasePagingSource
import app.screens.FragmentFactory

class SessionProvider(
    fragment: FragmentFactory,
    binding: Int
) : BasePagingSource(fragment, binding) {
    companion object {
        @JvmStatic
        val instance = SessionProvider(a_2(), 0)
    }
}
