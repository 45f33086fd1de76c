/*
 * Handles a tap on a text-search suggestion. It reads its state from the fragment's presenter,
 * sends a SearchResultClicked analytics event and opens the matching destination. Each branch
 * checks the value it needs, clears isSearchPending, logs the current query and results, then
 * opens a brand, category, information URL or collection. Category, Information and Collection
 * return without changing anything when their value is missing, whereas Brand throws.
 */
package app.rx.handlers

import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.model.remote.search.SearchSuggestionType
import com.dratero.shop.search.presentation.textsearch.TextSearchFragment
import com.dratero.shop.search.presentation.textsearch.TextSearchPresenter

import analytics2.BrandIdClickedParam
import analytics2.CategoryIdClickedParam
import analytics2.CollectionsIdClickedParam
import analytics2.InformationIdClickedParam
import app.feature.ProductCatalogAction
import app.search.items.SuggestionItem

class SearchSuggestionClickHandler(val fragment: TextSearchFragment) : Function1<SuggestionItem, Unit> {
    override fun invoke(itemClicked: SuggestionItem) {

        val presenter: TextSearchPresenter = fragment.requirePresenter()
        val analytics = presenter.analytics
        val item = itemClicked.suggestion
        val suggestionType = item.type

        val id = item.entityId
        val suggestionId = item.id
        val suggestionValue = item.slug

        when (suggestionType) {
            SearchSuggestionType.Brand -> {
                // A null slug throws IllegalArgumentException here, before any state changes,
                // unlike the other branches, which return quietly.
                requireNotNull(suggestionValue)
                // isSearchPending is cleared before tracking and navigation in every branch that
                // gets past its check.
                presenter.isSearchPending = false

                // Brand logs shopType.code, while the other branches log the shopType object
                // itself under the same parameter. Brand and Information report entityId, whereas
                // Category and Collection report the suggestion's own id.
                analytics.trackEvent(
                    AnalyticsEvent.SearchResultClicked,
                    presenter.query,
                    presenter.results,
                    mapOf(
                        AnalyticsParam.ShopTypeParam to presenter.shopType.code,
                        BrandIdClickedParam to id,
                    )
                )
                // The current query is passed along with the slug and shop type to the brand
                // screen.
                ProductCatalogAction.openBrand(
                    presenter.catalogRouter,
                    suggestionValue,
                    presenter.shopType,
                    null,
                    presenter.query,
                    44
                )
            }
            SearchSuggestionType.Category -> {
                val title = item.title
                // Category needs only a non-null slug, whereas Collection also rejects a blank
                // one.
                if (suggestionValue == null) return
                presenter.isSearchPending = false

                analytics.trackEvent(
                    AnalyticsEvent.SearchResultClicked,
                    presenter.query,
                    presenter.results,
                    mapOf(
                        AnalyticsParam.ShopTypeParam to presenter.shopType,
                        CategoryIdClickedParam to suggestionId
                    )
                )

                ProductCatalogAction.openCategory(
                    presenter.catalogRouter,
                    suggestionValue,
                    title,
                    presenter.shopType,
                    null,
                    presenter.query,
                    16
                )
            }
            SearchSuggestionType.Information -> {
                val url = item.url
                // A null or blank URL ends the handler, so nothing is logged for an unusable link.
                if (url.isNullOrBlank()) return
                presenter.isSearchPending = false

                analytics.trackEvent(
                    AnalyticsEvent.SearchResultClicked,
                    presenter.query,
                    presenter.results,
                    mapOf(
                        AnalyticsParam.ShopTypeParam to presenter.shopType,
                        InformationIdClickedParam to id
                    )
                )

                presenter.openUrl(url)
            }
            SearchSuggestionType.Collection -> {
                val collectionSlug = suggestionValue
                if (collectionSlug.isNullOrBlank()) return
                presenter.isSearchPending = false

                analytics.trackEvent(
                    AnalyticsEvent.SearchResultClicked,
                    presenter.query,
                    presenter.results,
                    mapOf(
                        AnalyticsParam.ShopTypeParam to presenter.shopType,
                        CollectionsIdClickedParam to suggestionId
                    )
                )

                // Collection opens directly through catalogRouter rather than
                // ProductCatalogAction, and passes null for the last two arguments.
                presenter.catalogRouter.openCollection(
                    collectionSlug,
                    presenter.shopType,
                    null,
                    null,
                )
            }
        }
    }
}
