/*
 * Error handler for loading welcome popup data: it logs the failure wrapped with its cause, then
 * clears the stored popup data.
 */
package app.shop

import app.log.AppLogger
import io.reactivex.rxjava3.functions.Consumer
import app.shop.SearchResultHandler as WelcomePromoRepository

class WelcomePopupErrorConsumer(
    val repository: WelcomePromoRepository
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        AppLogger.d(
            IllegalStateException(
                "localDataSource.getWelcomePromoData() executed but data is not present",
                error
            )
        )
        val editor = (repository.target as AppPreferences).preferences.edit()
        // Putting null under the key removes the entry, and apply writes the change
        // asynchronously.
        editor.putString("WELCOME_POPUP_DATA", null)
        editor.apply()
    }
}
