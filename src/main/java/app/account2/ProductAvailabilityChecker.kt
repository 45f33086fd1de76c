/*
 * Answers whether size-fit data from the miscellaneous repository marks a product as fitting
 * small. With logErrors set, missing cached data is loaded, and any failure is logged and turned
 * into false. Otherwise only cached data is checked: an empty cache yields false and errors reach
 * the subscriber.
 */
package app.account2

import app.log.AppLogger
import app.repository.MiscellaneousRepository
import com.dratero.shop.core.model.remote.ProductData
import io.reactivex.rxjava3.core.Single

class ProductAvailabilityChecker(
    private val miscellaneousRepository: MiscellaneousRepository,
) {
    fun isProductAvailable(productData: ProductData, logErrors: Boolean): Single<Boolean> {
        // Obtained once and used by whichever branch runs.
        val sizeFitsSmallMaybe = miscellaneousRepository.getSizeFitsSmallData()

        return if (logErrors) {
            // Falls back to loading the data when nothing is cached yet
            sizeFitsSmallMaybe
                .switchIfEmpty(miscellaneousRepository.loadSizeFitsSmallData())
                .map(ProductCheckMapper(productData))
                .doOnError { AppLogger.errorLogger.d(it) }
                .onErrorReturnItem(false)
        } else {
            sizeFitsSmallMaybe
                .map(ProductCheckMapperAlt(productData))
                .defaultIfEmpty(false)
        }
    }
}
