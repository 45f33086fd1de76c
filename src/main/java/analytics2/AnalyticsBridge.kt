package analytics2

import android.content.Context
import android.webkit.JavascriptInterface
import com.hightouch.analytics.Analytics
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsManager
import app.remoteconfig.JsonConverter
import app.util.MapConverter as JsonMapper
import app.util.MapConverter

/**
 * JavaScript interface that forwards identify, screen and track calls from a web page
 * to the app's analytics and flushes the Hightouch queue after each call.
 */
class AnalyticsBridge(
    val context: Context,
    val analytics: AnalyticsManager
) {

    /**
     * Called from page JavaScript, not on the main thread; a null or unparsable props string goes
     * straight to the parser.
     */
    @JavascriptInterface
    fun identify(props: String?) {
        val map = MapConverter.toLinkedHashMap(JsonConverter.parseMap(props))
        // Identify passes no event name, only the properties map.
        analytics.dispatch(null, map, true)
        // Flushes after each call so queued events are sent without waiting for a batch.
        Analytics.with(context).flush()
    }

    @JavascriptInterface
    fun screen(screenTitle: String?, props: String?) {
        // A screen call without a title is dropped rather than logged under no name.
        if (screenTitle == null) return
        val map = MapConverter.toLinkedHashMap(JsonConverter.parseMap(props))
        val params = analytics.withCommonParameters(map)
        // Screens go to every tracker directly with the common parameters added, not through
        // sendEvent.
        for (tracker in analytics.trackers) {
            tracker.logEvent(screenTitle, params)
        }
        Analytics.with(context).flush()
    }

    @JavascriptInterface
    fun track(event: String?, props: String?) {
        // An event without a name is dropped.
        if (event == null) return
        val map = JsonMapper.toLinkedHashMap(JsonConverter.parseMap(props))
        // Completed orders also report their total price under the total parameter.
        if (event == AnalyticsEvent.OrderCompleted.analyticsName) {
            // Copies totalPrice into the total parameter; if totalPrice is absent the total key is
            // set to null.
            map[TotalParam.TOTAL.analyticsName] = map["totalPrice"]
        }
        analytics.sendEvent(event, MapConverter.toLinkedHashMap(map))
        Analytics.with(context).flush()
    }
}
