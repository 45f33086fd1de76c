/*
 * Click handler for two home pages, chosen by kind. Kind 0 opens a promotion banner link on the
 * conscious page and tracks its impression. Any other kind opens a card link on the designer page
 * and records it as a card carousel click. Unchecked casts throw on wrong argument or fragment
 * types.
 */
package app.home.actions

import app.home.pavilion.BasePavilionHomePageFragment
import app.home2.HomePageCardCarouselItem
import app.home2.HomePageCardData
import app.home2.PromotionBanner
import com.dratero.shop.home.presentation.conscious.ConsciousHomePageFragment
import com.dratero.shop.home.presentation.designer.DesignerHomePageFragment

class HomeBrandOpenLambda(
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
        // The only difference from HomeBrandNavigateLambda is this HomePageCardCarouselItem class
        // passed to tracking.
        target.trackInspirationalSection(HomePageCardCarouselItem::class.java, card, position)
        Unit
      }
    }
  }
}
