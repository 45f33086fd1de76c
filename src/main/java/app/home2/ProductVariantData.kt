package app.home2

import android.os.Parcelable
import com.dratero.shop.core.model.remote.SchemaOption
import kotlinx.parcelize.Parcelize

/**
 * Contains information about product variation characteristics.
 *
 * @property id identifier of product variant
 * @property quantity quantity of the variant
 * @property size text label of variant product size
 * @property sizeUnit standard which sizes were used for the size label
 * @property lorvoLin size schema of the variant
 * @property mappedSizes map of size schemas and their equivalent size labels
 */
@Parcelize
data class ProductVariantData(
    val id: String,
    val quantity: Int,
    val size: String?,
    val sizeUnit: String?,
    val lorvoLin: String?,
    val mappedSizes: Map<SchemaOption, SizeValue>?
) : Parcelable
