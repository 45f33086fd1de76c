/*
 * Decides the app language. It uses the stored preference first; otherwise it takes a country from
 * the SIM, then the network, then the default locale, and maps it to the one supported language
 * for that country, else Language.FALLBACK. setLanguage persists the choice and pushes it to a
 * BehaviorSubject. applyLocale writes the result into a Configuration and the JVM default locale.
 * The language property, the currentLanguage property and currentLanguage() re-resolve on every
 * read rather than caching.
 */
package app.remoteconfig

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.telephony.TelephonyManager
import androidx.core.content.edit
import androidx.core.content.getSystemService
import app.dispatch3.Language
import app.log.AppLogger
import app.shop.AppPreferences
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Locale

class LanguageManager(
    private val storage: AppPreferences,
    private val contextHolder: ContextHolder
) {
    /**
     * The subject is seeded on the first call to getLanguageSubject, not at construction, so its
     * starting value reflects storage at that moment.
     */
    private val languageSubject: Lazy<BehaviorSubject<Language>> = lazy {
        BehaviorSubject.createDefault<Language>(getLanguage())
    }

    @SuppressLint("AppBundleLocaleChanges")
    fun applyLocale(configuration: Configuration) {
        val language = getLanguage()
        val locale = when (language) {
            // EnglishEu is applied as Locale.ROOT instead of its own locale.
            Language.EnglishEu -> Locale.ROOT
            else -> language.locale
        }
        Locale.setDefault(locale)
        configuration.setLayoutDirection(locale)
        configuration.setLocale(locale)
    }

    fun getLanguageSubject() = languageSubject.value

    @get:JvmName("languageValue")
    val language: Language get() = getLanguage()

    fun currentLanguage(): Language = getLanguage()

    /** The current language, as the Java ribbon actions read it (getCurrentLanguage()). */
    val currentLanguage: Language get() = getLanguage()

    fun getLanguage(): Language {
        // The stored value is first tried as a Language code, then as one of four full names such
        // as "german" → German. Any other value counts as unset.
        val currentLanguage = storage.preferences.getString(PREFERENCES_LANGUAGE, null)?.let {
            Language.fromCode(it) ?: when (it) {
                "english" -> Language.EnglishEu
                "french" -> Language.French
                "german" -> Language.German
                "dutch" -> Language.Dutch
                else -> null
            }
        }

        return currentLanguage ?: run {
            val context = contextHolder.context

            val simCountry = kotlin.runCatching {
                // A SIM country that is empty, null or throws counts as missing. A thrown failure
                // is logged before the network country is tried.
                context.getSystemService<TelephonyManager>()?.simCountryIso
            }.onFailure {
                AppLogger.errorLogger.error(it)
            }.getOrNull()?.takeIf { it.isNotEmpty() }

            val countryCode = simCountry ?: kotlin.runCatching {
                context.getSystemService<TelephonyManager>()?.networkCountryIso
            }.onFailure {
                AppLogger.errorLogger.error(it)
            }.getOrNull()?.takeIf { it.isNotEmpty() } ?: Locale.getDefault().country

            // singleOrNull means that a country matched by no supported language, or by two or
            // more, resolves to Language.FALLBACK.
            Language.ALL.filter { it.isSupported }.filter {
                it.locale.country.equals(countryCode, ignoreCase = true)
            }.singleOrNull() ?: Language.FALLBACK
        }
    }

    fun setLanguage(language: Language) {
        val languageCode = language.code
        // The androidx edit extension applies asynchronously by default. SharedPreferences still
        // shows the new value in memory right away, so getLanguage() reads it at once.
        storage.preferences.edit { putString(PREFERENCES_LANGUAGE, languageCode) }
        // Subscribers are notified only after the value has been written to preferences.
        getLanguageSubject().onNext(language)
    }

    companion object {
        private const val PREFERENCES_LANGUAGE = "USER_LANGUAGE"
    }
}
