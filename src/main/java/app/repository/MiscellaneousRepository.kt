package app.repository

import app.home2.MiscellaneousData
import app.home2.SizeFitsSmallData
import com.dratero.shop.core.model.remote.WelcomePromoData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

/**
 * Miscellaneous shop data: the welcome promo and the size-fits-small data, fetched from the shop
 * API and kept in local storage. ShopRepository implements it.
 */
interface MiscellaneousRepository {
    fun fetchWelcomePromo(): Single<WelcomePromoData>

    fun syncWelcomePromo(): Completable

    fun getCachedWelcomePromo(): Maybe<WelcomePromoData>

    /** The remote welcome promo, emitted once it is stored. */
    fun loadWelcomePromo(): Single<WelcomePromoData>

    fun loadProductData(): Single<MiscellaneousData>

    fun loadSizeFits(): Single<SizeFitsSmallData>

    fun getCachedSizeFits(): Maybe<SizeFitsSmallData>

    /** The stored size-fits data; empty when nothing is stored. */
    fun getSizeFitsSmallData(): Maybe<SizeFitsSmallData> = getCachedSizeFits()

    /** Fetches and stores the size-fits data. */
    fun loadSizeFitsSmallData(): Single<SizeFitsSmallData> = loadSizeFits()

    /** Fetches the miscellaneous data and stores its size-fits part. */
    fun refreshData(): Completable = loadProductData().ignoreElement()

    /** Fetches the welcome promo and stores it. */
    fun prepareWelcomePromo(): Completable = syncWelcomePromo()

    /** The stored welcome promo; fails when none is stored. */
    fun loadWelcomePromoData(): Single<WelcomePromoData> = getCachedWelcomePromo().toSingle()
}

/** The name that ShopRepository implements. */
typealias ShopDataSource = MiscellaneousRepository
