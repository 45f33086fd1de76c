/*
 * A Unit-to-Unit function, passed to invokeOnce for a wrong-password event, that vibrates, shakes
 * and puts an error on the password field, leaving its text color and validateEmail untouched.
 */
package changeemail

import app.inbox.ChangeEmailBinding
import app.util.shake
import app.util.vibrate
import com.dratero.shop.R

class WrongPasswordErrorHandler(
    private val binding: ChangeEmailBinding,
    private val fragment: ChangeEmailFragment
) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        with(binding.passwordInputLayout) {
            vibrate()
            shake()
            error = fragment.getString(R.string.wrong_password_error)
        }
    }
}
