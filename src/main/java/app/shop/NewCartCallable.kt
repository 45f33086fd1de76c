/*
 * Builds a new local Cart when called, setting its userId from cartId.
 */
package app.shop

import com.dratero.shop.core.model.local.Cart
import java.util.concurrent.Callable

class NewCartCallable(val cartId: String) : Callable<Cart> {

    override fun call() = Cart().apply { this.userId = this@NewCartCallable.cartId }
}
