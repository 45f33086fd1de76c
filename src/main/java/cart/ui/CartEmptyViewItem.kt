/*
 * Entry for the empty cart, holding a title and a list of products.
 */
package cart.ui

import app.brands.BrandsSectionItem
import com.dratero.shop.core.model.remote.ProductShortData

data class CartEmptyViewItem(
    val title: String,
    val products: List<ProductShortData>,
) : BrandsSectionItem
