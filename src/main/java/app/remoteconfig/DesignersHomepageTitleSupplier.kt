/*
 * Picks the designers homepage title for the store's current language from a remote config entry
 * that maps language codes to titles. Unparseable JSON, a blank entry and a missing title for the
 * language are each logged as a RemoteConfigException and give an empty Maybe rather than an
 * error, so subscribers only ever see a title or completion.
 */
package app.remoteconfig

import app.log.AppLogger
import com.dratero.shop.core.exceptions.RemoteConfigException
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Supplier
import kotlinx.serialization.SerializationException

class DesignersHomepageTitleSupplier(
    private val source: FirebaseRemoteConfigManager,
) : Supplier<Maybe<String>> {

    override fun get(): Maybe<String> {
        // Only SerializationException is caught here; a blank entry is not an exception but
        // reaches the when below as null.
        val supportedLanguages = try {
            source.remoteConfig.getString("designers_homepage_title")
                .takeIf { it.isNotEmpty() }
                ?.let { JsonConfig.jsonSerializer.decodeFromString<Map<String, String>>(it) }
        } catch (e: SerializationException) {
            AppLogger.logger.d(
                RemoteConfigException(
                    "Designers Homepage Title remote config could not be parsed",
                    e,
                ),
            )
            return Maybe.empty()
        }
        return when (supportedLanguages) {
            null -> {
                AppLogger.logger.d(
                    RemoteConfigException("Designers Homepage Title remote config is null"),
                )
                Maybe.empty()
            }

            else -> {
                val currentLanguage = source.store.language
                // The key is the language code as is, so a code of "de" reads only the "de" entry
                // of a map like {"de": …, "en": …}.
                val currentLanguageDesignersTitle = supportedLanguages[currentLanguage.code]
                if (currentLanguageDesignersTitle == null) {
                    AppLogger.logger.d(
                        RemoteConfigException(
                            "Designers Homepage Title is missing for language=${currentLanguage.code}",
                        ),
                    )
                    Maybe.empty()
                } else {
                    Maybe.just(currentLanguageDesignersTitle)
                }
            }
        }
    }
}
