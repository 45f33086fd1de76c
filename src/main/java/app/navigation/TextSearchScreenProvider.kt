/*
 * Binds a fragment factory and type index to BasePagingSource as a Checkpoint; DEFAULT's
 * SearchScreenFactory(0) produces the text search fragment.
 */
package app.navigation

import app.bridge.Checkpoint
import app.navigation7.BasePagingSource
import app.navigation7.FragmentFactory

class TextSearchScreenProvider(
    fragmentLoader: FragmentFactory,
    typeIndex: Int
) : BasePagingSource(fragmentLoader, typeIndex),
    Checkpoint {

    companion object {
        val DEFAULT = TextSearchScreenProvider(
            SearchScreenFactory(0),
            0
        )
    }
}
