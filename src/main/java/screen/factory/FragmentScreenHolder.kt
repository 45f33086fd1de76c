package screen.factory

import navigation.BasePagingSource
import navigation.FragmentFactory

/**
 * Plain screen with no Checkpoint role.
 */
class FragmentScreenHolder(factory: FragmentFactory, flags: Int) :
    BasePagingSource(factory, flags)
