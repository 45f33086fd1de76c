/*
 * Callable chosen by type. Type 0 loads the preferred schema options saved as JSON in preferences.
 * Any other type rounds the corners of a carousel item's image with radius 30.
 */
package app.shop

import app.remoteconfig.JsonConfig.jsonSerializer as appJson
import app.widgets.CarouselAdapter
import app.widgets.roundCorners
import app.shop.AppPreferences as PreferencesLocalDataSource
import app.shop.CartMutationAdapter as SchemaOptionsRepository
import com.dratero.shop.core.model.remote.SchemaOption
import kotlinx.serialization.decodeFromString
import java.util.concurrent.Callable

class PreferredSchemasLoader(
    val target: Any?,
    val type: Int
) : Callable<Any?> {
    override fun call(): Any? = when (type) {
        0 -> {
            val repository = target as SchemaOptionsRepository
            val preferences = (repository.localDataSource as PreferencesLocalDataSource).preferences
            val string = preferences.getString("PREFERRED_SCHEMAS_OPTIONS", null)
            // A missing or empty string gives an empty list, while malformed JSON makes
            // decodeFromString throw.
            val options: List<SchemaOption>? = if (!string.isNullOrEmpty()) {
                appJson.decodeFromString<List<SchemaOption>>(string)
            } else {
                null
            }
            options ?: emptyList<SchemaOption>()
        }
        else -> (target as CarouselAdapter.ViewHolder).binding.imageView.roundCorners(30.0f)
    }
}
