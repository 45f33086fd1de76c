/*
 * Declares the brand operations, each returned as an Rx type: resolving slugs to strings for a
 * language, clearing the local brand cache, popular and member brand lists, text search, and
 * syncing brands from Algolia into local storage.
 */
package app.repository

import app.dispatch3.Language
import app.home2.BrandSummaryData
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.remote.BrandData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface BrandRepository3 {
    fun resolvePageIds(language: Language, slugs: List<String>, withFallback: Boolean): Single<Map<String, String>>
    fun clearCache(): Completable
    fun fetchBrands(gender: GenderType, excluded: String): Single<List<BrandData>>
    fun fetchBrandsForMember(shopType: GenderType, memberId: String): Single<List<BrandSummaryData>>
    fun searchBrands(shopType: GenderType, query: String, memberId: String): Single<List<BrandSummaryData>>
    fun syncAlgoliaBrands(language: Language): Completable
}
