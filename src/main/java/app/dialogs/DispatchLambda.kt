/*
 * Adapts three unrelated handlers to one two-argument function type, chosen by kind. Kind 0
 * ignores both arguments and runs a no-argument dispatcher. Kind 1 reads them as a RecyclerView
 * and a scroll state. Every other kind reads them as a promotion banner and its position. A wrong
 * target or argument type throws ClassCastException at the cast.
 */
package app.dialogs

import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.NoArgActionDispatcher
import app.home2.PromotionBanner
import com.dratero.shop.core.presentation.widgets.ProductsCarouselView
import com.dratero.shop.home.presentation.HomePageFragment

// Shared two-argument callback; [kind] selects which handler runs against [target].
public class DispatchLambda(private val target: Any, private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> (target as NoArgActionDispatcher).invoke()
            1 -> {
                val view = target as ProductsCarouselView
                val recyclerView = first as RecyclerView
                val state = second as Int
                // Dragging and settling states are dropped, so the listener sees the RecyclerView
                // only when scrolling stops.
                if (state == RecyclerView.SCROLL_STATE_IDLE) view.onCarouselScrollStoppedListener?.invoke(recyclerView)
            }
            else -> (target as HomePageFragment).let { screen ->
                val banner = first as PromotionBanner
                val position = second as Int
                screen.presenter.onPromotionClicked(banner.id)
                screen.trackPromotionClick(position)
            }
        }
    }
}
