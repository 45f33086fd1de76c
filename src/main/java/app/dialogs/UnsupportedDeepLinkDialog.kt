package app.dialogs

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import app.di.providers.BindingFragment
import app.di.providers.FragmentArguments
import app.dispatch3.Language
import app.presentation.view.ActionCardBinding
import com.dratero.shop.R

/**
 * Explains that a deep link targets another store language than the user's, naming both, and
 * offers an update action.
 */
class UnsupportedDeepLinkDialog : BindingFragment() {

    override val layoutId: Int
        get() = R.layout.dialog_unsupported_deep_link_store

    /**
     * Both keys are required arguments, so the dialog cannot be shown without them.
     */
    private val deeplinkLanguageKeyArg: String by FragmentArguments.RequiredArgument()
    private val userLanguageKeyArg: String by FragmentArguments.RequiredArgument()

    override fun createBinding(view: View): ViewBinding {
        return ActionCardBinding.bind(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding as ActionCardBinding).textTextView.text = getString(
            R.string.wrong_deeplink_domain_error_text,
            resolveLanguageName(deeplinkLanguageKeyArg),
            resolveLanguageName(userLanguageKeyArg)
        )

        (binding as ActionCardBinding).updateButton.setOnClickListener {
            navigator.update()
        }
    }

    /**
     * Maps a language key to its display string. An unknown key makes Language.fromKey return
     * null, and requireNotNull then throws IllegalArgumentException, which crashes the view.
     */
    private fun resolveLanguageName(languageKey: String): String {
        return getString(
            when (requireNotNull(Language.fromKey(languageKey))) {
                Language.DE -> R.string.language_currency_german
                Language.FR -> R.string.language_currency_french
                Language.IT -> R.string.language_currency_italian
                Language.EN_EU -> R.string.language_currency_english_eu
                Language.EN_GB -> R.string.language_currency_english_gb
                Language.EN_US -> R.string.language_currency_united_states
                Language.ES -> R.string.language_currency_spanish
                Language.NL -> R.string.language_currency_dutch
                Language.BE -> R.string.language_currency_belgian
                Language.PL -> R.string.language_currency_polish
            }
        )
    }

    companion object
}
