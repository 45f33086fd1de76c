/*
 * Declares the promo operations. The get methods return Single, which emits a value or an error.
 * The find methods return Maybe, which may complete with nothing. clearPromos returns a
 * Completable.
 */
package app.repository

import app.home2.MiscellaneousData
import app.home2.SizeFitsSmallData
import com.dratero.shop.core.model.remote.WelcomePromoData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

interface PromoRepository {

    fun getPromoConfig(): Single<SizeFitsSmallData>

    fun getPromoBanner(): Single<MiscellaneousData>

    fun clearPromos(): Completable

    fun findWelcomePromo(): Maybe<WelcomePromoData>

    fun findPromoConfig(): Maybe<SizeFitsSmallData>

    fun getWelcomePromo(): Single<WelcomePromoData>
}
