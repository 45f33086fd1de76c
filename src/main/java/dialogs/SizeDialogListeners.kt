package dialogs

import androidx.fragment.app.setFragmentResultListener
import app.dialogs.ProductSizesDialog
import app.dialogs.listeners.onAddToCart
import app.dialogs.listeners.onSelected
import app.home2.ProductVariantData

/* The size picker's listeners under the names that the product page uses (ProductsSheetInvoker). */

fun ProductSizesDialog.onSelect(callback: (ProductVariantData) -> Unit) = onSelected(callback)

fun ProductSizesDialog.onAction(callback: (ProductVariantData) -> Unit) = onAddToCart(callback)

/** The picker closing, in any way: BaseDialogFragment posts this key from onDismiss. */
fun ProductSizesDialog.onDismiss(callback: () -> Unit) =
    setFragmentResultListener("DISMISS_REQUEST_ProductSizesDialog") { _, _ -> callback() }
