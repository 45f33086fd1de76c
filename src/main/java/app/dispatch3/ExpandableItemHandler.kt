/*
 * Serves as a Function1 selected by caseIndex. Case 0 returns the city of a captured cart address.
 * Other indices take an ExpandableItem, call the captured holder's onItemExpanded only when the
 * item is expanded, then refresh the nested adapter.
 */
package app.dispatch3

import app.catalog.adapter.ExtendedInfoAdapter
import app.product.ExpandableItem
import com.dratero.shop.core.model.local.Cart

// Shared lambda body: caseIndex selects which captured behaviour runs.
class ExpandableItemHandler(
    val captured: Any?,
    val caseIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> ((captured as Cart.CartAddress?))?.city
            else -> {
                val holder = captured as ExtendedInfoAdapter.ExtendedInfoViewHolder
                val expandableItem = p1 as ExpandableItem
                if (expandableItem.isExpanded) {
                    holder.onItemExpanded.invoke(expandableItem)
                }
                // This refresh runs for collapsed and expanded items alike, and is skipped when
                // nestedAdapter is null.
                holder.nestedAdapter?.notifyDataSetChanged()
                Unit
            }
        }
    }
}
