/*
 * Immutable promotional block: title and image URL are required, while the texts, promo code and
 * button are optional.
 */
package app.home2

data class ActionBlockData(
    val title: String,
    val subtitle: String?,
    val description: String?,
    val promoCode: String?,
    val imageUrl: String,
    val buttonTitle: String?,
    val buttonLink: String?,
)
