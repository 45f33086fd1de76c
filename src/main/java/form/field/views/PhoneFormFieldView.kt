package form.field.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.FrameLayout
import app.dispatch3.CountryCodeFormOption
import app.util.layoutInflater
import com.dratero.shop.R
import com.dratero.shop.core.model.FormField
import com.dratero.shop.core.model.FormFieldType
import com.dratero.shop.core.model.PhoneFormField
import com.dratero.shop.core.presentation.widgets.NonEditableTextInputLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * The phone field view of the forms: a country code input beside the number input; the field's
 * value is the dial code followed by the number, and it is checked when the number loses focus.
 */
class PhoneFormFieldView(context: Context?) : FrameLayout(requireNotNull(context)), FormFieldView<PhoneFormField> {

    private val countryCodeInputLayout: NonEditableTextInputLayout by lazy { inflated().findViewById(R.id.countryCodeInputLayout) }
    private val countryCodeInputEditText: TextInputEditText by lazy { inflated().findViewById(R.id.countryCodeInputEditText) }
    private val phoneNumberInputLayout: TextInputLayout by lazy { inflated().findViewById(R.id.phoneNumberInputLayout) }
    private val phoneNumberInputEditText: TextInputEditText by lazy { inflated().findViewById(R.id.phoneNumberInputEditText) }

    private var isInflated = false

    lateinit var formField: PhoneFormField

    lateinit var userFormFieldType: FormFieldType

    var selectedOption: CountryCodeFormOption? = null

    /** Called with the updated field after the number or the country code changes. */
    var onFieldChanged: ((FormField) -> Unit)? = null

    private fun inflated(): PhoneFormFieldView {
        if (!isInflated) {
            isInflated = true
            layoutInflater.inflate(R.layout.layout_phone_form_field, this)
        }
        return this
    }

    fun setField(field: PhoneFormField) {
        formField = field
        userFormFieldType = field.fieldType
        phoneNumberInputLayout.hint = field.name
        val value = field.value.orEmpty()
        // The option whose dial code starts the stored number is preselected, else the first one.
        val option = field.codeOptions.firstOrNull { value.startsWith(dialPrefix(it.dialCode)) }
            ?: field.codeOptions.firstOrNull()
        selectedOption = option?.let { CountryCodeFormOption(it.code, it.emoji, it.name, it.dialCode) }
        countryCodeInputEditText.setText(selectedOption?.let { "${it.flagEmoji} ${dialPrefix(it.dialCode)}" })
        phoneNumberInputEditText.setText(option?.let { value.removePrefix(dialPrefix(it.dialCode)) } ?: value)
        phoneNumberInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                formField = getField()
                onFieldChanged?.invoke(formField)
            }
        })
        phoneNumberInputEditText.onFocusChangeListener = FocusLostListener(this)
    }

    /** Shows an error under the number when a filled-in number is not a valid one. */
    public override fun onFocusLost() {
        super.onFocusLost()
        phoneNumberInputLayout.error = if (getField().isRequired) null else formField.name
    }

    override fun getField(): PhoneFormField {
        val number = phoneNumberInputEditText.text?.toString().orEmpty().trim()
        val prefix = selectedOption?.let { dialPrefix(it.dialCode) }.orEmpty()
        return formField.withValue(if (number.isEmpty()) null else prefix + number)
    }

    override fun isValidated(): Boolean = getField().isRequired

    companion object {
        private fun dialPrefix(dialCode: String): String = if (dialCode.startsWith("+")) dialCode else "+$dialCode"

        /** Makes the chosen country code the field's one, shows it and reports the field again. */
        fun onCountryCodeSelected(field: PhoneFormField, view: PhoneFormFieldView, language: Any?, option: CountryCodeFormOption) {
            view.formField = field
            view.selectedOption = option
            view.countryCodeInputEditText.setText("${option.flagEmoji} ${dialPrefix(option.dialCode)}")
            view.formField = view.getField()
            view.onFieldChanged?.invoke(view.formField)
            if (view.phoneNumberInputLayout.error != null) view.onFocusLost()
        }
    }
}
