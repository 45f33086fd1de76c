/*
 * A local-first brand repository whose lookups and saves are wrapped in deferred or callable Rx
 * sources, so their work runs at subscription. BrandDetailsMapper tries to enrich network brand
 * details with a remote size guide. BrandDetailsLoader or BrandDetailsRefresher then merge the
 * details into the stored brand for that language, or create one when none is stored.
 * genderDataMap builds the per-gender map a Brand keeps.
 */
package app.repository

import app.dao.BrandDao
import app.dispatch3.Language
import app.home2.BrandDetailsData
import app.log.AppLogger
import app.remoteconfig.LanguageManager
import app.rx.BrandUserConsumer
import app.shop.AlgoliaBrandMapper2
import app.shop.CheckoutCallable
import app.shop.GenderMapper
import app.shop.NotFoundPredicate
import app.shop.WishlistGateway
import app.ui.clicks.MultiCallback
import ui.countrycode.SelectedTypefaceAction as BranchingAction
import app.shop.BrandLocalSource as s5_2
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.local.Brand
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.functions.Supplier

class BrandRepository2(
    val db: s5_2,
    val local: AlgoliaBrandMapper2,
    val remote: WishlistGateway,
    val detailsSource: LanguageManager) : BrandRepository {

    /**
     * Single.defer calls the supplier on every subscription, so each subscriber triggers a fresh
     * lookup.
     */
    override fun getBrandBySlug(slug: String) = Single.defer(ProductBySlugSupplier(this, slug))

    override fun getBrandById(id: String) = Single.defer(ProductByIdSupplier(this, id))

    override fun saveBrand(brand: Brand): Completable {
        return Completable.fromCallable(CheckoutCallable(1, this, brand))
    }

    override fun findBrandBySlug(slug: String): Maybe<Brand> = Maybe.defer(LocalizedItemSupplier(this, slug) as Supplier<MaybeSource<Brand>>)

    override fun findBrandByName(id: String): Maybe<Brand> = Maybe.defer(SlugSupplier(this, id) as Supplier<MaybeSource<Brand>>)

    class BrandDetailsLoader(
        private val repository: BrandRepository2,
        private val language: Language
    ) : Function<BrandDetailsData, SingleSource<Brand>> {
        
        // Maybe.switchIfEmpty with a SingleSource yields a Single. A stored brand is merged and
        // returned, and BrandCreator runs only when the lookup completes empty. Errors from the
        // lookup or the merge are not replaced by a new brand.
        override fun apply(brandDetails: BrandDetailsData): SingleSource<Brand> {
            val brandUpdated = updateExistingBrand(language, brandDetails, repository)
            val brandLoaded = Single.fromCallable(BrandCreator(language, brandDetails, repository))
            return brandUpdated.switchIfEmpty(brandLoaded)
        }
    }

    class BrandDetailsRefresher(
        private val repository: BrandRepository2,
        private val language: Language
    ) : Function<BrandDetailsData, Single<Brand>> {
        
        /**
         * This is the same update-or-create path as BrandDetailsLoader, typed as Single.
         */
        override fun apply(brandDetails: BrandDetailsData): Single<Brand> {
            val brandUpdated = updateExistingBrand(language, brandDetails, repository)
            val brandLoaded = Single.fromCallable(BrandCreator(language, brandDetails, repository))
            return brandUpdated.switchIfEmpty(brandLoaded)
        }
    }

    class BrandDetailsMapper(
        private val repository: BrandRepository2) : Function<BrandDetailsData, SingleSource<BrandDetailsData>> {

        override fun apply(brandDetails: BrandDetailsData): SingleSource<BrandDetailsData> {
            // This always succeeds with some BrandDetailsData. An error matching NotFoundPredicate
            // becomes empty, and defaultIfEmpty then supplies the unchanged input. Any other error
            // is logged and replaced by the input. Only a found size guide reaches
            // SizeGuideGenderMapper.
            return repository.remote.graphqlApi.fetchBrandSizeGuide(brandDetails.slug)
                .map(GenderMapper())
                .onErrorComplete(NotFoundPredicate)
                .map(SizeGuideGenderMapper(brandDetails))
                .doOnEvent(MultiCallback(BranchingAction(brandDetails, 2), 2))
                .defaultIfEmpty(brandDetails)
                .doOnError { AppLogger.dispatcher.e(it) }
                .onErrorReturnItem(brandDetails)

        }
    }

    companion object {
        fun updateExistingBrand(
            language: Language,
            brandDetails: BrandDetailsData,
            repository: BrandRepository2
        ): Maybe<Brand> {
            val brandId = brandDetails.id
            // Looks the brand up by id and language code. An empty result lets callers fall back
            // to creating the brand, and an InvalidBrandException from the merger surfaces as an
            // error of this Maybe. The merged brand goes to BrandUserConsumer before it is
            // emitted.
            return (repository.db.l as BrandDao)
                .findById(brandId, language.code).cast(Brand::class.java)
                .map(BrandDetailsMerger(language, brandDetails, repository))
                .doOnSuccess(BrandUserConsumer(repository, 1))
        }

        fun genderDataMap(brandDetails: BrandDetailsData): LinkedHashMap<GenderType, Brand.GenderData> {
            return LinkedHashMap<GenderType, Brand.GenderData>().apply {
                // Walks GenderType.entries in declaration order, and the LinkedHashMap keeps that
                // order. Genders whose code has no entry in brandDetails.gender are skipped, so
                // details with one gender give a one-entry map.
                GenderType.entries.forEach { genderType ->
                    val genderData = brandDetails.gender[genderType.code] ?: return@forEach
                    // A null image url or size guide becomes an empty string. coverUrl, labels,
                    // discount and promotion pass through as given.
                    val imageUrl = genderData.imageUrl ?: ""
                    val coverUrl = genderData.coverUrl
                    val sizeGuide = genderData.sizeGuide ?: ""
                    val labels = genderData.labels
                    val discount = genderData.discount
                    val promotion = genderData.promotion
                    // popular and allBrandsPosition start as false and null. BrandDetailsMerger
                    // restores the stored values for genders the brand already has.
                    this@apply[genderType] = Brand.GenderData(
                        imageUrl = imageUrl,
                        coverUrl = coverUrl,
                        sizeGuide = sizeGuide,
                        labels = labels,
                        discount = discount,
                        promotion = promotion,
                        popular = false,
                        allBrandsPosition = null
                    )
                }
            }
        }
    }
}
