/*
 * Handles the search results for one query. It first publishes them to the presenter with every
 * product's labels cleared, refreshes the results and tracks a result-displayed event. If any
 * product carries labels, it loads labels for those products, maps them back onto the full list,
 * and passes the outcome through handlers built from the original response. Errors in that second
 * stage are logged and swallowed.
 */
package app.rx.handlers

import app.dispatch3.ProductLabelsData
import app.member.ProductLabelsMapper
import app.search.model.SearchResults
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.search.presentation.textsearch.TextSearchPresenter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer

class SearchResultsConsumer(
    val presenter: TextSearchPresenter,
    val query: String
) : Consumer<SearchResults> {
    override fun accept(response: SearchResults) {
        // Results are shown without labels first; labels are requested separately below.
        val strippedProducts = response.products?.map { product -> product.withExtra(product.extra.copy(labels = null)) }
        val withoutLabels = response.withProducts(strippedProducts)
        presenter.searchResults = withoutLabels
        presenter.metadata = response.metadata
        presenter.updateResults()
        val analytics = presenter.analytics
        val shopType = presenter.shopType
        val search = mapOf(AnalyticsParam.ShopTypeParam to shopType.code)
        // The event gets the original response with labels included, not the stripped copy.
        analytics.trackOrderEvent(AnalyticsEvent.SearchResultDisplayed, query, response, search)

        val products = response.products
        if (products != null && products.isNotEmpty()) {
            // If no product has a non-empty label list, the method stops after the stripped
            // results are shown.
            if (products.none { product -> !product.extra.labels.isNullOrEmpty() }) {
                return
            }

            val shopContext = presenter.shopContext
            val labelEntities =
                products.mapNotNull { product ->
                    val labels = product.extra.labels

                    if (labels.isNullOrEmpty()) {
                        return@mapNotNull null
                    }

                    ProductLabelsData(product.slug, labels)
                }
            val map = if (labelEntities.isEmpty()) {
                Single.just(products)
            } else {
                // Only labelled products are sent, as slug and label pairs, while
                // ProductLabelsMapper gets the full product list.
                shopContext.analytics.loadLabels(labelEntities, null)
                    .map(ProductLabelsMapper(products))
            }

            // After ErrorLogger sees a failure, onErrorComplete turns it into an empty completion,
            // so the success handler is skipped and no error reaches the subscriber.
            val maybe = map
                .map(CaseDispatchHandler(response, 0))
                .doOnSuccess(androidx.fragment.app.a0_2(presenter, 2))
                .doOnError(ErrorLogger.INSTANCE)
                .onErrorComplete()
            presenter.subscribeMaybe(presenter.bind(maybe))
        }
    }
}
