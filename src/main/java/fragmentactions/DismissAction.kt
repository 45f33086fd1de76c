package fragmentactions

import app.product.ProductFragment

/**
 * The size picker closing (ProductsSheetInvoker); kind 1: the product page rebuilds its size row
 * from the variant chosen while the picker was open.
 */
class DismissAction(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> (target as ProductFragment).viewModel.updateProductInfo(true)
        }
    }
}
