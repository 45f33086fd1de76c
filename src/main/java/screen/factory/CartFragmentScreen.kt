/*
 * Cart screen with flags 0 that is also marked as a Checkpoint.
 */
package screen.factory

import app.bridge.Checkpoint
import app.navigation7.BasePagingSource

class CartFragmentScreen(enabled: Boolean) :
    BasePagingSource(factory = CartFragmentFactory(enabled), flags = 0),
    Checkpoint
