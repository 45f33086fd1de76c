/*
 * Contract for a form field view: return the current field model and report whether its input is
 * valid.
 */
package form.field.views

import com.dratero.shop.core.model.FormField

interface FormFieldView<V : FormField> {

    fun getField(): V

    fun isValidated(): Boolean
}
