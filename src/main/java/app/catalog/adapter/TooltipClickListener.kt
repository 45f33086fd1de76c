/*
 * Toggles a product row's tooltip on click: state PP becomes GONE and the text view hides,
 * otherwise it becomes PP and the view shows pp_tooltip_text.
 */
package app.catalog.adapter

import android.view.View
import app.product.details.ProductInfoItem
import app.ui.state.ProductInfoBinding
import app.util.hide
import app.util.show
import com.dratero.shop.R

class TooltipClickListener(
    private val item: ProductInfoItem,
    private val binding: ProductInfoBinding,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The state is written to the item as well as to the view, and any state other than PP
        // counts as hidden.
        if (item.tooltipState == ProductInfoItem.TooltipState.PP) {
            item.tooltipState = ProductInfoItem.TooltipState.GONE
            binding.tooltipTextView.hide()
        } else {
            item.tooltipState = ProductInfoItem.TooltipState.PP
            binding.tooltipTextView.setText(R.string.pp_tooltip_text)
            binding.tooltipTextView.show()
        }
    }
}
