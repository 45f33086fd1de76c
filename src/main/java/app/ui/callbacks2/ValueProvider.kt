/*
 * Supplies a value on demand, by type: a locale for sign-up, a MenuComponent2 built from the
 * account menu fragment's app component, or a grid binding inflated into a FormView.
 */
package app.ui.callbacks2

import android.content.res.Resources
import android.widget.GridLayout
import app.dispatch3.Language
import app.menu.di.MenuComponent2
import app.options.FormView
import app.presentation.view.GridBinding
import app.util.layoutInflater
import com.dratero.shop.R
import com.dratero.shop.auth.presentation.signup.SignUpWithEmailPresenter
import com.dratero.shop.menu.presentation.account.MenuMyAccountFragment
import java.util.Locale

class ValueProvider(
    val target: Any,
    val type: Int,
) : Function0<Any?> {
    override fun invoke(): Any =
        when (type) {
            0 -> {
                val languageManager = (target as SignUpWithEmailPresenter).languageManager
                val locales = Resources.getSystem().configuration.locales
                // The first system locale wins. If the system list is empty, the language
                // manager's current language is used, with EnglishEu mapped to Locale.UK.
                if (!locales.isEmpty) {
                    locales.get(0)
                } else {
                    val language = languageManager.currentLanguage()
                    if (language == Language.EnglishEu) Locale.UK else language.locale
                }
            }
            1 -> MenuComponent2.create((target as MenuMyAccountFragment).appComponent)
            else -> {
                val form = target as FormView
                val inflater = form.layoutInflater
                // The view is inflated without attaching, so it gets the form's layout params, and
                // then it is added explicitly. The root must be a GridLayout, or the cast below
                // throws.
                val view = inflater.inflate(R.layout.layout_form, form, false)
                form.addView(view)
                view as GridLayout
                GridBinding(view, view)
            }
        }
}
