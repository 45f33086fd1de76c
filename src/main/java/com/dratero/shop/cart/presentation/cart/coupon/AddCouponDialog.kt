/*
 * A dialog where the shopper types a discount code and applies it to the cart. The editor action
 * and the apply button both send the field's text to AddCouponPresenter. The presenter calls back
 * through AddCouponView to show loading, an error or the applied state, while cancel and close
 * just dismiss the dialog. The presenter field is filled by the presenters binder, which reads
 * screenArgs and argsLazy from outside, so both stay public.
 */
package com.dratero.shop.cart.presentation.cart.coupon

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.dratero.shop.R
import com.dratero.shop.core.extentions.clearText
import app.util.enable
import com.dratero.shop.core.extentions.gone
import app.util.hide
import com.dratero.shop.core.extentions.requestInputFocus
import com.dratero.shop.core.extentions.setLabel
import com.dratero.shop.core.extentions.setLabelRes
import app.util.show
import com.dratero.shop.core.extentions.showKeyboard
import databinding.AddCouponDialogBinding
import screen.factory.AddCouponDialogArgs
import moxy.presenter.InjectPresenter
import com.dratero.shop.cart.presentation.cart.coupon.AddCouponView
import app.di.providers.FragmentArguments as ArgumentDelegates
import app.di.providers.BindingFragment as BaseDialog

class AddCouponDialog : BaseDialog<AddCouponDialogBinding>(), AddCouponView {

    companion object {}

    override val layoutId: Int
        get() = R.layout.dialog_add_discount_code

    /**
     * Read from the fragment arguments, and handed to the presenter when the binder creates it.
     */
    val screenArgs: AddCouponDialogArgs by ArgumentDelegates.PropertyDelegate()

    /**
     * Lazy, so the factory is only built from appComponent when the binder first asks for a
     * presenter.
     */
    val argsLazy = lazy<AddCouponPresenterFactory> {
        AddCouponPresenterFactory.create(appComponent)
    }

    @InjectPresenter
    lateinit var presenter: AddCouponPresenter

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Asks for the soft keyboard as soon as the dialog window appears, so the user can
            // type straight into the focused field.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding()) {
            discountCodeEditText.requestFocus()

            // Any editor action, not only done, applies the code, and returning true marks the
            // action as handled.
            discountCodeEditText.setOnEditorActionListener { _, _, _ ->
                applyCoupon()
                true
            }
            applyButton.setOnClickListener {
                applyCoupon()
            }
            cancelButton.setOnClickListener {
                dismiss()
            }
            closeButton.setOnClickListener { dismiss() }
        }
    }

    override fun createBinding(view: View) = AddCouponDialogBinding.bind(view)

    private fun applyCoupon() {
        binding().run {
            presenter.applyCoupon(discountCodeEditText.text.toString())
        }
    }

    override fun showCouponApplied() {
        with(binding()) {
            enterDiscountCodeLayout.hide()
            discountCodeAppliedLayout.show()
        }
    }

    override fun showErrorMessage(message: String?) {
        with(binding()) {
            // A null or empty message hides the error text but still refocuses the field; the
            // presenter sends null for a blank code.
            if (message.isNullOrEmpty()) {
                discountCodeErrorTextView.gone()
            } else {
                discountCodeErrorTextView.text = message
                discountCodeErrorTextView.show()
            }
            discountCodeEditText.requestInputFocus()
            discountCodeEditText.showKeyboard()
        }
    }

    /**
     * The field is disabled and the button label removed while the check runs; hideLoading restores
     * both.
     */
    override fun showLoading() {
        with(binding()) {
            discountCodeEditText.isEnabled = false
            discountCodeErrorTextView.gone()
            applyButton.setLabel(null)
        }
    }

    override fun hideLoading() {
        with(binding()) {
            discountCodeEditText.enable()
            applyButton.setLabelRes(R.string.apply)
        }
    }

    override fun clearErrorMessage() {
        with(binding()) {
            // The presenter calls this before each check, so an earlier error does not stay
            // visible during a new attempt.
            discountCodeErrorTextView.text = ""
            discountCodeErrorTextView.gone()
        }
    }
}
