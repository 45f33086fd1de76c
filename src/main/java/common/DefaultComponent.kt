package common

import app.bridge.Checkpoint
import events.AnalyticsEventFactory
import paging.BasePagingSource
import paging.FragmentFactory

class DefaultComponent(
    view: FragmentFactory,
    initialQuantity: Int
) : BasePagingSource(view, initialQuantity), Checkpoint {

    companion object {
        /**
         * Shared default built with an empty AnalyticsEventFactory and quantity 0, reachable from
         * Java as a static field.
         */
        @JvmField
        val DEFAULT = DefaultComponent(AnalyticsEventFactory(), 0)
    }
}
