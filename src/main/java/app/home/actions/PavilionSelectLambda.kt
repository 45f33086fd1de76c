/*
 * Click handler for promotion banners on the conscious home page. It opens the banner link through
 * the presenter, then tracks an impression at the given position.
 */
package app.home.actions

import app.home2.PromotionBanner
import com.dratero.shop.home.presentation.conscious.ConsciousHomePageFragment

class PavilionSelectLambda(
  private val fragment: ConsciousHomePageFragment
) : (Any, Any) -> Any? {
  override operator fun invoke(p1: Any, p2: Any): Any? {
    val banner = p1 as PromotionBanner
    val position = p2 as Int
    fragment.presenter.openLink(banner.link)
    fragment.trackPromotionImpression(position)
    return Unit
  }
}
