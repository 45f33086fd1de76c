/*
 * Adds one IterableEmbeddedMessageDelegate, truncating cardWidth to Int (894.5 becomes 894).
 */
package app.banner

import app.adapters.DelegationManager

class EmbeddedMessageRegistrar(
    val cardWidth: Double
) : (DelegationManager) -> Unit {
    override fun invoke(delegatesManager: DelegationManager) {
        delegatesManager.add(
            IterableEmbeddedMessageDelegate(cardWidth.toInt())
        )
    }
}
