/*
 * Forwards its factory and taxon to the base class; EMPTY is one shared instance created with
 * taxon zero.
 */
package categories

import androidx.datastore.preferences.protobuf.l_2
import app.bridge.Checkpoint
import app.navigation7.FragmentFactory as d_2
import app.navigation7.BasePagingSource as e_2

class EmptyCategoriesScreen(
    fragmentFactory: d_2,
    taxon: Int,
): e_2(fragmentFactory, taxon), Checkpoint {

    companion object {
        val EMPTY = EmptyCategoriesScreen(l_2(4), 0)
    }
}
