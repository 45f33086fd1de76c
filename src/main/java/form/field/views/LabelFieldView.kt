/*
 * Read-only form label. setField stores the field and shows its name as text. getField returns the
 * field unchanged, and validation always passes. Calling getField before setField throws, because
 * formField is lateinit.
 */
package form.field.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView
import com.dratero.shop.core.model.LabelFormField

class LabelFieldView(
    context: Context,
    attributeSet: AttributeSet,
) : MaterialTextView(context, attributeSet), FormFieldView<LabelFormField> {

    lateinit var formField: LabelFormField

    override fun getField(): LabelFormField {
        return formField
    }

    override fun isValidated(): Boolean {
        return true
    }

    fun setField(field: LabelFormField) {
        this.formField = field
        text = field.name
    }

}
