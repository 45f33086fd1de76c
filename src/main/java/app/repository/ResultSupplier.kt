package app.repository

import io.reactivex.rxjava3.functions.Supplier

/** Hands back the given value once the work before it has completed. */
class ResultSupplier<T : Any>(private val value: T) : Supplier<T> {
    override fun get(): T = value
}
