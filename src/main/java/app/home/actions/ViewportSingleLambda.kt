/*
 * Gives the meet-brand carousel item of the conscious home page to subscribeMeetBrandCarousel,
 * together with a Single that lists the carousel's fully visible products when subscribed.
 */
package app.home.actions

import androidx.recyclerview.widget.RecyclerView
import app.home2.PavilionHomePageMeetBrandItem
import com.dratero.shop.home.presentation.conscious.ConsciousHomePageFragment
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import io.reactivex.rxjava3.plugins.RxJavaPlugins

class ViewportSingleLambda(
  private val fragment: ConsciousHomePageFragment
) : (Any, Any) -> Any? {
  override operator fun invoke(p1: Any, p2: Any): Any? {
    val item = p1 as PavilionHomePageMeetBrandItem
    val recyclerView = p2 as RecyclerView
    // The scan is deferred, so FullyVisibleProductsCallable reads the RecyclerView on each
    // subscription, not when this lambda runs.
    fragment.subscribeMeetBrandCarousel(
      item,
      RxJavaPlugins.onAssembly(
        SingleFromCallable(
          FullyVisibleProductsCallable(recyclerView)
        )
      )
    )
    return Unit
  }
}
