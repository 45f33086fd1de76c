package app.banner

import app.adapters.DelegationManager

// Adds a delegate built from the given width to the delegates manager
class DelegateRegistrar(val width: Double) : (DelegationManager<List<Any>>) -> Unit {
    /**
     * The width is truncated toward zero before it reaches the adapter, so 320.9 becomes 320.
     */
    override fun invoke(manager: DelegationManager<List<Any>>) {
        val delegate = EmbeddedMessageAdapter(width.toInt())
        manager.addDelegate(delegate)
    }
}
