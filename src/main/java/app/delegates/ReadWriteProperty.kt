package app.delegates

import kotlin.reflect.KProperty

/**
 * Property delegate for read-write operations.
 *
 * @param T the type of class containing the delegated property.
 * @param V the type of the property - the type of the value returned by the delegate.
 */
interface ReadWriteProperty<in T, V> : ReadOnlyProperty<T, V> {
    /**
     * Sets the value of the property for the given object.
     * @param thisRef the object for which the value is requested.
     * @param property the metadata for the property.
     * @param value the value to set.
     */
    operator fun setValue(thisRef: T, property: KProperty<*>, value: V)
}
