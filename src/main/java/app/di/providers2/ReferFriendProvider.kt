/*
 * Exposes one shared ReferFriendProvider whose BasePagingSource is handed a new ReferFriendFactory
 * and binding 0.
 */
package app.di.providers2

import app.screens.BasePagingSource
import app.screens.FragmentFactory

class ReferFriendProvider(
    fragment: FragmentFactory,
    binding: Int
) : BasePagingSource(fragment, binding) {
    companion object {
        @JvmStatic
        val instance = ReferFriendProvider(ReferFriendFactory(), 0)
    }
}
