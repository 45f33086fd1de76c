package app.shop

import app.home2.BrandDetailsData
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Error step of a brand lookup: a not-found error becomes the brand's not-found error, any other
 * passes on (AlgoliaBrandMapper2.handleBrandError). kind is the caller's tag; each kind maps alike.
 */
class BrandErrorResume(private val source: AlgoliaBrandMapper2, val kind: Int = 0) :
    Function<Throwable, Single<BrandDetailsData>> {
    override fun apply(error: Throwable): Single<BrandDetailsData> = source.handleBrandError(error)
}
