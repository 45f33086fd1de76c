/*
 * Screen over a given factory and flags; its companion holds one shared instance with flags 0,
 * built from b_2() when the companion is first used.
 */
package screen.factory

import com.google.firebase.remoteconfig.b_2
import app.navigation7.BasePagingSource
import app.navigation7.FragmentFactory

class RemoteConfigFragmentScreen(
    factory: FragmentFactory,
    flags: Int
) : BasePagingSource(factory = factory, flags = flags) {

    companion object {
        val remoteConfigScreen: RemoteConfigFragmentScreen = RemoteConfigFragmentScreen(b_2(), 0)
    }
}
