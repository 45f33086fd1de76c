/*
 * Reads the stored category slug order for one language from shared preferences and decodes it as
 * a JSON list of strings. The key ends with the language code, so "en" reads
 * CATEGORY_SLUGS_ORDER_JSON_en. A missing or empty value gives an empty list, and a decoding
 * failure is not caught here.
 */
package app.shop

import app.dispatch3.Language
import app.remoteconfig.JsonConfig
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import java.util.concurrent.Callable

class CategorySlugsOrderCallable(
    private val storage: DatabaseDaoHolder,
    private val category: Language,
) : Callable<List<String>> {

    override fun call(): List<String> {
        val key = String.format("CATEGORY_SLUGS_ORDER_JSON_%s", category.code)
        return storage.cacheStore.sharedPreferences
            .getString(key, null)
            .let { if (it.isNullOrEmpty()) null else it }
            ?.let { jsonString ->
                JsonConfig.jsonSerializer.decodeFromString(
                    ListSerializer(String.serializer()),
                    jsonString
                )
            }
            ?: emptyList()
    }
}
