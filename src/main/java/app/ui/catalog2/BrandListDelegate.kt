/*
 * Gives the item_brand layout its brand behaviour. It loads the cover image, sized by
 * BrandCoverSizeCallback, and the logo image, then wires row clicks to onItemClicked. The nullable
 * LazyActionSupplier is wrapped into the base class's load-more callback, and onFavouriteClicked
 * is read by the base class's bindItem.
 */
package app.ui.catalog2

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import app.rx.handlers.LazyActionSupplier
import com.dratero.shop.R
import com.dratero.shop.core.model.remote.BrandData
import app.images.BannerImageLoader

open class BrandListDelegate(
    val onItemClicked: (BrandData, position: Int) -> Unit,
    val onFavouriteClicked: (BrandData) -> Unit,
    onEndReached: LazyActionSupplier?
) : BrandDelegate({ onEndReached?.invoke() }) {

    @SuppressLint("CheckResult")
    override fun bindItem(view: View, data: BrandData, position: Int) {
        val coverImageView = view.findViewById<ImageView>(R.id.coverImageView)
        val logoImageView = view.findViewById<ImageView>(R.id.logoImageView)
        val context = view.context
        // A missing cover is passed as an empty string rather than null.
        BannerImageLoader.load(
            coverImageView,
            context,
            data.cover ?: "",
            onRequest = BrandCoverSizeCallback(view, context)
        )
        BannerImageLoader.load(
            logoImageView,
            context,
            data.logo
        )
        // The position captured here is the one passed in at bind time, not the one at click time.
        view.setOnClickListener {
            onItemClicked.invoke(data, position)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_brand
    }

}
