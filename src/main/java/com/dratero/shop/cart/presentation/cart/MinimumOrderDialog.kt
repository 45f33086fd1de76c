/*
 * Shows a notice that the cart is below the minimum order, filling one string with the missing
 * amount and the minimum amount, both formatted in the arguments' currency. Its only button calls
 * dismiss(). The binding comes from createBinding, and onViewCreated casts it back to
 * TextButtonLayoutBinding, so the two must stay in step.
 */
package com.dratero.shop.cart.presentation.cart

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import app.ui.binding2.TextButtonLayoutBinding
import com.dratero.shop.R
import app.remoteconfig.UiHelper.formatPriceValue
import screen.factory.MinimumOrderDialogArgs
import app.di.providers.BindingFragment
import app.di.providers.FragmentArguments

class MinimumOrderDialog : BindingFragment<ViewBinding>() {

    companion object {}

    /**
     * Required screen arguments taken from the fragment's arguments. They are first read in
     * onViewCreated.
     */
    private val screenArgs: MinimumOrderDialogArgs by FragmentArguments.RequiredArgumentDelegate<MinimumOrderDialogArgs>()

    @get:LayoutRes
    override val layoutId: Int
        get() = R.layout.dialog_hasnt_reached_minimum_order

    /**
     * The declared type is ViewBinding, but onViewCreated depends on this being a
     * TextButtonLayoutBinding for its casts.
     */
    override fun createBinding(view: View): ViewBinding {
        return TextButtonLayoutBinding.bind(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding as TextButtonLayoutBinding).textView.setText(
            getString(
                R.string.hasnt_reached_minimum_order_dialog,
                formatPriceValue(screenArgs.currency, screenArgs.differenceToMinimumOrder),
                formatPriceValue(screenArgs.currency, screenArgs.minimumOrderAmount)
            )
        )
        (binding as TextButtonLayoutBinding).button.setOnClickListener { dismiss() }
    }
}
