package app.navigation.args

import app.bridge.Checkpoint
import screens.BasePagingSource
import screens.FragmentFactory

/**
 * Only adds the Checkpoint marker on top of BasePagingSource.
 */
class ReplaceableScreen(factory: FragmentFactory, key: Int) : BasePagingSource(factory, key), Checkpoint
