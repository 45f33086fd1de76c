package changeemail

import android.view.View
import app.inbox.ChangeEmailBinding
import app.presentation.view.QuantityViewBinding
import app.util.playPulseAnimation
import app.util.shake
import app.util.vibrate
import com.dratero.shop.core.presentation.widgets.QuantityView

/**
 * switchValue 0 expects (ChangeEmailBinding, ChangeEmailFragment); any other value expects
 * (QuantityView, QuantityViewBinding). Wrong pairs throw ClassCastException.
 */
class ClickHandler(
    private val switchValue: Int,
    private val param1: Any,
    private val param2: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(switchValue) {
            0 -> {
                val binding = param1 as ChangeEmailBinding
                val fragment = param2 as ChangeEmailFragment

                // Clearing the error also turns off live email validation in the fragment.
                with(binding.newEmailInputLayout) {
                    if (isErrorEnabled) {
                        error = null
                        isErrorEnabled = false
                        fragment.validateEmail = false
                    }
                }
                with(binding.passwordInputLayout) {
                    if (isErrorEnabled) {
                        error = null
                        isErrorEnabled = false
                    }
                }
                val newEmail = binding.newEmailEditText.text.toString()
                val password = binding.passwordEditText.text.toString()

                fragment.viewModel.changeEmail(newEmail, password)
            }
            else -> {
                // Increments only below maxQuantity; at the limit it vibrates and shakes instead.
                val quantityView = param1 as QuantityView
                val binding = param2 as QuantityViewBinding
                val root = binding.root
                if (quantityView.quantity < quantityView.maxQuantity) {
                    binding.increaseButton.playPulseAnimation()
                    quantityView.quantity++
                    quantityView.refresh()
                    // The listener gets the new quantity and true for an increase.
                    quantityView.quantityChangedListener?.invoke(quantityView.quantity, true)
                } else {
                    root.vibrate()
                    root.shake()
                }
            }
        }
    }
}
