/*
 * Holds a titled carousel of short product entries with an optional target link and type. Being
 * Parcelable, it can be written to and read from a Parcel.
 */
package app.home2

import android.os.Parcelable
import com.dratero.shop.core.model.PdpCarouselTargetType
import com.dratero.shop.core.model.remote.ProductShortData
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductsCarouselData(
    val id: String,
    val title: String,
    val targetLink: String?,
    val targetType: PdpCarouselTargetType?,
    val responseSourceType: String?,
    val products: List<ProductShortData>,
) : Parcelable
