package app.navigation.args

import app.bridge.Checkpoint
import screens.BasePagingSource
import screens.FragmentFactory

class BrandScreen(factory: FragmentFactory, key: Int) : BasePagingSource(factory, key), Checkpoint {

    /**
     * Always uses key 0 with a brand factory built from the arguments.
     */
    constructor(screenArgs: ScreenArgs) : this(
        factory = BrandFragmentFactory(screenArgs),
        key = 0
    )
}
