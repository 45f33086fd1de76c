/*
 * Tells the user that a deep link belongs to a different store language than the one they use, and
 * offers to switch. newInstance saves both languages as their codes in the fragment arguments.
 * onViewCreated turns each code back into a display string for the title and wires the action
 * button to the navigator. The navigator opens the language screen and then closes the dialog.
 */
package app.dialogs

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import app.di.providers.BindingFragment
import app.di.providers.FragmentArguments
import app.dispatch3.Language
import app.presentation.view.ActionCardBinding
import com.dratero.shop.R
import com.dratero.shop.presentation.AppActivity

class UnsupportedDeepLinkDialog : BindingFragment<ViewBinding>() {

    override val layoutId: Int
        get() = R.layout.dialog_unsupported_deep_link_store

    /**
     * Both hold Language codes rather than Language values, and resolveLanguageName converts them
     * back on display.
     */
    private val deeplinkLanguageKeyArg: String by FragmentArguments.RequiredArgument()
    private val userLanguageKeyArg: String by FragmentArguments.RequiredArgument()

    override fun createBinding(view: View): ViewBinding {
        return ActionCardBinding.bind(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The title's format string receives the deep link's language first and the user's current
        // language second.
        super.onViewCreated(view, savedInstanceState)

        (binding as ActionCardBinding).titleView.text = getString(
            R.string.wrong_deeplink_domain_error_text,
            resolveLanguageName(deeplinkLanguageKeyArg),
            resolveLanguageName(userLanguageKeyArg)
        )

        (binding as ActionCardBinding).actionButton.setOnClickListener {
            // The navigator both navigates and dismisses, so the click needs no further handling
            // here.
            navigator.update()
        }
    }

    /**
     * Maps a language key to its display string. An unknown key makes Language.fromCode return
     * null, and requireNotNull then throws IllegalArgumentException, which crashes the view.
     */
    private fun resolveLanguageName(languageKey: String): String {
        // The when has no else branch yet is used as an expression, so the compiler requires these
        // ten branches to cover every Language value. A new Language value therefore needs its own
        // string here.
        return getString(
            when (requireNotNull(Language.fromCode(languageKey))) {
                Language.German -> R.string.language_currency_german
                Language.French -> R.string.language_currency_french
                Language.Italian -> R.string.language_currency_italian
                Language.EnglishEu -> R.string.language_currency_english_eu
                Language.EnglishGb -> R.string.language_currency_english_gb
                Language.EnglishUs -> R.string.language_currency_united_states
                Language.Spanish -> R.string.language_currency_spanish
                Language.Dutch -> R.string.language_currency_dutch
                Language.Belgian -> R.string.language_currency_belgian
                Language.Polish -> R.string.language_currency_polish
            }
        )
    }

    /** The update action: the store-language screen opens over the main screen, to change the store there. */
    private val navigator = object {
        // Routing goes through the first element of the activity's inboxLayoutHolder, cast to
        // RootRouter. requireActivity throws if the fragment is detached, and a different activity
        // or holder element throws ClassCastException.
        fun update() {
            ((requireActivity() as AppActivity).appLaunchInteractor.inboxLayoutHolder.first as app.navigation4.RootRouter).navigateTo(app.screens.MenuLanguageScreen.instance)
            // Dismissal follows the navigation request, so the dialog stays open if the navigation
            // call throws.
            dismiss()
        }
    }

    companion object {
        /** The dialog for a link of [deepLinkStore] while the user shops in [currentStore]. */
        fun newInstance(deepLinkStore: Language, currentStore: Language) = UnsupportedDeepLinkDialog().also {
            // Only the codes are stored, so Language.fromCode must map each code back for the
            // title to resolve.
            FragmentArguments.set(it, it::deeplinkLanguageKeyArg, deepLinkStore.code)
            FragmentArguments.set(it, it::userLanguageKeyArg, currentStore.code)
        }
    }
}
