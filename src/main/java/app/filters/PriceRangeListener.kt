package app.filters

import android.widget.TextView
import app.databinding.PriceFilterBinding
import app.remoteconfig.formatPriceValue
import com.google.android.material.slider.RangeSlider
import com.dratero.shop.core.model.remote.CurrencyData

/**
 * Updates the min and max labels as the slider moves, formatted in the given currency.
 */
class PriceRangeListener(
    val binding: PriceFilterBinding,
    val currency: CurrencyData,
) : wa.a_2 {
    override fun a(rangeSlider: wa.c_2) {
        val rangeSlider1 = rangeSlider as RangeSlider
        // Index 0 is the lower thumb and 1 the upper, so the slider must have exactly two thumbs.
        val values = rangeSlider1.values
        (binding.minPriceValue as TextView).text = formatPriceValue(currency, values[0])
        (binding.maxPriceValue as TextView).text = formatPriceValue(currency, values[1])
    }
}
