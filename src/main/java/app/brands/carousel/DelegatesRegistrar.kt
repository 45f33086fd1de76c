/*
 * Adds one ClickableItemDelegate to a DelegationManager, which wires carousel item clicks to the
 * section delegate and its holder.
 */
package app.brands.carousel

import app.adapters.DelegationManager
import app.ui.catalog2.ClickableItemDelegate

class DelegatesRegistrar(
    val outer: BrandsSectionDelegate,
    val holder: BrandsSectionDelegate.BrandsSectionViewHolder
) : Function1<DelegationManager, Unit> {

    override operator fun invoke(manager: DelegationManager) {
        manager.add(ClickableItemDelegate(CarouselItemClickHandler(outer, holder), outer.resources))
    }
}
