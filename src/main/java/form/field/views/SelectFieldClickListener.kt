/*
 * Click handler for a select form field. It focuses the field and shows a SelectOptionDialog
 * listing the field's options. It then listens for the dialog's SELECT_OPTION_REQUEST result,
 * passing the chosen option with the view and handler to SelectFormFieldView.onOptionSelected. The
 * view's context must be a FragmentActivity, or the cast fails.
 */
package form.field.views

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResultListener
import app.options.SelectOptionDialog
import app.dispatch3.FormOption
import app.presentation.view.NonEditableFieldBinding
import app.util.showDialogWithClassTag
import com.dratero.shop.core.model.SelectFormField
import app.navigation3.ResultListenerAdapter

internal class SelectFieldClickListener(
	val view: SelectFormFieldView,
	val dialogTitle: String,
	val field: SelectFormField,
	val selectionHandler: NonEditableFieldBinding
): View.OnClickListener {

	override fun onClick(v: View) {
		view.requestFocus()
		val sfm = (view.context as FragmentActivity).supportFragmentManager
		val dialog = SelectOptionDialog.newInstance(dialogTitle, field.options.map {
			FormOption(it.label, it.value, null)
		})
		sfm.showDialogWithClassTag(dialog)
		val onOptionSelected: (FormOption) -> Unit = { option ->
			SelectFormFieldView.onOptionSelected(view, selectionHandler, option)
		}
		// Each click creates a new dialog, and its result listener is registered right after the
		// dialog is shown.
		dialog.setFragmentResultListener("SELECT_OPTION_REQUEST", ResultListenerAdapter(onOptionSelected, 1))
	}
}
