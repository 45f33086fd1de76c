/*
 * Opens a designer home page promotion banner's link through the presenter, then records a
 * promotion impression for the banner's index; non-banner or non-Int arguments throw
 * ClassCastException.
 */
package app.presentation.callbacks

import app.home2.PromotionBanner
import com.dratero.shop.home.presentation.designer.DesignerHomePageFragment
import com.dratero.shop.home.presentation.pavilion.BasePavilionHomePagePresenter

class DesignerItemHandler(private val fragment: DesignerHomePageFragment) : (Any, Any) -> Unit {
    override fun invoke(item: Any, index: Any) {
        BasePavilionHomePagePresenter.openLink(fragment.presenter, (item as PromotionBanner).link)
        fragment.trackPromotionImpression(index as Int)
    }
}
