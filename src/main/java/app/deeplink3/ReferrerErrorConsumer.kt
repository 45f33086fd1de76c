/*
 * Logs a failed install referrer read or parse and still marks the first launch as done.
 */
package app.deeplink3

import app.log.AppLogger
import app.shop.AppPreferences
import io.reactivex.rxjava3.functions.Consumer

class ReferrerErrorConsumer(deepLinkRouter: DeepLinkRouter) : Consumer<Throwable> {
    @JvmField
    val deepLinkRouter: DeepLinkRouter

    init {
        this.deepLinkRouter = deepLinkRouter
    }


    override fun accept(throwable: Throwable) {
        AppLogger.e(throwable, "Failed to get install referrer data")
        val preferences: AppPreferences = this.deepLinkRouter.appPreferences
        val sharedPreferences: android.content.SharedPreferences = preferences.preferences
        // Written on failure too, so the referrer is not asked for again on later starts.
        sharedPreferences.edit().putBoolean("IS_FIRST_LAUNCH", false).apply()
    }
}
