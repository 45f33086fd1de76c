package ke

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.util.hide
import app.util.show
import ui.BrandsSearchBinding

/**
 * The brands tab's search field watcher: the clear button shows only while the field holds text.
 */
class SearchTextWatcher(private val binding: BrandsSearchBinding) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val clearButton = binding.searchBar.clearButton as View
        if (!s.isNullOrEmpty()) clearButton.show() else clearButton.hide()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
