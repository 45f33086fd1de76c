/*
 * Shows a select form field as a read-only input whose value is replaced by an option picked in a
 * dialog. setField has to run first: it fills the lateinit field and type, and wires both the
 * layout and the input to openOptions. openOptions lists the field's options in the dialog and
 * listens for its result under a fixed request key. A returned option goes to onOptionSelected,
 * which stores the updated field, shows its text, clears the error and passes the field to
 * onFieldChanged.
 */
package form.field.views

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResultListener
import app.dispatch3.FormOption
import app.options.SelectOptionDialog
import app.presentation.view.NonEditableFieldBinding
import app.util.layoutInflater
import app.util.showDialogWithClassTag
import com.dratero.shop.R
import com.dratero.shop.core.model.FormField
import com.dratero.shop.core.model.FormFieldType
import com.dratero.shop.core.model.SelectFormField
import com.dratero.shop.core.presentation.widgets.NonEditableTextInputLayout
import com.google.android.material.textfield.TextInputEditText

/**
 * The select field view of the forms: a read-only input showing the chosen option; a tap opens
 * the option list (SelectOptionDialog) and the chosen option becomes the field's value.
 */
class SelectFormFieldView(context: Context?) : FrameLayout(requireNotNull(context)), FormFieldView<SelectFormField> {

    /**
     * The layout is inflated unattached and then added, so it joins this frame once, on the first
     * read of binding; setField's first access is what adds it.
     */
    val binding: NonEditableFieldBinding by lazy {
        val root = layoutInflater.inflate(R.layout.layout_select_form_field, this, false) as NonEditableTextInputLayout
        addView(root)
        NonEditableFieldBinding(root, root.findViewById<TextInputEditText>(R.id.fieldInputEditText), root)
    }

    /**
     * Reading this before setField throws UninitializedPropertyAccessException; each chosen option
     * replaces it with an updated field.
     */
    lateinit var formField: SelectFormField

    lateinit var userFormFieldType: FormFieldType

    /** Called with the updated field after an option is chosen. */
    var onFieldChanged: ((FormField) -> Unit)? = null

    fun setField(field: SelectFormField) {
        formField = field
        userFormFieldType = field.fieldType
        binding.inputLayout.hint = field.name
        // A field with no value gets null text, which leaves the input empty.
        binding.input.setText(field.value?.text)
        binding.inputLayout.setOnClickListener { openOptions() }
        binding.input.setOnClickListener { openOptions() }
    }

    private fun openOptions() {
        requestFocus()
        // The dialog lists the options of the field as it is at tap time, each as a FormOption of
        // its code and text.
        val field = formField
        val dialog = SelectOptionDialog.newInstance(field.name, ArrayList(field.options.map { FormOption(it.code, it.text, null) }))
        (context as FragmentActivity).supportFragmentManager.showDialogWithClassTag(dialog)
        // The listener is set after the dialog is shown; a result with no option under the key is
        // ignored.
        dialog.setFragmentResultListener("SELECT_OPTION_REQUEST") { _, bundle ->
            selectedOption(bundle)?.let { onOptionSelected(this, binding, it) }
        }
    }

    override fun getField(): SelectFormField = formField

    override fun isValidated(): Boolean = formField.isRequired

    companion object {
        /**
         * From API 33 the typed getParcelable is used; below it the untyped call, deprecated on
         * newer APIs, is kept, hence the suppression.
         */
        @Suppress("DEPRECATION")
        private fun selectedOption(bundle: Bundle): FormOption? =
            if (Build.VERSION.SDK_INT >= 33) bundle.getParcelable("SELECTED_OPTION", FormOption::class.java)
            else bundle.getParcelable("SELECTED_OPTION")

        /** Makes the chosen option the field's value, shows its text and reports the field. */
        fun onOptionSelected(view: SelectFormFieldView, binding: NonEditableFieldBinding, option: FormOption) {
            // The id is matched against option codes; an id that matches no code is still kept as
            // a new option built from the id and title.
            val selected = view.formField.options.firstOrNull { it.code == option.id }
                ?: SelectFormField.Option(option.id, option.title)
            // getField returns this updated field from now on.
            view.formField = view.formField.withValue(selected)
            binding.input.setText(selected.text)
            binding.inputLayout.error = null
            view.onFieldChanged?.invoke(view.formField)
        }
    }
}
