/*
 * Brand page screen that is also a Checkpoint; the secondary constructor wraps screen args in a
 * BrandFragmentFactory with key 0.
 */
package app.navigation.args

import app.bridge.Checkpoint
import app.navigation7.BasePagingSource
import app.navigation7.FragmentFactory

class BrandScreen(factory: FragmentFactory, key: Int) : BasePagingSource(factory, key), Checkpoint {

    constructor(screenArgs: ScreenArgs) : this(
        factory = BrandFragmentFactory(screenArgs),
        key = 0
    )
}
