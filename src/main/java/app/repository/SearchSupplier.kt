/*
 * Builds a product search Single for Single.defer. It queries the search API with language, gender
 * and customer id, then maps each response into search products together with the original query.
 */
package app.repository

import app.dispatch3.Language
import app.remoteconfig.ExperimentFlags
import app.shop.AlgoliaProductMapper2
import com.dratero.shop.core.model.GenderType
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Supplier
import widgets.CarouselHolder

class SearchSupplier(
    val language: Language,
    val shopRepository: CarouselHolder,
    val query: String,
    val shopType: GenderType,
    val customerId: String
) : Supplier<Single<*>> {
    /**
     * Each call builds a new request, so the experiment flag is read again every time the deferred
     * Single is subscribed; for any language other than Dutch, augmented is false whatever the
     * flag says.
     */
    override fun get(): Single<*> {
        // Augmented search is only offered for Dutch
        val augmented =
            language == Language.Dutch &&
                    (shopRepository.carousel as ExperimentFlags).isAugmentedSearchEnabled
        val service = shopRepository.root as AlgoliaProductMapper2
        return service.algoliaSearchApi.searchProducts(
            query,
            language,
            shopType,
            customerId,
            augmented
        )
            .map { searchResponse ->
                service.toSearchProducts(searchResponse, query)
            }
    }
}
