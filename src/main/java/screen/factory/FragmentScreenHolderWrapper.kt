package screen.factory

import navigation.BasePagingSource
import navigation.FragmentFactory

/**
 * Plain screen with no Checkpoint role.
 */
class FragmentScreenHolderWrapper(factory: FragmentFactory, flags: Int) :
    BasePagingSource(factory, flags)
