/*
 * Handles a successfully read install referrer: it sends the InstallAttribution event with the UTM
 * parameters and marks the first launch as done.
 */
package app.deeplink3

import app.shop.AppPreferences
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.core.utils.InstallReferrerManager
import io.reactivex.rxjava3.functions.Consumer

class ReferrerAttributionConsumer(deepLinkRouter: DeepLinkRouter) : Consumer<InstallReferrerManager.InstallReferrerData> {
    @JvmField
    val deepLinkRouter: DeepLinkRouter

    init {
        this.deepLinkRouter = deepLinkRouter
    }


    override fun accept(referrerData: InstallReferrerManager.InstallReferrerData) {
        val analyticsManager: AnalyticsManager = this.deepLinkRouter.analyticsManager
        val analyticsName: String = AnalyticsEvent.InstallAttribution.analyticsName
        val utmParameters = referrerData.utmParameters
        // Drop the "utm_" prefix from every parameter name
        val strippedParams = utmParameters.mapKeys { it.key.removePrefix("utm_") }
        analyticsManager.sendEvent(
            analyticsName, strippedParams
        )
        val preferences: AppPreferences = this.deepLinkRouter.appPreferences
        val sharedPreferences: android.content.SharedPreferences = preferences.preferences
        // With this false, executePostLaunchActions skips the referrer on later starts.
        sharedPreferences.edit().putBoolean("IS_FIRST_LAUNCH", false).apply()
    }
}
