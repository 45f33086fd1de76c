package app.lazy

import com.bumptech.glide.util.GlideSuppliers.GlideSupplier
import com.bumptech.glide.util.Preconditions
import kotlin.reflect.KProperty

/** Computes the value of [supplier] once and caches it. */
class SynchronizedSupplier<T>(val supplier: GlideSupplier<T>) : GlideSupplier<T> {

    @Volatile
    var value: T? = null

    /**
     * Double-checked locking: the unlocked read skips the lock once a value is cached, and the
     * second check stops two threads from both computing it.
     */
    override fun get(): T {
        if (value == null) {
            synchronized(this) {
                if (value == null) {
                    val result = supplier.get()
                    // A null result is rejected, so a null value always means nothing has been
                    // computed yet.
                    Preconditions.checkNotNull(result, "Argument must not be null")
                    value = result
                }
            }
        }
        return value!!
    }

    /**
     * Read as a delegated property: a cached value is returned as is; otherwise the supplier is
     * asked again, and only a non-null result is cached.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? =
        value ?: synchronized(this) { value ?: supplier.get()?.also { value = it } }

}
