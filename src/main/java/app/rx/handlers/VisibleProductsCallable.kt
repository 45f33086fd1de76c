/*
 * Does one of two jobs chosen by kind. Kind 0 collects the products shown in full in a
 * RecyclerView by walking the layout manager's visible positions and measuring each item view's
 * on-screen rectangle. Any other kind reads the remote config key "ideal_launch_mode" and reports
 * whether it equals "browser".
 */
package app.rx.handlers

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cart.ui.computeWidthArea
import app.remoteconfig.FirebaseRemoteConfigManager
import app.util.baseAdapter
import com.dratero.shop.core.model.remote.ProductShortData
import java.util.concurrent.Callable
import kotlin.math.abs

class VisibleProductsCallable(val source: Any, val kind: Int) : Callable<Any?> {
    override fun call(): Any? {
        when (kind) {
            0 -> {
                val recyclerView = source as RecyclerView
                val adapterItems = recyclerView.baseAdapter.items
                val loadingLayoutManager = recyclerView.layoutManager
                // An empty list comes back when the adapter holds no product or the layout manager
                // isn't linear. A null items list throws at !!.
                if (adapterItems!!.any { it is ProductShortData }) {
                    if (loadingLayoutManager is LinearLayoutManager) {
                        val layoutManager = loadingLayoutManager as LinearLayoutManager
                        val firstPosition = layoutManager.findFirstVisibleItemPosition()
                        val lastPosition = layoutManager.findLastVisibleItemPosition()
                        var firstVisibleItem: ProductShortData?
                        val list = mutableListOf<ProductShortData>()
                        val rectForProduct = Rect()

                        // With nothing shown, both positions are NO_POSITION (-1), so the loop
                        // runs once with -1. getOrNull then gives null and the list stays empty.
                        for (i in firstPosition..lastPosition) {
                            firstVisibleItem = adapterItems.getOrNull(i) as? ProductShortData

                            if (firstVisibleItem != null) {

                                val view = layoutManager.findViewByPosition(i)
                                if (view != null) {
                                    // Zero-sized views are skipped before the area division. A
                                    // false getGlobalVisibleRect means the view is entirely off
                                    // screen.
                                    if (view.height > 0 && view.width > 0 && view.getGlobalVisibleRect(rectForProduct)) {
                                        val calculatedWidthArea = computeWidthArea(abs(rectForProduct.height()), rectForProduct)
                                        // The computed area over the view's full area, times 100,
                                        // gives the visible percentage. A 400 by 300 view needs a
                                        // computed area of 120000 to reach 100.
                                        val percentOfTheTotalArea = (calculatedWidthArea / (view.height * view.width)) * 100

                                        // Only products that are fully visible are collected
                                        if (percentOfTheTotalArea >= 100f) {
                                            list.add(firstVisibleItem)
                                        }
                                    }
                                }
                            }
                        }

                        return list

                    }
                }

                return emptyList<Any>()
            }
            else -> {
                val manager = source as FirebaseRemoteConfigManager
                // The comparison is exact and case-sensitive, so any other value gives false.
                return manager.remoteConfig.getString("ideal_launch_mode") == "browser"
            }
        }
    }
}
