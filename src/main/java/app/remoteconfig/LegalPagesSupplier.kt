/*
 * Looks up the legal pages for the store's current language in a remote config map keyed by
 * language code and emits them in a Maybe.
 */
package app.remoteconfig

import app.log.AppLogger
import com.dratero.shop.core.exceptions.RemoteConfigException
import com.dratero.shop.core.model.remote.LegalInfoData
import com.dratero.shop.core.model.remote.LegalPageData
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Supplier

internal class LegalPagesSupplier(
    private val source: FirebaseRemoteConfigManager,
) : Supplier<Maybe<List<LegalPageData>>> {
    override fun get(): Maybe<List<LegalPageData>> {
        val language = source.store.language
        // No exception is caught here, so a decode failure propagates out of get() instead of
        // becoming an empty Maybe.
        val data = source.remoteConfig.getString("legal_info")
            .takeIf { it.isNotEmpty() }
            ?.let { JsonConfig.jsonSerializer.decodeFromString<Map<String, LegalInfoData>>(it) }
            ?.get(language.code)?.pages

        // An empty list is logged but still emitted; only a null result, from a blank entry or
        // missing language, gives an empty Maybe.
        if (data == null || data.isEmpty()) {
            AppLogger.logger.d(RemoteConfigException("Legal pages are missing for language=${language.code}"))
        }

        return data?.let(Maybe<List<LegalPageData>>::just) ?: Maybe.empty()
    }
}
