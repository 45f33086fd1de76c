/*
 * Passes an AllPopularCategoriesFactory for the given shop type, and zero, to the base class.
 */
package categories

import app.bridge.Checkpoint
import com.dratero.shop.core.model.GenderType
import app.navigation7.BasePagingSource as e_2

class AllPopularCategoriesScreen(shopType: GenderType): e_2(
    AllPopularCategoriesFactory(shopType), 0
), Checkpoint {
}
