package app.navigation.args

import screens.BasePagingSource
import screens.FragmentFactory

/**
 * Only wraps a factory and key, with no Checkpoint marker.
 */
class DialogScreen(factory: FragmentFactory, key: Int) : BasePagingSource(factory, key)
