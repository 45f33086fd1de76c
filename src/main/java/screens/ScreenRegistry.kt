/*
 * Paging source built from a fragment factory and a type, and also a Checkpoint.
 */
package screens

import app.navigation7.BasePagingSource
import app.navigation7.FragmentFactory
import app.bridge.Checkpoint

class ScreenRegistry(
    fragmentFactory: FragmentFactory,
    type: Int,
) : BasePagingSource(
    fragmentFactory,
    type,
), Checkpoint {

    companion object {
        /**
         * Shared instance with factory type 0 and type 0, so its factory creates
         * FavouritesFragment.
         */
        @JvmField
        val INSTANCE: ScreenRegistry = ScreenRegistry(
            ScreenFactory(0),
            0,
        )
    }
}
