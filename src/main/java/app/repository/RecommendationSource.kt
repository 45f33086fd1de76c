/*
 * Contract for loading homepage data for a shop type and a recommendation type, optionally from
 * cache.
 */
package app.repository

import app.home2.HomePageData
import com.dratero.shop.core.model.GenderType
import io.reactivex.rxjava3.core.Single

interface RecommendationSource {
    fun loadRecommendations(shopType: GenderType, recommendType: String, fromCache: Boolean): Single<HomePageData>
}
