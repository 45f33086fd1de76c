/*
 * Forwards analytics calls to the BillyPix SDK, which the constructor configures once with
 * automatic page tracking and logging turned off. The constructor also subscribes to the
 * current-user stream, so each later event carries the latest user id. That id is null before the
 * first emission or while no user is present. Screen and user-property calls rename, merge and
 * whitelist their parameters before sending; ecommerce and reset calls send nothing.
 */
package analytics

import android.content.Context
import com.pelveria.billypix.BillyLogLevel
import com.pelveria.billypix.BillyPix
import com.pelveria.billypix.PageloadTrackingType
import app.repository.AccountRepository
import util.convert
import util.requestLogger
import app.util.subscribeLogged as subscribeAndForget

class BillyPixTracker(
    context: Context,
    accountRepository: AccountRepository,
) : AnalyticsTracker {
    private val eventNameMapping by lazy { AnalyticsEventNameMapping().value }
    private val propertyNameMapping by lazy { AnalyticsParamsKeysMapping().value }
    private val allowedKeys by lazy { AnalyticsAllowedKeys().value }

    private var userId: String? = null

    init {
        BillyPix.configure(
            context,
            "YOUR_BILLYPIX_ACCOUNT_ID",
            PageloadTrackingType.NO_AUTO_TRACKING,
            BillyLogLevel.NONE,
        )
        val me = accountRepository.observeCurrentUser()
            .map { userOptional -> userOptional.map { user -> user.id } }
        me.requestLogger().doOnNext { userId = it.orElse(null) }.subscribeAndForget()
    }

    override fun logEvent(event: String?, dependencies: LinkedHashMap<String, Any?>) {
        // Screen views are sent as a pageload event. Caller keys override page_name and class_name
        // because the right-hand map wins in +. user_id is added last, so it replaces any caller
        // value, and keys outside allowedKeys are dropped at the end.
        BillyPix.sendEvent(
            "pageload",
            (mapOf("page_name" to event, "class_name" to "Screen") + dependencies)
                .plus("user_id" to userId)
                .convert()
                .filterKeys(allowedKeys::contains)
        )
    }

    override fun logUserProperty(event: String, dependencies: LinkedHashMap<String, Any?>) {
        // An event name with no mapping is sent unchanged; property keys are renamed the same way,
        // falling back to the original key.
        val className: String = eventNameMapping[event] ?: event
        BillyPix.sendEvent(
            className,
            dependencies
                .mapKeys { (key, _) -> propertyNameMapping[key] ?: key }
                .plus("user_id" to userId)
                .convert()
                .filterKeys(allowedKeys::contains)
        )
    }

    override fun logEcommerce(event: String?, dependencies: LinkedHashMap<String, Any?>) {
    }

    override fun reset() {
        // no-op
    }
}
