/*
 * Reads the "available_shop_types" remote config string, parses it as a list of per-locale
 * entries, and emits the shop types for the store's current language as a Maybe. A parse failure
 * is logged and emitted as an error. A null parse result is logged and completes empty. A missing
 * locale match also completes empty, but without a log.
 */
package app.remoteconfig

import app.log.AppLogger
import com.dratero.shop.core.exceptions.RemoteConfigException
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.remote.AvailableShopTypeData
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Supplier
import kotlinx.serialization.SerializationException

class AvailableShopTypesSupplier(
    private val remoteConfig: FirebaseRemoteConfigManager
) : Supplier<Maybe<List<GenderType>>> {

    override fun get(): Maybe<List<GenderType>> {
        // The elvis run block applies only to a null result from parseOrNull. A
        // SerializationException has already returned through the catch branch.
        val availableShopTypes: List<AvailableShopTypeData> = try {
            val message = JsonConfig.jsonSerializer.parseOrNull<List<AvailableShopTypeData>>(
                jsonString = remoteConfig.remoteConfig.getString("available_shop_types")
            )
            message
        } catch (ex: SerializationException) {
            AppLogger.errorLogger.error(
                RemoteConfigException(
                    "Available Shop Types remote config could not be parsed",
                    ex
                )
            )
            return Maybe.error(
                RemoteConfigException(
                    "Available Shop Types remote config could not be parsed",
                    ex
                )
            )
        } ?: run {
            AppLogger.errorLogger.error(RemoteConfigException("Available Shop Types remote config is null"))
            return Maybe.empty()
        }

        val languageCode = remoteConfig.store.getLanguage().code
        // The locale must equal the language code exactly, including case. Codes that
        // GenderType.fromCode throws on are dropped, so an entry with only unknown codes still
        // emits an empty list through Maybe.just.
        val shopTypes = availableShopTypes.firstOrNull { it.locale == languageCode }?.shopTypes?.mapNotNull {
            runCatching { GenderType.fromCode(it) }.getOrNull()
        }

        return shopTypes?.let { Maybe.just(it) } ?: Maybe.empty()
    }
}
