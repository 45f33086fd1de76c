/*
 * Handles errors: a ClientResponseException with status 409 leads to refetching the cart and
 * letting DiscountCodeRemover judge it, and any other error is re-emitted unchanged as a failed
 * Completable.
 */
package app.shop

import com.dratero.shop.core.exceptions.response.ClientResponseException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

class ConflictRetryHandler(
    val repository: CartRepository,
    val codes: ArrayList<String>,
    val cartId: String
) : Function<Throwable, Completable> {
    override fun apply(throwable: Throwable): Completable {
        return if (throwable is ClientResponseException && throwable.statusCode == 409) {
            repository.getCart().flatMapCompletable(DiscountCodeRemover(codes, throwable, cartId, repository))
        } else {
            Completable.error(throwable)
        }
    }
}
