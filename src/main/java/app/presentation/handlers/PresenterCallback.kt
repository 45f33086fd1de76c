/*
 * Picks one of two callbacks by kind. One reads a cart address's street name. The other registers
 * an options adapter delegate for the dialog on the given delegation manager. Any other kind
 * throws IllegalArgumentException.
 */
package app.presentation.handlers

import com.dratero.shop.core.model.local.Cart
import app.adapters.DelegationManager
import app.dispatch3.DispatchFunction
import app.dispatch3.FormOption
import app.options.OptionsAdapterDelegate
import app.options.SelectOptionDialog

// [kind] selects which callback body [invoke] runs for [receiver].
public class PresenterCallback(
    @JvmField public val receiver: Any?,
    @JvmField public val kind: Int
) : Function1<Any?, Any?> {
    public override operator fun invoke(p: Any?): Any? {
        when(this.kind) {
            1 -> {
                // A null address gives a null result, whatever string is passed.
                val address = this.receiver as Cart.CartAddress?
                val text = p as String?
                return address?.streetName
            }
            3 -> {
                val dialog = this.receiver as SelectOptionDialog
                val delegatesManager = p as DelegationManager<List<FormOption>>
                // Casting to the generic manager type is unchecked, so a wrong element type fails
                // later, not here.
                delegatesManager.addDelegate(OptionsAdapterDelegate(DispatchFunction(dialog, 1)))
                return Unit
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
