package form.field.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.FrameLayout
import app.presentation.view.FormFieldsBinding
import app.util.layoutInflater
import com.dratero.shop.R
import com.dratero.shop.core.model.FormField
import com.dratero.shop.core.model.FormFieldType
import com.dratero.shop.core.model.TextFormField
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.regex.Pattern

/**
 * The text field view of the forms: a text input whose changes update its field, report it to the
 * form and feed an observable of the text; it shows the field's required, pattern and length
 * error texts when validated.
 */
open class PaymentResultEvent(context: Context?) : FrameLayout(requireNotNull(context)), FormFieldView<TextFormField> {

    // The same inflation as app.ui.callbacks2.TaggedSupplier kind 3, whose other kinds do not compile yet.
    val binding: FormFieldsBinding by lazy {
        val root = layoutInflater.inflate(R.layout.layout_input_text_form_field, this, false) as TextInputLayout
        addView(root)
        FormFieldsBinding(root, root.findViewById<TextInputEditText>(R.id.fieldInputEditText), root)
    }

    @Suppress("UNCHECKED_CAST")
    private val textChanges: BehaviorSubject<CharSequence> by lazy {
        BehaviorSubjectFactory().invoke() as BehaviorSubject<CharSequence>
    }

    lateinit var formField: TextFormField

    lateinit var userFormFieldType: FormFieldType

    /** Called with the updated field after each text change. */
    var onFieldChanged: ((FormField) -> Unit)? = null

    fun setField(field: TextFormField) {
        formField = field
        userFormFieldType = field.fieldType
        binding.inputLayout.hint = field.name
        binding.inputLayout.isEnabled = field.enabled
        binding.input.setText(field.value)
        textChanges.onNext(field.value.orEmpty())
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                onFieldTextChanged(formField, s?.toString())
            }
        })
        binding.input.onFocusChangeListener = FocusLostHandler(this)
    }

    /** Keeps the field's value, reports the field to the form and hands the text on. */
    open fun onFieldTextChanged(field: TextFormField, text: String?) {
        formField = field.withValue(text)
        textChanges.onNext(text.orEmpty())
        onFieldChanged?.invoke(formField)
    }

    /** Clears a shown error once the text is valid again; a field without an error is left alone. */
    fun refreshState() {
        if (binding.inputLayout.error != null && errorText() == null) {
            binding.inputLayout.error = null
        }
    }

    fun getText(): String? = binding.input.text?.toString()

    fun setText(text: String?) {
        binding.input.setText(text)
    }

    /** Shows the first error text that the field's rules give for the current text, or none. */
    fun validate() {
        binding.inputLayout.error = errorText()
    }

    // View's own (hidden) onFocusLost runs when the view loses focus; the field is checked then too.
    public override fun onFocusLost() {
        super.onFocusLost()
        validate()
    }

    fun observeText(): Observable<CharSequence> = textChanges

    override fun getField(): TextFormField = formField.withValue(getText())

    override fun isValidated(): Boolean = getField().isRequired

    private fun errorText(): String? {
        val field = formField
        val text = getText().orEmpty()
        return when {
            text.isBlank() -> if (field.required) field.requiredErrorText ?: context.getString(R.string.field_required) else null
            field.charLimit != null && text.length > field.charLimit -> field.charLimitErrorText.orEmpty()
            field.regex != null && !Pattern.compile(field.regex).matcher(text).find() -> field.regexErrorText.orEmpty()
            else -> null
        }
    }
}
