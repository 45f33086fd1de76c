/*
 * Click handler for two home pages, chosen by kind. Kind 0 opens a promotion banner link on the
 * conscious page and tracks its impression. Any other kind opens a card link on the designer page
 * and tracks the click as a HomePageCardCollectionItem. The arguments are cast unchecked, so wrong
 * types or a wrong fragment throw ClassCastException, and the result is Unit.
 */
package app.home.actions

import app.home.pavilion.BasePavilionHomePageFragment
import app.home2.HomePageCardCollectionItem
import app.home2.HomePageCardData
import app.home2.PromotionBanner
import com.dratero.shop.home.presentation.conscious.ConsciousHomePageFragment
import com.dratero.shop.home.presentation.designer.DesignerHomePageFragment

class HomeBrandNavigateLambda(
  private val target: BasePavilionHomePageFragment,
  private val kind: Int
) : (Any, Any) -> Any? {
  override operator fun invoke(p1: Any, p2: Any): Any? {
    return when (kind) {
      0 -> {
        val banner = p1 as PromotionBanner
        val position = p2 as Int
        (target as ConsciousHomePageFragment).presenter.openLink(banner.link)
        target.trackPromotionImpression(position)
        Unit
      }
      else -> {
        val card = p1 as HomePageCardData
        val position = p2 as Int
        (target as DesignerHomePageFragment).presenter.onLinkClicked(card.link)
        target.trackInspirationalSection(HomePageCardCollectionItem::class.java, card, position)
        Unit
      }
    }
  }
}
