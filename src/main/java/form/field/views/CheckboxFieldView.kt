/*
 * Checkbox form field. getField returns formField.withValue with the current checked state, and
 * validation always passes. getField throws if formField was never set.
 */
package form.field.views

import android.content.Context
import android.util.AttributeSet
import com.dratero.shop.core.model.CheckboxFormField
import com.google.android.material.checkbox.MaterialCheckBox

class CheckboxFieldView(
    context: Context, attrs: AttributeSet
) : MaterialCheckBox(context, attrs), FormFieldView<CheckboxFormField> {

    lateinit var formField: CheckboxFormField

    override fun getField(): CheckboxFormField {
        return formField.withValue(isChecked)
    }

    override fun isValidated() = true
}
