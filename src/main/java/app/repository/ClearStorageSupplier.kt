/*
 * Each call returns a new Completable that runs ClearOrCartTask on the component's cart storage
 * only when subscribed, passing 0 through as is.
 */
package app.repository

import app.shop.ClearOrCartTask
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Supplier

class ClearStorageSupplier(private val container: AppComponent) : Supplier<Any?> {
    override fun get(): Any? {
        val cartStorage = container.cartStorage
        return Completable.fromCallable(ClearOrCartTask(cartStorage, 0))
    }
}
