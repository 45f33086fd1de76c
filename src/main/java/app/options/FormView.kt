package app.options

import android.content.Context
import android.view.View
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.presentation.view.GridBinding
import app.util.layoutInflater
import com.dratero.shop.R
import com.dratero.shop.core.model.FormField
import com.dratero.shop.core.model.FormFieldType
import com.dratero.shop.core.model.FormFieldType.Email
import com.dratero.shop.core.model.PhoneFormField
import com.dratero.shop.core.model.SelectFormField
import com.dratero.shop.core.model.TextFormField
import form.field.views.EmailFieldView
import form.field.views.FormFieldView
import form.field.views.PaymentResultEvent
import form.field.views.PhoneFormFieldView
import form.field.views.SelectFormFieldView
import io.reactivex.rxjava3.core.Observable

/**
 * One titled form of the checkout: a title above the layout_form grid holding one field view per
 * field (text, e-mail, select, phone); half-size fields take one of the grid's two columns.
 */
class FormView(context: Context) : LinearLayout(context) {

    private val titleView = TextView(context)

    // The same inflation as app.ui.callbacks2.ValueProvider kind 2, whose other kinds do not compile yet.
    private val grid: GridBinding by lazy {
        val view = layoutInflater.inflate(R.layout.layout_form, this, false) as GridLayout
        addView(view)
        GridBinding(view, view)
    }

    val formFieldViews = mutableListOf<FormFieldView<*>>()

    init {
        orientation = VERTICAL
        addView(titleView)
    }

    /** Shows the title and a field view for each field; each change hands the changed field to onChanged. */
    fun setup(title: String, fields: List<FormField>, onChanged: (FormField) -> Unit) {
        setTitle(title)
        grid.gridLayout.removeAllViews()
        formFieldViews.clear()
        fields.forEach { field ->
            val view: FormFieldView<*>? = when (field) {
                is TextFormField -> (if (field.fieldType == Email) EmailFieldView(context) else PaymentResultEvent(context)).apply {
                    setField(field)
                    onFieldChanged = onChanged
                }
                is SelectFormField -> SelectFormFieldView(context).apply {
                    setField(field)
                    onFieldChanged = onChanged
                }
                is PhoneFormField -> PhoneFormFieldView(context).apply {
                    setField(field)
                    onFieldChanged = onChanged
                }
                else -> null
            }
            if (view != null) {
                formFieldViews.add(view)
                grid.gridLayout.addView(view as View, GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED),
                    GridLayout.spec(GridLayout.UNDEFINED, if (field.isHalfSize) 1 else 2, 1f)
                ).apply { width = 0 })
            }
        }
        resetLayout()
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun getFields(): List<FormField> = formFieldViews.map { it.getField() }

    fun forEachFormFieldView(action: (FormFieldView<*>) -> Unit) = formFieldViews.forEach(action)

    /** Hands each field view to [action] with whether its input may be submitted; a text field shows its error first. */
    fun forEachFormFieldView(action: (View, Boolean) -> Unit) = formFieldViews.forEach {
        (it as? PaymentResultEvent)?.validate()
        action(it as View, it.isValidated())
    }

    /** The text of the text field of that type, or null when the form has none. */
    fun observeText(type: FormFieldType): Observable<CharSequence>? =
        formFieldViews.filterIsInstance<PaymentResultEvent>().firstOrNull { it.userFormFieldType == type }?.observeText()

    /** Shows only the fields of the given types. */
    fun setVisibleTypes(vararg types: FormFieldType) {
        forEachFormFieldView { (it as View).visibility = if (it.getField().fieldType in types) VISIBLE else GONE }
    }

    /** Shows every field again. */
    fun resetLayout() {
        forEachFormFieldView { (it as View).visibility = VISIBLE }
    }
}
