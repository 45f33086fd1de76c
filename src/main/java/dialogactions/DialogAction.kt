package dialogactions

import app.home2.ProductVariantData
import app.product.ProductFragment

/**
 * The size picker's add-to-cart button; kind 2: the product page selects the variant, then adds it
 * to the cart.
 */
class DialogAction(private val target: Any, private val kind: Int) : (ProductVariantData) -> Unit {
    override fun invoke(variant: ProductVariantData) {
        when (kind) {
            2 -> with((target as ProductFragment).viewModel) {
                selectVariant(variant)
                addToCart()
            }
        }
    }
}
