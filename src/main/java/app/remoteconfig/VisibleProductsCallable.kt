/*
 * A two-mode Callable whose source is cast according to the mode. Mode 0 treats source as a
 * FirebaseRemoteConfigManager and returns the negated "should_hide_fb_login_button" flag. Any
 * other mode treats source as a RecyclerView and returns the ProductShortData items that are fully
 * on screen. That second path walks the LinearLayoutManager's visible positions and looks each one
 * up in the adapter differ's current list. It keeps a product only when its view's global visible
 * rect covers the whole view. The result is typed Any?, so callers cast it.
 */
package app.remoteconfig

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.getBaseAdapter
import cart.ui.computeWidthArea
import com.dratero.shop.core.model.remote.ProductShortData
import app.remoteconfig.FirebaseRemoteConfigManager
import java.util.concurrent.Callable
import kotlin.math.abs

internal class VisibleProductsCallable(
    private val source: Any?,
    private val mode: Int,
) : Callable<Any?> {
    override fun call(): Any? {
        if (mode == 0) {
            return !(source as FirebaseRemoteConfigManager).remoteConfig.getBoolean("should_hide_fb_login_button")
        }
        val recyclerView: RecyclerView = (source as RecyclerView)

        val adapterItems: List<Any> = recyclerView.getBaseAdapter().differ.currentList
        val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager

        // Check if there are any products among the items in the adapter
        val hasAnyProduct: Boolean = adapterItems.any { it is ProductShortData }

        // Lists without any product, and layout managers that are not LinearLayoutManager, both
        // return an empty list without measuring anything.
        if (hasAnyProduct && layoutManager is LinearLayoutManager) {
            // layoutManager is linear, we can take advantage of that
            val firstPosition: Int = layoutManager.findFirstVisibleItemPosition()
            val lastPosition: Int = layoutManager.findLastVisibleItemPosition()
            val re: Rect = Rect()
            val list: MutableList<Any> = ArrayList()
            var position: Int = firstPosition
            while (position <= lastPosition) {
                // When nothing is visible, both positions are NO_POSITION (-1), so the loop runs
                // once and getOrNull returns null instead of throwing.
                val item: Any? = adapterItems.getOrNull(position)
                if (item is ProductShortData) {
                    // This is a product, determine its visibility
                    val view: View? = layoutManager.findViewByPosition(position)
                    // Zero-sized or detached views are skipped, which also keeps the area ratio
                    // below from dividing by zero.
                    if (view != null && view.getHeight() > 0 && view.getWidth() > 0) {
                        val boundRect: Boolean = view.getGlobalVisibleRect(re)
                        if (boundRect) {
                            val area: Float = computeWidthArea(abs(re.height()), re)
                            // Only fully visible products are collected
                            if (area / (view.getHeight() * view.getWidth()) * 100 >= 100) {
                                list.add(item)
                            }
                        }
                    }
                }
                ++position
            }
            return list
        } else {
            return emptyList<Any>()
        }
    }
}
