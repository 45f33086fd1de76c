/*
 * Stores fragment properties in the fragment's arguments Bundle, keyed by the Kotlin property
 * name, and reads them back from there. The delegate classes route property gets and sets to these
 * functions, so a value set before the fragment is shown is restored with its arguments.
 */
package app.di.providers

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

object FragmentArguments {

    /**
     * Merges into the existing arguments so other keys survive; with a null fragment the bundle is
     * built and then discarded. bundleOf throws IllegalArgumentException for value types a Bundle
     * cannot hold.
     */
    fun set(fragment: Fragment?, property: KProperty<*>, value: Any?) {
        val bundle = bundleOf(property.name to value)
        val args = fragment?.arguments ?: Bundle()
        args.putAll(bundle)
        fragment?.arguments = args
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun <T> getRequired(fragment: Fragment?, property: KProperty<*>): T {
        return fragment?.arguments?.get(property.name) as T?
            ?: error("Property ${property.name} should be set to arguments before get.")
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun <T> getNullable(fragment: Fragment?, property: KProperty<*>): T? {
        return fragment?.arguments?.get(property.name) as T?
    }

    /**
     * Property delegate for a non-null argument; reading it before any value was set throws.
     */
    open class RequiredArgumentDelegate<T : Any> : ReadWriteProperty<Fragment?, T> {
        override fun getValue(thisRef: Fragment?, property: KProperty<*>): T {
            return getRequired(thisRef, property)
        }

        override fun setValue(thisRef: Fragment?, property: KProperty<*>, value: T) {
            set(thisRef, property, value)
        }
    }

    /** A required argument under the name that the debug event screen uses. */
    class Holder<T : Any> : RequiredArgumentDelegate<T>()

    /**
     * Property delegate for an optional argument; a missing key reads as null, and writing null
     * stores the key with a null value.
     */
    open class NullableArgumentDelegate<T> : ReadWriteProperty<Fragment?, T?> {
        override fun getValue(thisRef: Fragment?, property: KProperty<*>): T? {
            return getNullable(thisRef, property)
        }

        override fun setValue(thisRef: Fragment?, property: KProperty<*>, value: T?) {
            set(thisRef, property, value)
        }
    }

    // The names that the screens use for the two delegates.
    class Argument<T : Any> : RequiredArgumentDelegate<T>()
    class RequiredArgument<T : Any> : RequiredArgumentDelegate<T>()
    class Required<T : Any> : RequiredArgumentDelegate<T>()
    class PropertyDelegate<T : Any> : RequiredArgumentDelegate<T>()
    class ArgumentDelegate<T : Any> : RequiredArgumentDelegate<T>()
    class Delegate<T : Any> : RequiredArgumentDelegate<T>()
    class ScreenArgs<T : Any> : RequiredArgumentDelegate<T>()
    class Arg<T : Any> : RequiredArgumentDelegate<T>()
    class NullableArgument<T> : NullableArgumentDelegate<T>()
    class OptionalArgument<T> : NullableArgumentDelegate<T>()
    class Nullable<T> : NullableArgumentDelegate<T>()

}
