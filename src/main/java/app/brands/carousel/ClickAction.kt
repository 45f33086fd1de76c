/*
 * Handles one click in one of two ways, chosen by kind, with every input held as Any and cast on
 * use. Kind 0 reads owner as the brand section delegate and reports the section title and the item
 * id. Any other kind reads owner as a phone field view: it focuses the field and builds
 * country-code options from the form field. It then opens a selection dialog with the current code
 * preselected and listens for the dialog's result. A cast fails with ClassCastException when the
 * inputs do not fit the kind.
 */
package app.brands.carousel

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResultListener
import app.dispatch3.CountryCodeFormOption
import app.home2.HomePageListItem
import app.presentation.view.FormFieldItem
import app.rx.handlers.CarouselSelectionHandler
import app.util.showDialogWithClassTag
import com.dratero.shop.core.model.PhoneFormField
import form.field.views.FormFieldCallback
import form.field.views.PhoneFormFieldView
import ui.countrycode.CountryCodeSelectDialog

class ClickAction : View.OnClickListener {

  private val owner: Any
  private val data: Any
  private val item: Any
  private val kind: Int

  constructor(owner: Any, data: Any, item: Any, kind: Int) {
    this.owner = owner
    this.data = data
    this.item = item
    this.kind = kind
  }

  override fun onClick(view: View) {
    when (kind) {
      0 -> {
        val sectionDelegate = owner as BrandSectionDelegate
        val sectionTitle = data as String
        val item = item as HomePageListItem
        // A no-op when the delegate has no onCodeSelected callback.
        sectionDelegate.onCodeSelected?.invoke(sectionTitle, item.id)
      }

      else -> {
        val fieldView = owner as PhoneFormFieldView
        val phoneFormField = data as PhoneFormField
        val formFieldItem = item as FormFieldItem
        fieldView.requestFocus()
        // The field's context must be a FragmentActivity, otherwise this cast throws.
        val fm = (fieldView.context as FragmentActivity).supportFragmentManager

        val options = phoneFormField.countryCodeOptions.map {
          CountryCodeFormOption(
            code = it.code,
            nativeName = it.nativeName,
            englishName = it.englishName,
            flag = it.flag
          )
        }

        // Null when the field has no selection, so the dialog opens with nothing preselected.
        val selectedCode = fieldView.selectedOption?.code

        val dialog = CountryCodeSelectDialog().apply {
          this.options = options
          this.selectedCode = selectedCode
        }
        fm.showDialogWithClassTag(dialog)

        val callback = FormFieldCallback(phoneFormField, fieldView, formFieldItem, 0)
        val selectionListener = CarouselSelectionHandler(callback, 2)
        // The listener only fires for results posted under this exact request key.
        dialog.setFragmentResultListener("SELECT_CODE_OPTION_REQUEST", selectionListener)
      }
    }
  }
}
