/*
 * Screen over the given factory and flags that is also a Checkpoint.
 */
package screen.factory

import app.bridge.Checkpoint
import app.navigation7.BasePagingSource
import app.navigation7.FragmentFactory

class FragmentScreenWrapper(factory: FragmentFactory, flags: Int) :
    BasePagingSource(factory, flags),
    Checkpoint
