/*
 * Decodes the welcome image URL list from remote config into WelcomeImagesData. Unlike the other
 * suppliers, failure surfaces as a Maybe error, not an empty Maybe.
 */
package app.remoteconfig

import app.home2.WelcomeImagesData
import com.dratero.shop.core.exceptions.RemoteConfigException
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Supplier
import kotlinx.serialization.SerializationException

internal class WelcomeImagesSupplier(
    private val source: FirebaseRemoteConfigManager,
) : Supplier<Maybe<WelcomeImagesData>> {
    override fun get(): Maybe<WelcomeImagesData> {
        val imageUrls = try {
            source.remoteConfig.getString("welcome_images")
                .takeIf { it.isNotEmpty() }
                ?.let { JsonConfig.jsonSerializer.decodeFromString<List<String>>(it) }
        } catch (e: SerializationException) {
            return Maybe.error(RemoteConfigException("Welcome images are missing", e))
        }
        // A parse failure, a blank entry and an empty list all end in RemoteConfigException, and
        // only the parse case keeps a cause.
        return if (imageUrls == null || imageUrls.isEmpty()) {
            Maybe.error(RemoteConfigException("Welcome images are missing"))
        } else {
            Maybe.just(WelcomeImagesData(imageUrls))
        }
    }
}
