/*
 * Reads the "force_update_messages" remote config string, parses it, and picks the notification
 * for the store's current language. If none matches, it falls back to the notification for
 * Language.FALLBACK. The result is emitted as a Maybe, and a parse error is logged and completes
 * empty.
 */
package app.remoteconfig

import app.dispatch3.Language
import app.log.AppLogger
import com.dratero.shop.core.model.remote.ForcedUpdateMessageData
import com.dratero.shop.core.model.remote.ForcedUpdateMessagesData
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Supplier
import kotlinx.serialization.SerializationException

class ForcedUpdateSupplier(
    private val remoteConfig: FirebaseRemoteConfigManager
) : Supplier<Maybe<ForcedUpdateMessageData>> {

    override fun get(): Maybe<ForcedUpdateMessageData> {
        val languageCode = remoteConfig.store.getLanguage().code

        val forcedUpdateMessages = try {
            val message = JsonConfig.jsonSerializer.parseOrNull<ForcedUpdateMessagesData>(
                jsonString = remoteConfig.remoteConfig.getString("force_update_messages")
            )
            message
        } catch (ex: SerializationException) {
            AppLogger.errorLogger.error(ex)
            return Maybe.empty()
        }

        // The locale comparison ignores case, so "EN" matches "en". The second search runs only
        // when the first finds nothing.
        val forcedUpdateMessage = forcedUpdateMessages?.notifications?.firstOrNull {
            languageCode.equals(it.locale, ignoreCase = true)
        } ?: forcedUpdateMessages?.notifications?.firstOrNull {
            Language.FALLBACK.code.equals(it.locale, ignoreCase = true)
        }

        // A null parse result, a null notification list, or no match in either pass all complete
        // empty.
        return forcedUpdateMessage?.let { Maybe.just(it) } ?: Maybe.empty()
    }
}
