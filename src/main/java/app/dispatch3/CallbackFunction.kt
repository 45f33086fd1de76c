/*
 * Adapts several unrelated callbacks to one Function1 shape: the constructor fixes a target object
 * and an integer kind, and each invoke casts the target and the argument to the types that kind
 * expects. It then either reads a field or forwards to a presenter or an adapter manager. Kind 0
 * returns a value, and every other branch returns Unit. A target or argument of the wrong type for
 * the chosen kind fails with ClassCastException.
 */
package app.dispatch3

import app.inboxactions.InboxAction
import app.inboxdelegates.InboxMessageDelegate
import app.mainstate.MainState
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.dratero.shop.cart.presentation.cart.CartFragment
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.favourites.presentation.tab.product.FavouriteProductsPresenter
import com.dratero.shop.inbox.presentation.InboxFragment
import com.dratero.shop.main.presentation.MainPresenter

internal class CallbackFunction(
    private val target:Any?,
    private val kind:Int,
) :Function1<Any?,Any?>{
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1:Any?): Any? =
        when (kind) {
            // The cast is to a nullable type, so a null target yields null here instead of
            // throwing.
            0 ->
                (target as Cart.CartAddress?)?.email
            1 ->
                {
                    (target as CartFragment).presenter.onProductClick(p1 as ProductShortData)
                    Unit
                }
            2 ->
                {
                    (p1 as AdapterDelegatesManager<List<Any>>).addDelegate(
                        InboxMessageDelegate(InboxAction(target as InboxFragment, 4))
                    )
                    Unit
                }
            3 ->
                {
                        // The change flag is checked first, so an unchanged result never triggers
                        // a favourites reload.
                        val result = p1 as FavouriteResult
                    if (result.isChanged) {
                        (target as FavouriteProductsPresenter).reloadFavourites(item = result.item)
                    }
                    Unit
                }
            else ->
                {
                    (target as MainPresenter).onStateChanged(p1 as MainState)
                    Unit
                }
        }
}
