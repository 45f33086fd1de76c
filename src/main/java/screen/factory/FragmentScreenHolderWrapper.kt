/*
 * Screen that hands the given factory and flags to BasePagingSource unchanged.
 */
package screen.factory

import app.navigation7.BasePagingSource
import app.navigation7.FragmentFactory

class FragmentScreenHolderWrapper(factory: FragmentFactory, flags: Int) :
    BasePagingSource(factory, flags)
