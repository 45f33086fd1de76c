/*
 * Has the form-and-option callback signature, but every invocation throws instead of handling the
 * option.
 */
package app.options

import com.dratero.shop.core.model.SelectFormField

class ThrowingOptionHandler : (FormView, SelectFormField.Option) -> Unit {
    override fun invoke(form: FormView, option: SelectFormField.Option) {
        TODO()
    }
}
