/*
 * Saves a cart as an upsert: it tries update first and inserts only when no row was changed. It
 * returns Unit for Kotlin-facing callers.
 */
package app.shop;

import com.dratero.shop.core.model.local.Cart;

import java.util.concurrent.Callable;

public final class AddCartIfAbsentTask implements Callable {
    public final CartStorage storage;
    public final Cart cart;

    public AddCartIfAbsentTask(CartStorage cartStorage, Cart cart) {
        this.storage = cartStorage;
        this.cart = cart;
    }

    @Override
    public final Object call() {
        CartStorage cartStorage = storage;
        // A result of 0 means no existing row matched, so only then is the cart inserted. Example:
        // a first save updates 0 rows and inserts the cart.
        if (cartStorage.cartDao.update(cart) == 0) {
            cartStorage.cartDao.insert(cart);
        }
        return kotlin.Unit.INSTANCE;
    }
}
