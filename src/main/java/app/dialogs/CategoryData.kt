package app.dialogs

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

/**
 * The size picker's add-to-cart button: posts the chosen size under ADD_TO_CART_CLICKED_REQUEST
 * (heard through onAddToCart) and closes the picker.
 */
class CategoryData(private val dialog: ProductSizesDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.setFragmentResult("ADD_TO_CART_CLICKED_REQUEST", bundleOf("SELECTED_SIZE" to dialog.selectedVariant))
        dialog.dismiss()
    }
}
