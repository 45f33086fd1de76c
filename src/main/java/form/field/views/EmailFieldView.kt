package form.field.views

import android.content.Context
import android.util.Patterns
import com.dratero.shop.core.model.TextFormField

/**
 * Validation is driven by the text: the layout's error state is updated on each change based on the
 * e-mail pattern; a valid address clears it.
 */
class EmailFieldView(context: Context?) : PaymentResultEvent(context) {

	override fun onFieldTextChanged(field: TextFormField, text: String?) {
		super.onFieldTextChanged(field, text)
		refreshState()
		// The layout keeps its error state while the text is blank or not a valid e-mail address
		binding.inputLayout.isErrorEnabled = text.isNullOrBlank() || !Patterns.EMAIL_ADDRESS.matcher(text).matches()
	}
}
