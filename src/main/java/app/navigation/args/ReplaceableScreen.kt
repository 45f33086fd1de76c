/*
 * Screen from a fragment factory and key, also a Checkpoint.
 */
package app.navigation.args

import app.bridge.Checkpoint
import app.navigation7.BasePagingSource
import app.navigation7.FragmentFactory

class ReplaceableScreen(factory: FragmentFactory, key: Int) : BasePagingSource(factory, key), Checkpoint
