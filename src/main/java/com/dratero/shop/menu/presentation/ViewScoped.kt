package com.dratero.shop.menu.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A value that lives as long as the fragment's view: made on first use and dropped when the view
 * is destroyed, so a recreated view gets a new one (an adapter or listener that holds views).
 */
fun <T : Any> Fragment.scoped(init: () -> T): ReadOnlyProperty<Fragment, T> = ViewScopedProperty(this, init)

/** [scoped] under the name that the customer service screen uses. */
fun <T : Any> Fragment.lifecycleAware(init: () -> T): ReadOnlyProperty<Fragment, T> = scoped(init)

/** [scoped] under the name that the checkout step one screen uses for its delivery options adapter. */
fun <T : Any> Fragment.lazyScheduled(init: () -> T): ReadOnlyProperty<Fragment, T> = scoped(init)

/** [scoped] under the names that the favourites screens use. */
fun <T : Any> Fragment.viewLifecycleLazy(init: () -> T): ReadOnlyProperty<Fragment, T> = scoped(init)

fun <T : Any> Fragment.viewLifecycleDelegate(init: () -> T): ReadOnlyProperty<Fragment, T> = scoped(init)

class ViewScopedProperty<T : Any>(fragment: Fragment, private val init: () -> T) : ReadOnlyProperty<Fragment, T> {

    private var value: T? = null

    init {
        fragment.viewLifecycleOwnerLiveData.observe(fragment) { owner ->
            owner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    value = null
                }
            })
        }
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T = value ?: init().also { value = it }
}
