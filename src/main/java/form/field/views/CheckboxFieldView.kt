package form.field.views

import android.content.Context
import android.util.AttributeSet
import com.dratero.shop.core.model.CheckboxFormField
import widget.CheckboxBase

class CheckboxFieldView(
    context: Context, attrs: AttributeSet
) : CheckboxBase(context, attrs), FormFieldView<CheckboxFormField> {

    lateinit var formField: CheckboxFormField

    override fun getField(): CheckboxFormField {
        // Builds a new field from the stored one with the current checked state, so formField must
        // be set before this is called.
        return CheckboxFormField.withValue(formField, isChecked)
    }

    override fun isValidated() = true
}
