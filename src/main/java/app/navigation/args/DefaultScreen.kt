package app.navigation.args

import screens.BasePagingSource
import screens.FragmentFactory

/**
 * Wraps the factory and key without adding anything of its own.
 */
class DefaultScreen :
    BasePagingSource
{
    constructor(factory: FragmentFactory, key: Int) : super(factory, key)
}
