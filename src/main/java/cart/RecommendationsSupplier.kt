/*
 * Supplies, on each get call, a Single of cart carousel recommendations. The recommender name
 * comes from ExperimentFlags, the empty-cart one when isPersonalized is true. The name no_carousel
 * yields an empty list with no query. Otherwise a CartCarouselsQuery built from the gender code
 * and that recommender goes through the catalog config's remote source, and CarouselMapper maps
 * its result.
 */
package cart

import com.dratero.shop.core.model.GenderType
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Supplier
import app.shop.CarouselMapper
import app.graphql.CartCarouselsQuery
import app.graphql.input.CartCarouselInputs
import app.graphql.input.CarouselRecommendTypeInput
import app.graphql.input.GenderInput

class RecommendationsSupplier(
    val isPersonalized: Boolean,
    val interactor: CartInteractor,
    val gender: GenderType,
) : Supplier<Single<*>> {

    override fun get(): Single<*> {
        val carousel = when {
            isPersonalized -> interactor.recommenderSettings.cartEmptyYmalRecommender
            else -> interactor.recommenderSettings.cartYmalRecommender
        }

        // Exact string match; any other value, unknown names included, is sent on as the
        // recommender.
        return when (carousel) {
            "no_carousel" -> Single.just(listOf<Any>())
            else -> {
                val remoteSource = interactor.recommendationsProvider.remoteSource
                val recommender = kotlin.jvm.internal.k.a(carousel)
                val recommendType = kotlin.jvm.internal.k.a(CarouselRecommendTypeInput(recommender = recommender))
                val inputs = CartCarouselInputs(
                    GenderInput.fromCode(gender.code),
                    recommendType,
                    kotlin.jvm.internal.k.a(null)
                )
                remoteSource.api.query(CartCarouselsQuery(inputs)).map(CarouselMapper(remoteSource))
            }
        }
    }
}
