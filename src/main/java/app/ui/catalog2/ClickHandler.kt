/*
 * Serves as the click listener for two kinds of rows, with first and second carrying the objects
 * that each branch casts back to their real types.
 */
package app.ui.catalog2

import android.view.View
import app.product.details.ProductInfoItem
import app.ui.state.ProductInfoBinding
import app.util.hide
import app.util.show
import com.dratero.shop.R
import app.home2.ProductVariantData

// kind 0 forwards a size option click; any other kind toggles the RRP tooltip
class ClickHandler(
    val kind: Int,
    val first: Any,
    val second: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // With kind 0, first must be a SizeOptionDelegate and second a ProductVariantData,
                // or these casts throw ClassCastException when the click happens.
                val delegate = first as SizeOptionDelegate
                val data = second as ProductVariantData
                delegate.listener.invoke(data)
            }

            else -> {
                val item = first as ProductInfoItem
                val binding = second as ProductInfoBinding

                // The state is kept on the item, so clicks alternate: RRP goes to GONE and hides
                // the tooltip, while GONE or any other state goes to RRP and shows the text.
                if (item.tooltipState == ProductInfoItem.TooltipState.RRP) {
                    item.tooltipState = ProductInfoItem.TooltipState.GONE

                    binding.tooltipTextView.hide()
                } else {
                    item.tooltipState = ProductInfoItem.TooltipState.RRP

                    with(binding.tooltipTextView) {
                        setText(R.string.the_strikethrough_price_shown)
                        show()
                    }
                }
            }
        }
    }
}
