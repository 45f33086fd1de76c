/*
 * Cart list row model for a product carousel: a title with its products.
 */
package cart.ui

import app.brands.BrandsSectionItem
import com.dratero.shop.core.model.remote.ProductShortData

data class CartProductsCarouselItem(val title: String, val products: List<ProductShortData>) : BrandsSectionItem
