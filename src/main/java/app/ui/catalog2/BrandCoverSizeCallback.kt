/*
 * Adds a CoverSize transform to a Glide request so a brand cover is as wide as the screen minus
 * the margin_16 dimension on each side, and as tall as brand_item_height.
 */
package app.ui.catalog2

import android.content.Context
import android.view.View
import app.remoteconfig.CoverSize
import app.util.getDimensionPixelSize2
import com.bumptech.glide.RequestBuilder
import com.dratero.shop.R

class BrandCoverSizeCallback(val view: View, val context: Context)
    : Function1<RequestBuilder<*>, Unit> {

    override operator fun invoke(request: RequestBuilder<*>) {
        // For example, a 1080 px display with margin_16 at 48 px gives a width of 1080 - 96 = 984
        // px.
        request.transform(
            CoverSize(
                view.resources.displayMetrics.widthPixels - context.getDimensionPixelSize2(R.dimen.margin_16) * 2,
                context.getDimensionPixelSize2(R.dimen.brand_item_height)
            )
        )
    }

}
