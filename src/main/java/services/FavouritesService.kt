package services

import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.core.model.remote.ProductShortData
import app.dispatch3.BrandInFavourites
import destinations.FavouritesDestination
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.HashMap

/**
 * The favourites feature's service for other features: adds and removes favourite products and
 * brands, and tells their changes and the loading state.
 */
interface FavouritesService {
    fun releaseComponent()

    fun destination(): FavouritesDestination

    fun addProduct(
        product: ProductShortData,
        fromScreen: AnalyticsScreen,
        additionalParameters: HashMap<AnalyticsParam, Any>?,
    ): Completable

    fun removeProduct(
        product: ProductShortData,
        fromScreen: AnalyticsScreen,
        additionalParameters: HashMap<AnalyticsParam, Any>?,
    ): Completable

    fun addBrand(brandData: BrandData, fromScreen: String?, brandSlug: String?): Completable

    fun removeBrand(brandData: BrandData, fromScreen: String?, brandSlug: String?): Completable

    /** Every brand favourite change, or only those of the brand whose slug is [screenKey] when one is given. */
    fun observeFavourites(screenKey: String? = null): Observable<BrandInFavourites>

    /** The last product favourite change. */
    fun favouritesState(): BehaviorSubject<*>
}
