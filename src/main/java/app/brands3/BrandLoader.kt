/*
 * Loads brands as cache-then-network streams and enriches each brand's genders with promotions,
 * falling back to the unenriched brand when enrichment fails.
 */
package app.brands3

import app.repository.BrandRepository
import app.repository.BrandRepository3 as BrandsRepository
import app.repository.GenderRepository
import app.shop.common.SwitchingRxHandler
import com.dratero.shop.core.model.local.Brand
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class BrandLoader(
    val brandRepository: BrandRepository,
    val brandsRepository: BrandsRepository,
    val promotionRepository: GenderRepository
) {

    fun getBrand(slug: String): Observable<Brand> {
        val brandFromCache = brandRepository.findBrandByName(slug)

        val brandOnline = brandRepository.getBrandBySlug(slug)
            .flatMap { brand -> brand.attachPromotions() }

        val brandOnlineMaybe: Maybe<Brand> = brandOnline.toMaybe()

        // Concat subscribes to the network only after the cache Maybe finishes, so observers get
        // the cached brand first, if there is one, then the fresh one: zero, one or two items. A
        // network error still fails the stream; promotion errors never do.
        val concatenateWithPromotion: Flowable<Brand> =
            Maybe.concat(brandFromCache, brandOnlineMaybe)

        return concatenateWithPromotion.toObservable()
    }

    /** The brand with the promotions of each of its genders attached (the size chart reads it). */
    fun attachPromotions(brand: Brand): Single<out Brand> = brand.attachPromotions()

    /**
     * Without this name the private extension and the public attachPromotions(Brand) would compile
     * to the same JVM signature.
     */
    @JvmName("attachPromotionsToBrand")
    private fun Brand.attachPromotions(): Single<out Brand> {
        return when {
            genders.isEmpty() -> Single.just(this)

            else -> {
                // Gender promotions load concurrently and may finish out of order;
                // BrandWithGenderData rebuilds a map keyed by gender, so order does not matter.
                Observable.fromIterable(genders.toList())
                    .flatMapSingle(GenderPromotionLoader(this@BrandLoader, this))
                    .toList()
                    .map(BrandWithGenderData(this))
                    .flatMap { SwitchingRxHandler(this@BrandLoader, 6).apply(it) as Single<Brand> }
                    // Return original brand if an error occurs and log it
                    .doOnError(BrandErrorLogger)
                    .onErrorReturnItem(this)
            }
        }
    }
}
