/*
 * A Cart consumer that does nothing, for subscriptions whose cart needs no handling.
 */
package app.checkout.info

import com.dratero.shop.core.model.local.Cart
import io.reactivex.rxjava3.functions.Consumer

internal object CartIgnoreConsumer : Consumer<Cart> {
    override fun accept(it: Cart) {
        // Intentionally empty.
    }
}
