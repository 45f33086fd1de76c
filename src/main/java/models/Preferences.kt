package models

import com.dratero.shop.core.model.remote.BrandData

/** A shop (shop type) that the user may prefer: [slug] is its code on the user's preferences. */
data class ShopPreference(
    val name: String,
    val slug: String,
    val imageUrl: String?,
    val isSelected: Boolean,
)

/** A brand that the user may like; the liked ones become the user's favourite brands. */
data class BrandPreference(val brand: BrandData, val isSelected: Boolean = false)
