package form.field.views

import android.content.Context
import android.util.Patterns
import com.dratero.shop.core.model.TextFormField

/**
 * Validation is driven by the text: the layout is re-enabled on each change based on the e-mail
 * pattern.
 */
class EmailFieldView(context: Context?) : PaymentResultEvent(context) {

	override fun onFieldTextChanged(field: TextFormField, text: String?) {
		super.onFieldTextChanged(field, text)
		refreshState()
		// The layout stays enabled while the text is blank or not a valid e-mail address
		binding.inputLayout.isEnabled = text.isNullOrBlank() || !Patterns.EMAIL_ADDRESS.matcher(text).matches()
	}
}
