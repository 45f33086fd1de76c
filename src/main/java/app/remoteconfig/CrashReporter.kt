/*
 * Reports errors to Crashlytics and New Relic after tagging both with the current language and,
 * when a user component exists, its shop type and the current user's gender. The chained handler
 * and recordError take the same path: set the keys, record the throwable, and wrap any
 * non-Exception throwable in an Exception for New Relic. The chained handler then passes the crash
 * on.
 */
package app.remoteconfig

import app.di.UserComponentProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.newrelic.agent.android.NewRelic
import com.dratero.shop.core.model.UserGenderType

/**
 * Records exceptions in Crashlytics and New Relic, tagged with the current language, shop type
 * and gender.
 */
class CrashReporter(
    private val userRepository: UserComponentProvider,
    private val settings: LanguageManager,
) {
    /**
     * Read once, when this object is built. The chained handler forwards every crash to it, and
     * skips that step when it was null.
     */
    @JvmField
    val defaultHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
    private val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    /**
     * The keys are set before recording so that this report carries them.
     */
    val chainedExceptionHandler: Thread.UncaughtExceptionHandler =
        Thread.UncaughtExceptionHandler { thread, ex ->
            setCrashKeys()
            crashlytics.recordException(ex)
            if (ex is Exception) {
                NewRelic.recordHandledException(ex)
            } else {
                NewRelic.recordHandledException(Exception(ex))
            }
            val handler = defaultHandler
            handler?.uncaughtException(thread, ex)
        }

    fun setCrashKeys() {
        val language = settings.getLanguage()
        crashlytics.setCustomKey("language", language.code)
        NewRelic.setAttribute("language", language.code)
        // Without a user component, only the language key is set.
        val userComponent = userRepository.userComponent
        if (userComponent != null) {
            val shopType = userComponent.genderSelectionManager.getSelectedGender()
            crashlytics.setCustomKey("shop_type", shopType.code)
            NewRelic.setAttribute("shop_type", shopType.code)
            // A guest has no current user, and so no gender key.
            val user = userComponent.accountRepository.getUserMaybe(false).blockingGet()
            if (user != null) {
                val genderType = UserGenderType.fromCode(user.gender)
                crashlytics.setCustomKey("gender", genderType.code)
                NewRelic.setAttribute("gender", genderType.code)
            }
        }
    }

    fun recordError(throwable: Throwable) {
        setCrashKeys()
        crashlytics.recordException(throwable)
        if (throwable is Exception) {
            NewRelic.recordHandledException(throwable)
        } else {
            NewRelic.recordHandledException(Exception(throwable))
        }
    }
}
