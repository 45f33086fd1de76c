/*
 * Once the view it is attached to reports a layout change, this listener sets the given margin
 * params' bottom margin to the bottom layout's current height. It then detaches itself.
 */
package com.dratero.shop.catalog.presentation.product

import android.view.View
import android.view.ViewGroup
import databinding.FragmentProductBinding

class BottomMarginLayoutListener(
    private val params: ViewGroup.MarginLayoutParams,
    private val binding: FragmentProductBinding
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        val listener = this
        // Removing itself first means this runs only once for the view it was added to.
        v.removeOnLayoutChangeListener(listener)

        val height = binding.bottomLayout.height
        params.bottomMargin = height
    }
}
