/*
 * Creates the fragment selected by screenType: 0 gives a TextSearchFragment, and any other value,
 * including a negative one, gives an AboutUsFragment.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory as AndroidFragmentFactory
import com.dratero.shop.menu.presentation.about.AboutUsFragment
import app.navigation7.FragmentFactory
import com.dratero.shop.search.presentation.textsearch.TextSearchFragment

class SearchScreenFactory(
    val screenType: Int
) : FragmentFactory {

    override fun create(loader: AndroidFragmentFactory): Fragment {
        return when (screenType) {
            0 -> TextSearchFragment()
            else -> AboutUsFragment()
        }
    }
}
