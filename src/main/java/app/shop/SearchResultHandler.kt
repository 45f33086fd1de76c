package app.shop

import com.dratero.shop.catalog.presentation.search.SearchCatalogPresenter
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import app.home2.ProductCatalogData

class SearchResultHandler(
    private val `$onSearchSuccess`: Any,
) : Function<Any, Any>, Consumer<Any> {
    /**
     * Both casts fail with ClassCastException if this handler gets the wrong receiver or result
     * type.
     */
    override fun accept(result: Any) {
        (`$onSearchSuccess` as SearchCatalogPresenter).onSearchResult(result as ProductCatalogData)
    }

    override fun apply(p0: Any): Any {
        // Used as an error mapper: the input is cast to Throwable and the receiver to
        // AlgoliaBrandMapper2.
        return (`$onSearchSuccess` as AlgoliaBrandMapper2).handleBrandError(
            p0 as Throwable)
    }

    /** The app preferences that this handler stores settings in, when it is built on them. */
    val target: Any
        get() = `$onSearchSuccess`

    /** Stores [value] as JSON under [key] in the app preferences; null removes the entry. */
    inline fun <reified T> put(key: String, value: T?) {
        (target as AppPreferences).preferences.edit()
            .putString(key, value?.let { kotlinx.serialization.json.Json.encodeToString(kotlinx.serialization.serializer<T>(), it) })
            .apply()
    }

    /** The value stored as JSON under [key]; null when nothing is stored. */
    inline fun <reified T> get(key: String): T? = (target as AppPreferences).getJsonObject<T>(key)
}
