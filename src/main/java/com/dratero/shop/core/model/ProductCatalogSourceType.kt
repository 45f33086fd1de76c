/*
 * Lists the kinds of source a product catalog can be opened from. The entries carry no codes, so
 * their names are their only identity, and @Keep stops code shrinking from renaming them.
 */
package com.dratero.shop.core.model

import androidx.annotation.Keep

@Keep
enum class ProductCatalogSourceType {
    Brand,
    Category,
    Icons,
    NewIn,
    HotDeals,
    Clearance,
    Designer,
    Product,
    Collection,
    SearchCatalog,
    ShopType,
}
