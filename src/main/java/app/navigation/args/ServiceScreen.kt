/*
 * Category screen that is also a Checkpoint; the secondary constructor wraps category args in a
 * CategoryFragmentFactory with key 0.
 */
package app.navigation.args

import app.bridge.Checkpoint
import app.catalog.CategoryFragmentFactory
import app.navigation7.BasePagingSource
import app.navigation7.FragmentFactory

class ServiceScreen(factory: FragmentFactory, key: Int) : BasePagingSource(factory, key), Checkpoint {

    constructor(screenArgs: CategoryScreenArgs) : this(
        factory = CategoryFragmentFactory(screenArgs),
        key = 0
    )
}
