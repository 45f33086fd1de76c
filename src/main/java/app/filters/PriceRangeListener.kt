/*
 * Keeps the min and max price labels in step with a RangeSlider, formatting each thumb's value in
 * the given currency.
 */
package app.filters

import android.widget.TextView
import pricebinding.LayoutFilterByPriceBinding as PriceFilterBinding
import app.remoteconfig.UiHelper.formatPriceValue
import com.google.android.material.slider.RangeSlider
import com.dratero.shop.core.model.remote.CurrencyData

class PriceRangeListener(
    val binding: PriceFilterBinding,
    val currency: CurrencyData,
) : RangeSlider.OnChangeListener {
    override fun onValueChange(rangeSlider: RangeSlider, value: Float, fromUser: Boolean) {
        val rangeSlider1 = rangeSlider as RangeSlider
        // The changed value itself is ignored. Both labels are rewritten from the first two thumb
        // values, so the slider needs at least two thumbs.
        val values = rangeSlider1.values
        (binding.minPriceTextView as TextView).text = formatPriceValue(currency, values[0])
        (binding.maxPriceTextView as TextView).text = formatPriceValue(currency, values[1])
    }
}
