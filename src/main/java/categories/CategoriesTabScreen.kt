/*
 * Like the categories screen, it forwards its fragment factory and taxon unchanged to the base
 * class.
 */
package categories

import app.bridge.Checkpoint
import app.navigation7.FragmentFactory as d_2
import app.navigation7.BasePagingSource as e_2

class CategoriesTabScreen(
    fragmentFactory: d_2,
    taxon: Int
) : e_2(fragmentFactory, taxon),Checkpoint {

}
