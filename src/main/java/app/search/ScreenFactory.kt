/*
 * Chooses which Fragment to build from a numeric kind. Kind 1 gives a brand search screen. Every
 * other kind gives a web page fragment set to the create_return title and path resources. The
 * companion adds a small string-building helper.
 */
package app.search

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.di.providers.WebPageFragment
import app.navigation7.FragmentFactory as FragmentCreator
import app.remoteconfig.EppoExperiments
import com.dratero.shop.R
import com.dratero.shop.brands.presentation.search.BrandsSearchFragment

class ScreenFactory(val kind: Int) : FragmentCreator {
    /**
     * Creates the factory with kind 4; [eppoExperiments] is not used.
     */
    constructor(
        eppoExperiments: EppoExperiments,
    ) : this(4)

    override fun create(factory: FragmentFactory): Fragment {
        // Every kind other than 1 falls to the web page branch, including the 4 set by the
        // secondary constructor.
        return when (kind) {
            1 -> BrandsSearchFragment()
            else -> {
                val fragment: WebPageFragment = WebPageFragment()
                fragment.titleResId = R.string.create_return
                fragment.pathResId = R.string.create_return_path
                fragment
            }
        }
    }

    companion object {
        /**
         * Returns the builder's whole contents, not just the appended part. A builder holding "ab"
         * with s = "c" and c = 'd' yields "abcd".
         */
        fun appendAndBuild(builder: StringBuilder, s: String, c: Char): String {
            builder.append(s)
            builder.append(c)
            return builder.toString()
        }
    }
}
