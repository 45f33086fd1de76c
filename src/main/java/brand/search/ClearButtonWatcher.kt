/*
 * Shows the header's clear button while the text is non-empty and hides it when the text is null
 * or empty. Only onTextChanged reacts to changes; the other callbacks do nothing.
 */
package brand.search

import android.text.Editable
import android.text.TextWatcher
import app.util.hide
import app.util.show
import widgets.SearchBinding

class ClearButtonWatcher(private val binding: SearchBinding) : TextWatcher {

  override fun afterTextChanged(s: Editable?) {
    // No implementation
  }

  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    // No implementation
  }

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    if (!s.isNullOrEmpty()) binding.header.clearButton.show()
    else binding.header.clearButton.hide()
  }
}
