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
        return AlgoliaBrandMapper2.handleBrandError(`$onSearchSuccess` as AlgoliaBrandMapper2,
            p0 as Throwable)
    }
}
