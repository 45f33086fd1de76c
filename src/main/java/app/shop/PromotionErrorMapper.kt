/*
 * Turns a failure into an errored Single: any ResponseException becomes a
 * PromotionNotFoundException carrying its message, or an empty string if none, and other
 * throwables pass through unchanged.
 */
package app.shop

import app.api.ShopApi
import com.dratero.shop.core.exceptions.response.PromotionNotFoundException
import com.dratero.shop.core.exceptions.response.ResponseException
import io.reactivex.rxjava3.core.Single

class PromotionErrorMapper(val service: ShopApi) {
    fun mapError(throwable: Throwable): Single<Any> {
        return Single.error(
            if (throwable is ResponseException) {
                PromotionNotFoundException(throwable.message ?: "")
            } else {
                throwable
            },
        )
    }
}
