/*
 * Hands a fragment creator and flags straight to its superclass, adding no behaviour.
 */
package app.presentation.fragment

import androidx.fragment.app.FragmentFactory
import app.navigation7.FragmentCreator
import app.navigation7.BasePagingSource as e_2

class ErrorFragmentFactoryWrapper(
    creator: FragmentCreator<FragmentFactory, *>,
    flags: Int
) : e_2(creator, flags)
