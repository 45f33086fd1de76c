package com.dratero.shop.core.presentation.widgets

import android.content.Context
import android.widget.FrameLayout
import app.presentation.view.ItemSizeOptionBinding

/**
 * One row of a size list: SizeOptionDelegate inflates its binding into it and sets the size and
 * the stock on each bind.
 */
class SizeOptionItemView(context: Context) : FrameLayout(context) {

    lateinit var binding: ItemSizeOptionBinding

    fun setSize(size: CharSequence) {
        binding.titleTextView.text = size
    }

    /** A sold-out size stays listed but is shown dimmed. */
    fun setAvailableQuantity(quantity: Int) {
        binding.titleTextView.alpha = if (quantity > 0) 1f else 0.4f
    }
}
