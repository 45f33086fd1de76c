package app.delegates

import kotlin.reflect.KProperty

/**
 * Property delegate for read operations.
 *
 * @param T the type of class containing the delegated property.
 * @param V the type of the property - the type of the value returned by the delegate.
 */
interface ReadOnlyProperty<in T, out V> {
    /**
     * Returns the value of the property for the given object.
     * @param thisRef the object for which the value is requested.
     * @param property the metadata for the property.
     * @return the property value.
     */
    operator fun getValue(thisRef: T, property: KProperty<*>): V
}
