/*
 * Reports whether the store's current language code appears, ignoring case, in the remote config
 * list of force-update locales.
 */
package app.remoteconfig

import app.log.AppLogger
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Supplier
import kotlinx.serialization.SerializationException

internal class ForceUpdateLocalesSupplier(
    private val source: FirebaseRemoteConfigManager,
) : Supplier<Maybe<Boolean>> {
    override fun get(): Maybe<Boolean> {
        val locale = source.store.language.code
        val locales = try {
            source.remoteConfig.getString("force_update_locales")
                .takeIf { it.isNotEmpty() }
                ?.let { JsonConfig.jsonSerializer.decodeFromString<List<String>>(it) }
        } catch (e: SerializationException) {
            AppLogger.logger.d(e)
            return Maybe.empty()
        }

        // A blank entry yields null and therefore false, so only a parse failure gives an empty
        // Maybe; for example, code "EN" matches list entry "en".
        val matches = locales?.any { locale.equals(it, ignoreCase = true) } ?: false

        return Maybe.just(matches)
    }
}
