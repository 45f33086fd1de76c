package app.navigation7

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * Screen whose fragment comes from factory; its key defaults to its class name.
 */
open class BasePagingSource(
    val factory: FragmentCreator<FragmentFactory, *>
) : Screen(), FragmentScreen {

    /** [flags] is the defaults mask that the screens pass; it changes nothing. */
    constructor(factory: FragmentCreator<FragmentFactory, *>, flags: Int) : this(factory)

    override fun createFragment(factory: FragmentFactory): Fragment = this.factory.create(factory) as Fragment
}
