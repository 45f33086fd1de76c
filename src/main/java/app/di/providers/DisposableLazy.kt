/*
 * Property delegate that builds its value on first read and caches it. dispose clears the cache
 * and blocks reads until release clears the flag; the next read after that runs initializer again.
 */
package app.di.providers

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class DisposableLazy<T>(private val initializer: () -> T) : ReadOnlyProperty<Any?, T>,
    SubscriptionHandle {

    private val lock = this
    @Volatile
    private var cachedValue: T? = null
    /**
     * Not guarded by the lock; getValue checks it before touching the cache.
     */
    private var disposed = false

    override fun release() {
        disposed = false
    }

    override fun dispose() {
        disposed = true
        cachedValue = null
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        if (disposed) {
            error("Property ${property.name} has been disposed and should be restored before get.")
        }

        // Double-checked initialization under the lock.
        return cachedValue ?: synchronized(lock) {
            // The second check inside the lock keeps two racing first reads from both running
            // initializer.
            cachedValue ?: initializer().also { cachedValue = it }
        }
    }
}
