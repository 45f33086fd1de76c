package com.dratero.shop.core.presentation

/**
 * A screen in the activity's container that may consume the system back press before the
 * activity's default handling runs.
 */
interface BaseFragmentHelper {

    /**
     * Returns true when the screen handled the back press itself.
     */
    fun handleBackPressed(): Boolean
}
