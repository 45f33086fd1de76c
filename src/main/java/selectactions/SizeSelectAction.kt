package selectactions

import app.home2.ProductVariantData
import app.product.ProductFragment

/** A size tapped in the size picker; kind 2: the product page selects that variant. */
class SizeSelectAction(private val target: Any, private val kind: Int) : (ProductVariantData) -> Unit {
    override fun invoke(variant: ProductVariantData) {
        when (kind) {
            2 -> (target as ProductFragment).viewModel.selectVariant(variant)
        }
    }
}
