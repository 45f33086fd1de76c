/*
 * Scroll callback for the banner carousel: once scrolling settles to idle, it collects the
 * messages at least 30% on screen and passes them to the tracker's trackBanner.
 */
package app.banner

import androidx.recyclerview.widget.RecyclerView
import app.banner.EmbeddedImpressionTracker as ActionDispatcher

/**
 * Reports the visible banners once the carousel stops scrolling
 */
class ActionHandler constructor(private val tracker: ActionDispatcher) : (RecyclerView, Int) -> Unit {

    override fun invoke(recyclerView: RecyclerView, state: Int) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            tracker.track(recyclerView)
        }
    }

    private fun ActionDispatcher.track(recyclerView: RecyclerView) {
        trackBanner(VisibleNotificationsCallable(recyclerView).call(), null, null)
    }
}
