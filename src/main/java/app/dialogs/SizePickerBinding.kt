/*
 * Maps the size picker's layout onto ProductInfoBinding. The extension properties expose its
 * fields under the names that the picker reads, and bindProductInfo builds the binding by looking
 * up each id in the inflated view.
 */
package app.dialogs

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import android.widget.ImageButton
import android.widget.TextView
import app.presentation.view.MessageBinding
import app.presentation.view.ProductInfoBinding
import com.dratero.shop.R

/*
 * The size picker's binding (dialog_select_size) is app.presentation.view.ProductInfoBinding; these
 * are its views under the names that ProductSizesDialog reads them by.
 */
internal val ProductInfoBinding.titleTextView: TextView get() = titleView
internal val ProductInfoBinding.subtitleTextView: TextView get() = subtitleView
/**
 * The size guide link occupies the binding's priceView slot, so this getter reads that field.
 */
internal val ProductInfoBinding.viewSizeGuideTextView: TextView get() = priceView
internal val ProductInfoBinding.closeButton: ImageButton get() = favoriteButton
internal val ProductInfoBinding.checkoutButton: AppCompatButton get() = actionButton
internal val ProductInfoBinding.sizesRecyclerView: RecyclerView get() = recyclerView
internal val ProductInfoBinding.messageLayout: MessageBinding get() = iconRow

/** Binds dialog_select_size; every view is required. */
internal fun bindProductInfo(view: View): ProductInfoBinding {
    // A missing id throws with that id's resource name, so a layout without the view fails at bind
    // time instead of later on a null.
    fun <T : View> find(id: Int): T = view.findViewById<T>(id)
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    // The arguments follow the constructor's parameter order, so swapping two views of the same
    // type would still compile.
    return ProductInfoBinding(
        view as ConstraintLayout,
        find(R.id.checkoutButton),
        find(R.id.closeButton),
        MessageBinding.bind(find(R.id.messageLayout)),
        find(R.id.sizesRecyclerView),
        find(R.id.titleTextView),
        find(R.id.viewSizeGuideTextView),
        find(R.id.subtitleTextView),
    )
}
