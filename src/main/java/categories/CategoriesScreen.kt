/*
 * Passes the given fragment factory and taxon straight to the base class and adds no members.
 */
package categories

import app.bridge.Checkpoint
import app.navigation7.FragmentFactory as d_2
import app.navigation7.BasePagingSource as e_2

class CategoriesScreen(
    fragmentFactory: d_2,
    taxon: Int,
): e_2(fragmentFactory, taxon), Checkpoint {
}
