package app.di.providers

/**
 * Screen contract that parent and child fragments use to share hidden state, closing checks, back
 * handling and visibility changes.
 */
interface ScreenLifecycle {

    val isHiddenInHierarchy: Boolean

    fun canClose(): Boolean
    fun isBackAllowed(): Boolean

    fun onVisibilityChanged(hidden: Boolean)
}
