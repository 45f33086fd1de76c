package categories

import app.bridge.Checkpoint
import w7.d_2
import w7.e_2

/**
 * Plain screen wrapper; the factory and taxon pass through unchanged.
 */
class CategoriesScreen(
    fragmentFactory: d_2,
    taxon: Int,
): e_2(fragmentFactory, taxon), Checkpoint {
}
