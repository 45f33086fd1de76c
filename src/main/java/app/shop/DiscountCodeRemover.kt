/*
 * After a conflict, decides whether the error still matters by checking which of the requested
 * codes the freshly fetched cart holds.
 */
package app.shop

import app.cart2.CartResult
import app.log.AppLogger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

class DiscountCodeRemover(
    private val codeList: ArrayList<String>,
    private val error: Throwable,
    private val codesText: String,
    repository: CartRepository
) : Function<CartResult, Completable> {
    override fun apply(cart: CartResult): Completable {
        // A code counts as found when it matches either a discount code on the cart or one
        // returned by CartRepository.getT1Discounts.
        val foundCodes = mutableListOf<String>()
        codeList.forEach { s ->
            if (cart.discountCodes.any { it!!.fragments.discountDetail.discountCode?.code == s }
                || CartRepository.getT1Discounts(cart).any { it.code == s }) {
                foundCodes.add(s)
            }
        }

        // Example: codes [A, B] against a cart holding only B give foundCodes [B], so the original
        // error is re-emitted; a cart holding neither completes with a warning.
        return if (foundCodes.isEmpty()) {
            AppLogger.w(
                error,
                "Concurrent modification error happened but discount codes $codesText already removed or not found in cart"
            )
            Completable.complete()
        } else {
            AppLogger.e(
                error,
                "Concurrent modification error while removing discount codes: $codesText. Cart still contains the codes ${foundCodes.joinToString()}."
            )
            Completable.error(error)
        }
    }
}
