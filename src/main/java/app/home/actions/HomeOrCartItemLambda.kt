/*
 * Click handler shared by the conscious home page and the cart, chosen by kind. Kind 0 opens a
 * card link and tracks it as a HomePageCardCollectionItem. Any other kind opens a product from the
 * cart. host is cast to the matching fragment, which throws if the kind and host do not match.
 */
package app.home.actions

import app.di.providers.BindingFragment2
import app.home2.HomePageCardCollectionItem
import app.home2.HomePageCardData
import com.dratero.shop.cart.presentation.cart.CartFragment
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.home.presentation.conscious.ConsciousHomePageFragment

class HomeOrCartItemLambda(
  private val host: BindingFragment2<*>,
  private val kind: Int
) : (Any, Any) -> Any? {
  override operator fun invoke(p1: Any, p2: Any): Any? {
    return when (kind) {
      0 -> {
        val card = p1 as HomePageCardData
        val position = p2 as Int
        (host as ConsciousHomePageFragment).presenter.onLinkClicked(card.link)
        host.trackInspirationalSection(HomePageCardCollectionItem::class.java, card, position)
        Unit
      }
      else -> {
        val productShortData = p1 as ProductShortData
        // p2 is cast to Int only as a check. openProduct gets 0 whatever p2 holds.
        p2 as Int
        (host as CartFragment).presenter.openProduct(productShortData, 0)
        Unit
      }
    }
  }
}
