package app.dispatch

import android.view.View
import app.dispatch3.MenuLanguageItem

/**
 * Click listener of a language row ([kind] 0, the only one built): MenuLanguageDelegateAdapter's
 * item binder gets the tapped item.
 */
class SwitchedClickListener(val kind: Int, val target: Any, val item: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        (target as MenuLanguageDelegateAdapter).itemBinder?.invoke(item as MenuLanguageItem)
    }
}
