/*
 * Handles one case, index 1: it receives a RecyclerView and its scroll state, and passes the
 * captured popular-brands view's brands and that list to onCarouselScrollStopped once scrolling
 * ends. Any other index throws.
 */
package app.dispatch2

import androidx.recyclerview.widget.RecyclerView

import moxy.MvpView as BaseView

import com.dratero.shop.catalog.presentation.catalog.delegates.popularbrands.PopularBrandsView

class MultiCaseFunction2(public val captured: BaseView,
        public val caseIndex: Int) : Function2<Any?, Any?, Any?> {
    public override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
          1 -> {
            val view: PopularBrandsView = captured as PopularBrandsView
            val recyclerView: RecyclerView = p1 as RecyclerView
            // p2 must be a boxed Int, or this cast fails.
            val scrollState: Int = p2 as Int
            // 0 means the list has stopped scrolling
            if (scrollState == 0) {
              view.onCarouselScrollStopped(view.brands, recyclerView)
            }
            return Unit
          }
          else -> throw IllegalArgumentException("case $caseIndex")
        }
    }
}
