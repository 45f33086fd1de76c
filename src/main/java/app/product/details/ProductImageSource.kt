/*
 * Gives a product image either a remote URL or a drawable resource, which defaults to one fixed
 * drawable.
 */
package app.product.details

import androidx.annotation.DrawableRes
import com.dratero.shop.R
import mapping.ProductItem

sealed class ProductImageSource : ProductItem() {
    data class Url(val imageUrl: String) : ProductImageSource()

    data class Resource(@DrawableRes val resourceId: Int = R.drawable.ic_thuiswinkel_square) : ProductImageSource()
}
