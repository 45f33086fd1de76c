/*
 * Takes a cart with its shipping options, pickup points and a flag, and passes that same input on
 * unchanged. When the checks pass, it first clears the user cache and runs OrderSummaryConsumer;
 * when they fail, the input goes on with no side work.
 */
package app.checkout.info

import app.checkout2.DeliveryOptionData
import app.order.OrderSummaryConsumer
import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoPresenter
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.local.collectWarnings
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class CheckoutValidator(
    private val presenter: CheckoutUserInfoPresenter,
    private val checkoutSource: DeliveryOptionData?
) : Function<Pair<Triple<Cart, List<*>, List<*>>, Boolean>, Single<Pair<Triple<Cart, List<*>, List<*>>, Boolean>>> {
    override fun apply(pair: Pair<Triple<Cart, List<*>, List<*>>, Boolean>): Single<Pair<Triple<Cart, List<*>, List<*>>, Boolean>> {
        val state = pair.first
        val newsletter = pair.second
        val cart = state.first
        val shippingOptions = state.second
        val pickupPoints = state.third
        // A null summary or null total fails the check, so a cart like that is passed on with no
        // side work.
        val totalAmount = cart.summary?.totalAmount
        // Check preconditions.
        if (totalAmount != null && totalAmount > 0F &&
            cart.warnings.isEmpty() &&
            cart.collectWarnings().isEmpty() &&
            newsletter
        ) {
            val orderSource: Completable = if (cart.warnings.isEmpty() && cart.collectWarnings().isEmpty()) {
                // OrderSummaryConsumer runs only when clearCache succeeds, and ignoreElement drops
                // that value so the chain can emit the original pair.
                presenter.userRepository.clearCache().doOnSuccess(
                    OrderSummaryConsumer(
                        presenter,
                        shippingOptions,
                        pickupPoints,
                        checkoutSource
                    )
                ).ignoreElement()
            } else {
                Completable.complete()
            }
            // andThen starts the Single.just only after the cache step completes, so an error from
            // clearCache or the consumer reaches the caller instead of the pair.
            return orderSource.andThen(Single.just(pair))
        } else {
            return Single.just(pair)
        }
    }
}
