/*
 * Dispatches one callback by an integer type. Type 0 treats target as an OptInRoute and opens
 * home, ignoring the argument; any other value styles a Glide image request for a View.
 */
package app.deeplink2

import android.view.View
import app.remoteconfig.CoverSize
import app.util.getDimensionPixelSize2
import com.dratero.shop.R

class RouteCallback(private val target: Any, private val type: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                (target as OptInRoute).run { mainAction.openHome()
                }
            } else -> {
                // Both casts throw ClassCastException if target is not a View or the argument is
                // not a RequestBuilder.
                val view = target as View
                // The cover transformation is required (transform(t) is transform(t, isRequired = true)).
                (p1 as com.bumptech.glide.RequestBuilder<*>).transform(
                    CoverSize(
                        view.context.getDimensionPixelSize2(R.dimen.item_carousel_brand_width),
                        view.context.getDimensionPixelSize2(R.dimen.item_carousel_brand_cover_height),
                    ),
                )
            }
        }
    }
}
