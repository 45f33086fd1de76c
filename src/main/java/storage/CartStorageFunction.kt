package storage

import app.shop.CartStorage
import com.dratero.shop.core.model.local.Cart
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Stores a cart in the local cart storage and gives it back as stored; [kind] numbers the
 * caller's step (1: a new empty cart for the user) and does not change what is stored.
 */
class CartStorageFunction(
    private val storage: CartStorage,
    private val kind: Int
) : Function<Cart, Single<Cart>> {

    override fun apply(cart: Cart): Single<Cart> = storage.loadCart(cart)
}
