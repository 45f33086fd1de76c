/*
 * Function object keyed by kind. Kind 0 adds a popular brands adapter delegate whose taps go to
 * the carousel delegate and holder. Any other kind inserts the pt list on the given connection
 * through the DAO's insert adapter.
 */
package ui.listeners

import app.adapters.DelegationManager
import app.dao.CategoryDaoImpl
import app.db.Connection

class ActionInvoker constructor(
    private val kind: Int,
    private val owner: Any,
    private val pt: Any
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val delegate = owner as BrandsCarouselDelegate
                val holder = pt as BrandsCarouselDelegate.BrandsCarouselViewHolder
                (input as DelegationManager)
                    .addDelegate(PopularBrandsAdapter(ItemSelectionHandler(0, delegate, holder)))
                return Unit
            }
            else -> {
                (owner as CategoryDaoImpl)
                    .insertAdapter
                    .insert(input as Connection, pt as ArrayList<*>)
                return Unit
            }
        }
    }
}
