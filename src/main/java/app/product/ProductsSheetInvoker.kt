/*
 * Shows the product size dialog from ProductFragment for a product, an optional preselected
 * variant and a selection flag. The dialog is shown first. Its dismiss, select, action and
 * size-chart callbacks are then attached and routed back to the fragment or its view model.
 */
package app.product

import com.dratero.shop.core.model.remote.ProductData
import dialogactions.DialogAction
import dialogs.onAction
import dialogs.onDismiss
import dialogs.onSelect
import fragmentactions.DismissAction
import app.home2.ProductVariantData
import selectactions.SizeSelectAction
import app.dialogs.ProductSizesDialog
import app.dialogs.listeners.onSizeChartClick
import app.util.showDialogWithClassTag

class ProductsSheetInvoker(
    val fragment: ProductFragment,
) : (Triple<ProductData, ProductVariantData?, Boolean>) -> Unit {

    override fun invoke(args: Triple<ProductData, ProductVariantData?, Boolean>) {

        val (product, variant, isSelected) = args

        val parentFragmentManager = fragment.parentFragmentManager
        // A product with null variations gets an empty list.
        val variations = product.variations ?: listOf()
        val productSizesDialog =
            ProductSizesDialog.newInstance(variations, variant, isSelected)

        parentFragmentManager.showDialogWithClassTag(productSizesDialog)

        productSizesDialog.onDismiss(DismissAction(fragment, 1))

        productSizesDialog.onSelect(SizeSelectAction(fragment, 2))

        productSizesDialog.onAction(DialogAction(fragment, 2))

        productSizesDialog.onSizeChartClick(fragment.viewModel::openSizeChart)
    }
}
