/*
 * Decodes the about-us JSON from remote config into a Maybe that stays empty when the entry is
 * blank or any step throws.
 */
package app.remoteconfig

import app.log.AppLogger
import com.dratero.shop.core.model.remote.AboutUsInfoData
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Supplier

class AboutUsInfoSupplier(
    private val source: FirebaseRemoteConfigManager,
) : Supplier<Maybe<AboutUsInfoData>> {
    /**
     * runCatching catches every exception, not only serialization errors, and each one is logged
     * at debug level before being dropped.
     */
    override fun get(): Maybe<AboutUsInfoData> = runCatching {
        val json = source.remoteConfig.getString("aboutus_info").takeIf { it.isNotEmpty() }
        json?.let { JsonConfig.jsonSerializer.decodeFromString<AboutUsInfoData>(it) }
    }.onFailure { AppLogger.logger.d(it) }
        .getOrNull()
        ?.let(Maybe<AboutUsInfoData>::just)
        ?: Maybe.empty()
}
