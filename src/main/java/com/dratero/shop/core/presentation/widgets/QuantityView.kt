/*
 * A quantity stepper: the decrement and increment buttons change quantity by one, down to 1 and up
 * to maxQuantity. The title comes from styled attribute index 0 or from setTitle. The quantity
 * setter redraws through refresh, so the listener gets the already-updated value, with true for an
 * increment and false for a decrement. Assigning quantity from code refreshes the view but does
 * not call the listener.
 */
package com.dratero.shop.core.presentation.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.withStyledAttributes
import app.presentation.view.QuantityViewBinding
import com.dratero.shop.R
import styles.Styleables
import app.util.disableWithAlpha
import app.util.enable
import app.util.getDimensionPixelSize
import app.util.layoutInflater
import app.util.postAfterLayout

class QuantityView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private val binding by lazy { QuantityViewBinding.inflate(layoutInflater(this), this) }

    var quantity: Int = 0
        set(quantity) {
            field = quantity
            refresh()
        }

    /**
     * Defaults to 0, so increment clicks do nothing until a caller sets this above the current
     * quantity.
     */
    var maxQuantity: Int = 0

    private var quantityChangedListener: ((Int, Boolean) -> Unit)? = null

    var onQuantityChangedListener: ((Int, Boolean) -> Unit)?
        get() = quantityChangedListener
        /**
         * Renames the generated setter so it does not clash on the JVM with
         * setOnQuantityChangedListener(listener) below, which has the same signature.
         */
        @JvmName("assignOnQuantityChangedListener")
        set(value) {
            quantityChangedListener = value
        }

    init {
        context.withStyledAttributes(attrs, Styleables.quantityView) {
            setTitle(getText(0))
        }

        binding.decrementButton.apply {
            setOnClickListener {
                // The click guard never lowers the count below 1, and refresh greys this button
                // out at that floor.
                if (quantity > 1) {
                    quantity -= 1
                    quantityChangedListener?.invoke(quantity, false)
                }
            }
            postAfterLayout(context.getDimensionPixelSize(R.dimen.margin_16))
        }
        binding.incrementButton.apply {
            setOnClickListener {
                // Quantities assigned from code above maxQuantity are kept, but increment clicks
                // stay blocked.
                if (quantity < maxQuantity) {
                    quantity += 1
                    quantityChangedListener?.invoke(quantity, true)
                }
            }
            postAfterLayout(context.getDimensionPixelSize(R.dimen.margin_16))
        }
    }

    @SuppressLint("SetTextI18n")
    fun refresh() {
        binding.quantityTextView.text = quantity.toString()
        // A quantity of 1 or less disables decrement, matching its click guard; the increment
        // button is never greyed out here.
        if (quantity > 1) {
            binding.decrementButton.enable()
        } else {
            binding.decrementButton.disableWithAlpha(0.25f)
        }
    }

    fun setOnQuantityChangedListener(listener: (Int, Boolean) -> Unit) {
        quantityChangedListener = listener
    }

    fun setTitle(title: CharSequence?) {
        binding.titleTextView.text = title
    }
}
