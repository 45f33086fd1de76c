package app.navigation.args

import app.bridge.Checkpoint
import screens.BasePagingSource
import screens.FragmentFactory

/**
 * Adds the Checkpoint marker to a plain paging source.
 */
class RouterScreen(
    factory: FragmentFactory,
    key: Int,
) : BasePagingSource(factory, key), Checkpoint
