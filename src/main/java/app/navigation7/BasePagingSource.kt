package app.navigation7

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

/**
 * Screen whose fragment comes from factory; its key defaults to its class name.
 */
open class BasePagingSource(
    val factory: FragmentCreator<FragmentFactory, Fragment>
) : Screen()
