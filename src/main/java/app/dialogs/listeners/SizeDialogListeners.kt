package app.dialogs.listeners

import androidx.fragment.app.setFragmentResultListener
import app.dialogs.ProductSizesDialog
import app.dialogs.SelectedSizeBundleHandler
import app.dialogs.SelectedSizeResultHandler
import app.home2.ProductVariantData

/*
 * The size picker's results, heard on the fragment manager that it posts them to: a size tapped
 * in the list (SELECT_SIZE_REQUEST), the add-to-cart button (ADD_TO_CART_CLICKED_REQUEST), both with
 * the variant under SELECTED_SIZE, and the size guide link (VIEW_SIZE_GUIDE_REQUEST).
 */

fun ProductSizesDialog.onSelected(callback: (ProductVariantData) -> Any?) =
    setFragmentResultListener("SELECT_SIZE_REQUEST", SelectedSizeResultHandler(callback))

fun ProductSizesDialog.onAddToCart(callback: (ProductVariantData) -> Any?) =
    setFragmentResultListener("ADD_TO_CART_CLICKED_REQUEST", SelectedSizeBundleHandler(callback))

fun ProductSizesDialog.onSizeChartClick(callback: () -> Unit) =
    setFragmentResultListener("VIEW_SIZE_GUIDE_REQUEST") { _, _ -> callback() }
