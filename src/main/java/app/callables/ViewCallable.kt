package app.callables

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.delegationAdapter
import com.dratero.shop.core.analytics.interfaces.PromotionTracking
import java.util.concurrent.Callable

/**
 * Reads a pavilion home page list when it stops scrolling (kind 1, the only kind callers build):
 * the adapter positions of the promotion items whose views are wholly on screen. It reads views,
 * so it runs on the main thread.
 */
class ViewCallable(private val recyclerView: RecyclerView, val kind: Int) : Callable<List<Int>> {

    override fun call(): List<Int> {
        val items = recyclerView.delegationAdapter().items
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return emptyList()
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        if (first < 0) return emptyList()
        val rect = Rect()
        return (first..last).filter { position ->
            val view = layoutManager.findViewByPosition(position)
            items.getOrNull(position) is PromotionTracking && view != null &&
                view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(rect) &&
                rect.width() >= view.width && rect.height() >= view.height
        }
    }
}
