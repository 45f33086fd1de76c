package analytics

import android.content.Context
import app.shop.AppPreferences
import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.functions.Consumer

/** The app's preferences, where the consent choices are kept. */
internal fun mapPrefs(context: Context): AppPreferences = AppPreferences(context)

/** Identifies the refreshed user to Hightouch again, so that it gets the user's member id. */
class RefreshedUserHandler(private val tracker: HighTouchAnalyticsTracker) : Consumer<User> {
    override fun accept(user: User) {
        tracker.logEcommerce(user.memberId ?: user.id, LinkedHashMap())
    }
}
