/*
 * Reads the "customs_fee_text" remote config string, decodes it as a JSON list of per-language
 * entries, and emits the entry whose languageCode matches the manager's current language. A
 * missing or empty string and a SerializationException both become a RemoteConfigException error.
 * A list with no entry for the language completes empty. The manager wraps this in Maybe.defer, so
 * each subscription reads the config again.
 */
package app.remoteconfig

import com.dratero.shop.core.exceptions.RemoteConfigException
import com.dratero.shop.core.model.remote.CustomsFeeTextData
import app.remoteconfig.FirebaseRemoteConfigManager
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Supplier
import kotlinx.serialization.SerializationException

internal class CustomsFeeTextSupplier(
    private val manager: FirebaseRemoteConfigManager,
) : Supplier<Maybe<CustomsFeeTextData>> {
    override fun get(): Maybe<CustomsFeeTextData> {
        val currentLanguage = manager.store.getLanguage()
        val customsFeeTextDataList: List<CustomsFeeTextData>? = try {
            val value = manager.remoteConfig.getString("customs_fee_text")
            if (!value.isNullOrEmpty()) {
                remoteConfigJson.decodeFromString<List<CustomsFeeTextData>>(value)
            } else {
                null
            }
        } catch (e: SerializationException) {
            return Maybe.error(RemoteConfigException("Customs Fee Text remote config could not be parsed", e))
        }
        if (customsFeeTextDataList == null) {
            return Maybe.error(RemoteConfigException("Customs Fee Text remote config is null"))
        }
        val text = customsFeeTextDataList
            .firstOrNull { it.languageCode == currentLanguage.code }
        // For example, with entries for "en" and "de" and a current code of "fr", the result is
        // Maybe.empty() rather than an error.
        return if (text != null) Maybe.just(text) else Maybe.empty()
    }
}
