/*
 * Registers EditItemPreviewDelegate as the nested adapter's only delegate, wiring its taps through
 * CarouselCallbacks to the owning delegate and holder.
 */
package ui.listeners

import app.adapters.DelegationManager

class EditCarouselDelegatesRegistrar(
    val owner: EditCarouselDelegate,
    val viewHolder: EditCarouselDelegate.EditCarouselViewHolder
) : (DelegationManager<List<Any>>) -> Unit {

    override fun invoke(delegatesManager: DelegationManager<List<Any>>) {
        delegatesManager.addDelegate(
            EditItemPreviewDelegate(
                callbacks = CarouselCallbacks(
                    owner = owner,
                    viewHolder = viewHolder
                )
            )
        )
    }
}
