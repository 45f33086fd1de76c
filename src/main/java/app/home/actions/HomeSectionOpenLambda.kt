/*
 * Click handler for carousel cards on the conscious home page. It casts the arguments to a card
 * and its position, opens the card link through the presenter, then tracks the click as a
 * HomePageCardCarouselItem.
 */
package app.home.actions

import app.home2.HomePageCardCarouselItem
import app.home2.HomePageCardData
import com.dratero.shop.home.presentation.conscious.ConsciousHomePageFragment

class HomeSectionOpenLambda(
  private val fragment: ConsciousHomePageFragment
) : (Any, Any) -> Any? {
  override operator fun invoke(p1: Any, p2: Any): Any? {
    val card = p1 as HomePageCardData
    val position = p2 as Int
    fragment.presenter.onLinkClicked(card.link)
    fragment.trackInspirationalSection(HomePageCardCarouselItem::class.java, card, position)
    return Unit
  }
}
