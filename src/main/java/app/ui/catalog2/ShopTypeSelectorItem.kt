/*
 * Holds the shop types offered for selection and the one currently selected.
 */
package app.ui.catalog2

import com.dratero.shop.core.model.GenderType

data class ShopTypeSelectorItem(
    val shopTypes: List<GenderType>,
    val selectedShopType: GenderType
)
