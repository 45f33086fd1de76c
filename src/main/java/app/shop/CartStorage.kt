/*
 * Runs AddCartIfAbsentTask on subscription, then reads back the cart stored for cart.userId.
 */
package app.shop

import app.dao.CartDao
import com.dratero.shop.core.model.data.DrateroDatabase
import com.dratero.shop.core.model.local.Cart
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class CartStorage(database: DrateroDatabase) {
    @JvmField val cartDao: CartDao = database.favouriteDao()

    fun loadCart(cart: Cart): Single<Cart> {
        // The callable's result is ignored, and the read starts only after it finishes; an empty
        // lookup makes toSingle fail with NoSuchElementException.
        return Single.fromCallable(AddCartIfAbsentTask(this, cart))
            .flatMap(Function { _: Any ->
                cartDao.findByLanguage(cart.userId).toSingle()
            })
    }
}
