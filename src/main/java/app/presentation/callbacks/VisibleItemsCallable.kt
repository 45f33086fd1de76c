/*
 * Returns, typed Any, either the brands at least 30% visible in a RecyclerView (kind 0) or, for
 * any other kind, the remote config Boolean stored under should_use_native_checkout_part1. The
 * brand path pairs adapter items with views over the LinearLayoutManager's visible range. It
 * returns an empty list when there are no brands or the layout manager is not linear.
 */
package app.presentation.callbacks

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.remoteconfig.FirebaseRemoteConfigManager
import app.util.getBaseAdapter
import com.dratero.shop.core.model.remote.BrandData
import java.util.concurrent.Callable
import kotlin.math.abs

class VisibleItemsCallable(
    private val source: Any,
    private val kind: Int
) : Callable<Any> {

    override fun call(): Any = when (kind) {
        0 -> (source as RecyclerView).let {
            val items = it.getBaseAdapter().items
            val layoutManager = it.layoutManager
            if (items.any { item -> item is BrandData }) {
                if (layoutManager is LinearLayoutManager) {
                    val first = layoutManager.findFirstVisibleItemPosition()
                    val last = layoutManager.findLastVisibleItemPosition()
                    val rect = Rect()
                    val visibleBrands = ArrayList<BrandData>()
                    // Positions come from the layout manager and items from the adapter by the
                    // same index, and getOrNull returns null for NO_POSITION (-1) or any index
                    // past the end of the item list.
                    for (position in first..last) {
                        val element = items.getOrNull(position)
                        if (element is BrandData) {
                            val view = layoutManager.findViewByPosition(position)
                            if (view != null && view.height > 0 && view.width > 0 && view.getGlobalVisibleRect(rect)) {
                                // Percentage of the item's area that is on screen
                                val visibleArea = (abs(rect.height()) * abs(rect.width())).toFloat()
                                // Example: a 200x100 view showing 200x40 gives 8000/20000*100 = 40
                                // and passes, while 200x20 gives 20 and fails.
                                if (visibleArea / (view.width * view.height) * 100 >= 30.0f) {
                                    visibleBrands.add(element)
                                }
                            }
                        }
                    }
                    visibleBrands
                } else emptyList<BrandData>()
            } else emptyList<BrandData>()
        }
        else -> (source as FirebaseRemoteConfigManager).remoteConfig.getBoolean("should_use_native_checkout_part1")
    }
}
