package app.dispatch3

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.options.SelectOptionDialog as SelectOptionDialogFragment
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.main.presentation.MainPresenter

/**
 * Dispatches on kind to address lookup, dialog result, inbox, message or category click handling.
 */
internal class DispatchFunction(
    private val target:Any?,
    private val kind:Int,
) :Function1<Any?,Any?>{
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1:Any?): Any? =
        when (kind) {
            // A null address yields null instead of throwing.
            0 ->
                (target as Cart.CartAddress?)?.city
            1 -> {
                    val option = p1 as FormOption
                val dialog = target as SelectOptionDialogFragment
                // The request key and bundle key must match what the listener of this result
                // reads.
                dialog.setFragmentResult("SELECT_OPTION_REQUEST", bundleOf("SELECTED_OPTION" to option))
                // The result is set before dismissing so it is delivered along with the close.
                dialog.dismiss()
                Unit
            }
            3 -> {
                (target as MainPresenter).viewState.showToast(p1 as String)
                Unit
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
}
