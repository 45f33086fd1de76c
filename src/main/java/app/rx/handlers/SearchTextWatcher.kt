/*
 * Keeps the search bar's clear button in step with the query. It is shown while the text has at
 * least one character and hidden when the text is null or empty. The check runs in onTextChanged
 * on every edit, and the other two callbacks do nothing.
 */
package app.rx.handlers

import android.text.Editable
import android.text.TextWatcher
import app.account.SearchBinding
import app.util.hide
import app.util.show
import com.dratero.shop.search.presentation.textsearch.TextSearchFragment

class SearchTextWatcher(val fragment: TextSearchFragment) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s != null && s.isNotEmpty()) {
            show((fragment.binding as SearchBinding).searchBar.clearButton)
        } else {
            hide((fragment.binding as SearchBinding).searchBar.clearButton)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
