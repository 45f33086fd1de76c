package categories

import app.bridge.Checkpoint
import w7.d_2
import w7.e_2

/**
 * Same shape as CategoriesScreen, kept as a separate type for tab navigation.
 */
class CategoriesTabScreen(
    fragmentFactory: d_2,
    taxon: Int
) : e_2(fragmentFactory, taxon),Checkpoint {

}
