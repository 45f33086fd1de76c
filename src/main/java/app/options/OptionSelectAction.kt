/*
 * Fixes one form and adapts the two-argument selection callback into a single-argument option
 * handler.
 */
package app.options

import com.dratero.shop.core.model.SelectFormField

class OptionSelectAction(
    val onSelect: (FormView, SelectFormField.Option) -> Unit,
    val form: FormView
) : (SelectFormField.Option) -> Unit {
    override fun invoke(option: SelectFormField.Option) {
        onSelect(form, option)
    }
}
