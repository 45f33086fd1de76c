/*
 * Turns the current user lookup into a Completable that applies a push notification setting.
 * Enabling calls EventTracker.enable, and disabling sends an asynchronous DISABLE registration
 * request, but only while the tracker is registered. For an in-app toggle, either direction also
 * tracks the matching analytics event and a track for the user's memberId with empty params. All
 * of this runs in doOnSuccess, so nothing happens until the Completable is subscribed and the user
 * lookup succeeds, and ignoreElement then drops the user.
 */
package notifications

import app.foreground.EventTracker
import com.iterable.iterableapi.IterablePushRegistrationData as PushRequest
import com.iterable.iterableapi.IterablePushRegistrationTask as PushRequestTask
import app.repository.AccountRepository
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Consumer

public class PushNotificationManager(
    public val userStore: AccountRepository,
    public val analytics: AnalyticsManager
) {
    /**
     * Applies the push notification setting for the current user.
     * An in-app toggle is also tracked in analytics.
     */
    public fun setPushNotificationsEnabled(
        pushNotificationsEnabled: Boolean,
        isInAppToggle: Boolean
    ): Completable = userStore.currentUser.doOnSuccess(
        Consumer<User> { user ->
            if (pushNotificationsEnabled) {
                EventTracker.enable()
                if (isInAppToggle) {
                    analytics.trackEvent(AnalyticsEvent.PushNotificationsEnabled)
                    analytics.trackWithParams(user.memberId, emptyMap())
                }
            } else {
                // A registered tracker gets a DISABLE request.
                if (EventTracker.isRegistered()) {
                    AsyncTaskInstrumentation.execute(
                        PushRequestTask(),
                        PushRequest(
                            EventTracker.appKey,
                            EventTracker.deviceId,
                            EventTracker.pushToken,
                            EventTracker.config.packageName ?: EventTracker.context.packageName,
                            PushRequest.Action.DISABLE
                        )
                    )
                }
                if (isInAppToggle) {
                    analytics.trackEvent(AnalyticsEvent.PushNotificationsDisabled)
                    analytics.trackWithParams(user.memberId, emptyMap())
                }
            }
        }
    ).ignoreElement()
}
