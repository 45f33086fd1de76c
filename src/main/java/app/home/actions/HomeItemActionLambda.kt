/*
 * Dispatches by kind. Kind 0 opens a promotion banner link on the conscious page and tracks its
 * impression. Any other kind passes a new-products carousel item to the designer page's
 * loadNewInProducts, together with a lazily evaluated visibility scan of its RecyclerView.
 * Unchecked casts throw when the arguments or the fragment have other types.
 */
package app.home.actions

import androidx.recyclerview.widget.RecyclerView
import app.home.pavilion.BasePavilionHomePageFragment
import app.home2.HomePageNewProductsCarouselItem as HomePageItemBase
import app.home2.PromotionBanner
import app.home.actions.FullyVisibleProductsCallable as FullyVisibleProductsAltCallable
import com.dratero.shop.home.presentation.conscious.ConsciousHomePageFragment
import com.dratero.shop.home.presentation.designer.DesignerHomePageFragment
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import io.reactivex.rxjava3.plugins.RxJavaPlugins

class HomeItemActionLambda(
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
        // HomePageItemBase is an import alias for HomePageNewProductsCarouselItem, and
        // FullyVisibleProductsAltCallable is one for FullyVisibleProductsCallable.
        val item = p1 as HomePageItemBase
        // The RecyclerView is not read here. The Single, which goes through the RxJava assembly
        // hook, runs the callable each time it is subscribed.
        val recyclerView = p2 as RecyclerView
        (target as DesignerHomePageFragment).loadNewInProducts(
          item, RxJavaPlugins.onAssembly(
            SingleFromCallable(
              FullyVisibleProductsAltCallable(recyclerView)
            )
          )
        )
        Unit
      }
    }
  }
}
