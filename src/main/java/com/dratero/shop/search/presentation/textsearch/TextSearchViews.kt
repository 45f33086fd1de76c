package com.dratero.shop.search.presentation.textsearch

import app.remoteconfig.UiHelper
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.presentation.widgets.ShopTypeToolbar

// The text search screen's view calls (TextSearchFragment), in the names that it uses.

/** The name of the shop type ("Women", "Men", "Kids") as a string resource. */
fun UiHelper.getStringByGender(shopType: GenderType): Int = genderStringRes(shopType)

/** Opens or closes the toolbar's shop type dropdown (closed when the list scrolls). */
fun ShopTypeToolbar.setShopTypesDropdownVisibility(visible: Boolean) {
    shopTypesDropdownVisibility = visible
}
