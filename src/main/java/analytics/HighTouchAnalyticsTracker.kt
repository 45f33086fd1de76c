/*
 * Builds one event analytics client and forwards screen, track and identify calls from the app's
 * AnalyticsTracker interface to it. The client starts with built-in project settings for a
 * Firebase integration, records app lifecycle events and passes events through a ConsentMiddleware
 * that gets this tracker. It is also registered as the library-wide singleton. After setup, a
 * background chain fetches the Firebase app instance id into appInstanceId, which logEcommerce
 * later attaches to identify traits. The same chain then refreshes the current user's memberId and
 * passes the result to RefreshedUserHandler.
 */
package analytics

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.hightouch.analytics.Analytics
import com.hightouch.analytics.Properties
import com.hightouch.analytics.Traits
import com.hightouch.analytics.ValueMap
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsParam
import app.remoteconfig.LanguageManager
import extensions.safeSubscribe
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.rx3.rxSingle
import kotlinx.coroutines.tasks.await
import app.shop.AppPreferences
import app.repository.AccountRepository
import timber.log.Timber
import java.util.LinkedHashMap

class HighTouchAnalyticsTracker(
    private val languageManager: LanguageManager,
    internal val userRepository: AccountRepository,
    internal val appPreferences: AppPreferences,
    internal val context: Context,
) : AnalyticsTracker {

    /**
     * Stays null until the background fetch in init finishes, and holds an empty string if that
     * fetch fails or yields null; logEcommerce skips both cases.
     */
    private var appInstanceId: String? = null

    internal val consentPreferences: AppPreferences by lazy {
        mapPrefs(context)
    }

    // The names that the middleware and consumers read: the consent preferences, the analytics
    // client id (the app instance id, read once) and the language settings.
    internal val config: AppPreferences get() = consentPreferences

    /**
     * The lazy reads appInstanceId on first access and keeps that value, so a read made before the
     * fetch in init finishes keeps null.
     */
    internal val lazyPrefs: Lazy<String?> = lazy { appInstanceId }

    internal val settings: LanguageManager get() = languageManager

    private val analytics: Analytics

    /**
     * Read from string resources on each access; init reads it once to build the client.
     */
    private val writeKey get() = context.getString(R.string.hightouch_analytics_write_key)

    init {
        // Default project settings with a single Firebase entry under "integrations", listing its
        // component types, an android type and the "analytics" consent category.
        val integrationsJson =
            ValueMap()
                .putValue(
                    "integrations",
                    ValueMap()
                        .putValue(
                            "Firebase",
                            ValueMap()
                                .putValue("deepLinkURLScheme", "")
                                .putValue(
                                    "versionSettings",
                                    ValueMap().putValue(
                                        "componentTypes",
                                        listOf("ios", "android"),
                                    ),
                                ).putValue("type", "android")
                                .putValue(
                                    "consentSettings",
                                    ValueMap().putValue(
                                        "categories",
                                        listOf("analytics"),
                                    ),
                                ),
                        ),
                )

        // The middleware gets this tracker, so the tracker's consent preferences, app instance id
        // and language settings are reachable from it during event processing.
        analytics =
            Analytics
                .Builder(context, writeKey)
                .defaultApiHost("eu-west-1.hightouch-events.com/v1")
                .defaultProjectSettings(integrationsJson)
                .trackApplicationLifecycleEvents()
                .useSourceMiddleware(ConsentMiddleware(this))
                .build()

        // Code that uses the library's shared instance gets this client instead of building its
        // own.
        Analytics.setSingletonInstance(analytics)

        // The Firebase task is awaited inside a coroutine-backed Single, and a null id becomes an
        // empty string.
        rxSingle {
            FirebaseAnalytics.getInstance(context).appInstanceId.await() ?: ""
        }.doOnError {
            // The error is logged and replaced by an empty string, so the user refresh below still
            // runs without an id.
            Timber.d(it)
        }.onErrorReturnItem("")
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMapMaybe { fetchedAppInstanceId ->
                appInstanceId = fetchedAppInstanceId

                // If currentUser yields no user, the chain completes without updating or
                // identifying anyone.
                userRepository
                    .currentUser
                    .flatMapSingle { user ->
                        userRepository
                            .cart()
                            .flatMap(IdentifyUserPrefsTask(this, user))
                            .onErrorResumeNext(UserPrefsRefreshErrorHandler(user))
                    }.doOnSuccess(RefreshedUserHandler(this))
            }.safeSubscribe({ }, { })
    }

    override fun logEvent(screenName: String?, properties: LinkedHashMap<String, Any?>) {
        val screenProperties = Properties()
        screenProperties.putAll(properties)
        // Sends a screen call with no category and no options.
        analytics.screen(null, screenName, screenProperties, null)
    }

    override fun logUserProperty(event: String, properties: LinkedHashMap<String, Any?>) {
        val eventProperties = Properties()
        eventProperties.putAll(properties)
        analytics.track(event, eventProperties, null)
    }

    override fun logEcommerce(userId: String?, traits: LinkedHashMap<String, Any?>) {
        // The caller's map is copied, so adding the instance id does not change it.
        val userTraits = traits.toMutableMap()
        // A local copy lets the blank check and the put see the same value while the background
        // chain may still be writing the field.
        val instanceId = appInstanceId
        // The Firebase app instance id is attached once it has been fetched
        if (!instanceId.isNullOrBlank()) {
            userTraits[AnalyticsParam.AppInstanceId.analyticsName] = instanceId
        }
        // For example, traits {"plan": "x"} with id "abc" are sent as {"plan": "x",
        // AppInstanceId's name: "abc"}. With a null or blank id, the traits are sent unchanged.
        val identifyTraits = Traits()
        identifyTraits.putAll(userTraits)
        analytics.identify(userId, identifyTraits, null)
    }

    override fun reset() {
        analytics.reset()
    }
}
