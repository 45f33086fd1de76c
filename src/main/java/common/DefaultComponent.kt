/*
 * Pairs BasePagingSource with Checkpoint and keeps one shared DEFAULT instance, created once from
 * a new AnalyticsEventFactory and quantity 0.
 */
package common

import app.bridge.Checkpoint
import events.AnalyticsEventFactory
import app.navigation7.BasePagingSource
import app.navigation7.FragmentFactory

class DefaultComponent(
    view: FragmentFactory,
    initialQuantity: Int
) : BasePagingSource(view, initialQuantity), Checkpoint {

    companion object {
        @JvmField
        val DEFAULT = DefaultComponent(AnalyticsEventFactory(), 0)
    }
}
