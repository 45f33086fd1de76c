/*
 * Declares a paging source that is also a Checkpoint, with one shared instance built from
 * ScreenFactory(1) and index 0.
 */
package app.mvp

import app.bridge.Checkpoint
import app.screens.BasePagingSource
import app.screens.FragmentFactory
import app.search.ScreenFactory

class DefaultPresenter(
    fragmentFactory: FragmentFactory,
    index: Int
) : BasePagingSource(fragmentFactory, index), Checkpoint {

    companion object {
        @JvmField
        val INSTANCE: DefaultPresenter = DefaultPresenter(ScreenFactory(1), 0)
    }
}
