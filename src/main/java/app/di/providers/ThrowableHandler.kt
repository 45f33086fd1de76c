/*
 * Adapts a one-argument callback to a typed error hook. invoke casts its argument to Throwable and
 * hands it to onError, so a null or non-Throwable argument throws before onError runs.
 */
package app.di.providers

abstract class ThrowableHandler : (Any?) -> Unit {
    override fun invoke(u: Any?) {
        onError(u as Throwable)
    }

    abstract fun onError(e: Throwable)
}
