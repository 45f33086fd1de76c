package appreview

import android.content.Context
import app.shop.AppPreferences
import com.dratero.shop.core.analytics.AnalyticsManager

class AppReviewManager(
    val context: Context,
    val appData: AppPreferences,
    val analyticsHelper: AnalyticsManager
) {

    /**
     * Mutable counter with no synchronisation; access it from a single thread.
     */
    var requestCount = 0

}
