package tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.dratero.shop.main.presentation.MainFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen

/** The main screen with the bottom tabs, in the activity's own container. */
object MainScreen : FragmentScreen {
    override val screenKey: String = "Main"

    override fun createFragment(factory: FragmentFactory): Fragment = MainFragment()
}
