package screen.factory

import app.bridge.Checkpoint
import navigation.BasePagingSource
import navigation.FragmentFactory

/**
 * Generic screen that also acts as a Checkpoint.
 */
class FragmentScreenWrapper(factory: FragmentFactory, flags: Int) :
    BasePagingSource(factory, flags),
    Checkpoint
