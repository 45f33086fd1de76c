/*
 * On each consumed User, sends that user's profile to the HighTouch tracker as an ecommerce call
 * keyed by the user id. The profile includes the current language, locale tag and currency from
 * settings.
 */
package analytics

import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.functions.Consumer
import analytics2.EmailParam
import analytics2.GenderParam
import analytics2.PushNotificationEnabledParam
import analytics2.UserIdTypeParam

class UserPropertiesConsumer(
    private val analyticsManager: HighTouchAnalyticsTracker,
) : Consumer<User> {
    override fun accept(user: User) {
        val language = analyticsManager.settings.currentLanguage()
        val userId = user.id
        // Only a null id gives the user type; an empty string still counts as member.
        val userIdType = if (userId != null) "member" else "user"
        analyticsManager.logEcommerce(
            userId,
            mapOf<AnalyticsParam, Any?>(
                GenderParam to user.gender,
                EmailParam to user.email,
                AnalyticsParam.LanguageParam to language.code,
                UserIdTypeParam to userIdType,
                AnalyticsParam.SelectedLanguageParam to language.locale.toLanguageTag(),
                AnalyticsParam.SelectedCurrencyParam to language.currency.code,
                PushNotificationEnabledParam to user.isPushNotificationsEnabled
            ).map {
                // Parameter objects are replaced by their analyticsName strings. toMap on several
                // pairs returns a LinkedHashMap in insertion order, which the cast relies on.
                it.key.analyticsName to it.value
            }.toMap() as LinkedHashMap<String, Any?>,
        )
    }
}
