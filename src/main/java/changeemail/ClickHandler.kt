/*
 * Save-button listener that clears any errors on the new-email and password fields, lowers the
 * fragment's validateEmail, then passes the typed new email and password to the view model's
 * changeEmail.
 */
package changeemail

import android.view.View
import app.inbox.ChangeEmailBinding

/**
 * switchValue 0 (the only one built) expects (ChangeEmailBinding, ChangeEmailFragment); wrong
 * pairs throw ClassCastException.
 */
class ClickHandler(
    private val switchValue: Int,
    private val param1: Any,
    private val param2: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The when has only an else branch, so every switchValue runs this code.
        when(switchValue) {
            else -> {
                val binding = param1 as ChangeEmailBinding
                val fragment = param2 as ChangeEmailFragment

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
                // Both values are read from the fields at click time, not from the text streams.
                val newEmail = binding.newEmailEditText.text.toString()
                val password = binding.passwordEditText.text.toString()

                fragment.viewModel.changeEmail(newEmail, password)
            }
        }
    }
}
