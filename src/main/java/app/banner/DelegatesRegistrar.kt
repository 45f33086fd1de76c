/*
 * Adds one embedded banner delegate to the given manager, with the card width truncated to whole
 * pixels.
 */
package app.banner

import app.adapters.DelegationManager

/**
 * Delegate registrar function
 */
class DelegatesRegistrar(private val itemWidth: Double) : (DelegationManager<List<Any>>) -> Unit {

    override fun invoke(delegatesManager: DelegationManager<List<Any>>) {
        delegatesManager.addDelegate(EmbeddedBannerDelegate(itemWidth.toInt()))
    }
}
