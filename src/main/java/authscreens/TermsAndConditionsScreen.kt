package authscreens

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.di.providers.WebPageFragment
import com.dratero.shop.R
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * The shop's terms and conditions, shown in the app's web page screen (the path is appended to the
 * store's base URL).
 */
object TermsAndConditionsScreen : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): Fragment = WebPageFragment().apply {
        titleResId = R.string.terms_and_conditions
        pathResId = R.string.terms_and_conditions_path
    }
}
