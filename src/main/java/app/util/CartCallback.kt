/*
 * Groups RxJava callbacks in one class. accept() picks its behaviour from kind, while apply()
 * ignores kind, passes each cart to saveCart on the target and returns its result. The type the
 * target must have depends on which method is used.
 */
package app.util

import app.product.ProductViewModel
import app.repository.CartService2
import app.home2.MiscellaneousData
import com.dratero.shop.core.model.local.Cart
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.ConcurrentHashMap

// kind 0 forwards errors to a handler; any other kind stores stock data on a product view model.
// apply() saves a cart through the cart service.
class CartCallback : Consumer<Any>, Function<Any, Any> {

    private val kind: Int
    private val target: Any

    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor() {
        kind = 1
        target = ConcurrentHashMap<Any, Any>()
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                // A value that is not a Throwable fails this cast before the handler runs.
                val error = value as Throwable
                (target as (Throwable) -> Unit).invoke(error)
            }
            else -> {
                val miscellaneousData = value as MiscellaneousData
                val productViewModel = target as ProductViewModel
                // stockChecker is assigned first, so it is already in place when
                // updateAvailability(true) is called.
                productViewModel.stockChecker = miscellaneousData
                productViewModel.updateAvailability(true)
            }
        }
    }

    override fun apply(value: Any): Any {
        val cart = value as Cart
        return (target as CartService2).saveCart(cart)
    }
}
