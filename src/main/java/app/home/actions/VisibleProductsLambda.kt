/*
 * Gives a new-products carousel item of the conscious home page to subscribeNewInCarousel,
 * together with a Single that lists its fully visible products when subscribed.
 */
package app.home.actions

import androidx.recyclerview.widget.RecyclerView
import app.home2.HomePageNewProductsCarouselItem as HomePageItemBase
import com.dratero.shop.home.presentation.conscious.ConsciousHomePageFragment
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import io.reactivex.rxjava3.plugins.RxJavaPlugins

class VisibleProductsLambda(
  private val fragment: ConsciousHomePageFragment
) : (Any, Any) -> Any? {
  override operator fun invoke(p1: Any, p2: Any): Any? {
    val item = p1 as HomePageItemBase
    val recyclerView = p2 as RecyclerView
    // HomePageItemBase is an alias for HomePageNewProductsCarouselItem. The Single, passed through
    // the RxJava assembly hook, runs the visibility scan each time it is subscribed.
    fragment.subscribeNewInCarousel(
      item, RxJavaPlugins.onAssembly(
        SingleFromCallable(
          FullyVisibleProductsCallable(
            recyclerView
          )
        )
      )
    )
    return Unit
  }
}
