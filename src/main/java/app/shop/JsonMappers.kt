package app.shop

import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.KidGenderType
import com.dratero.shop.core.model.local.Brand
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.local.CertificationData
import com.dratero.shop.core.model.remote.BrandShortData
import com.dratero.shop.core.model.remote.CurrencyData
import com.dratero.shop.core.model.remote.LabelData
import app.remoteconfig.JsonConfig
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * Null input gives null output, so absent values round-trip as null instead of the JSON literal
 * null.
 */
fun List<Cart.Item>?.toJsonCartItems(): String? = this?.let { JsonConfig.jsonSerializer.encodeToString(it) }
/**
 * Both null and the empty string decode to null; any other text must be valid JSON for this type
 * or decoding throws.
 */
fun String?.fromJsonCartItems(): List<Cart.Item>? =
    if (isNullOrEmpty()) null else JsonConfig.jsonSerializer.decodeFromString(this)

fun Cart.CartAddress?.toJsonCartAddress(): String? = this?.let { JsonConfig.jsonSerializer.encodeToString(it) }
fun String?.fromJsonCartAddress(): Cart.CartAddress? =
    if (isNullOrEmpty()) null else JsonConfig.jsonSerializer.decodeFromString(this)
fun List<Cart.Warning>?.toJsonWarnings(): String? = this?.let { JsonConfig.jsonSerializer.encodeToString(it) }
fun String?.fromJsonWarnings(): List<Cart.Warning>? = if (isNullOrEmpty()) null else JsonConfig.jsonSerializer.decodeFromString(this)

/**
 * Encode-only helpers such as this one have no matching decoder in this file.
 */
fun List<String>?.toJsonStrings(): String? = this?.let { JsonConfig.jsonSerializer.encodeToString(it) }

fun Cart.OrderSummaryData?.toJsonOrderSummary(): String? = this?.let { JsonConfig.jsonSerializer.encodeToString(it) }
fun String?.fromJsonOrderSummary(): Cart.OrderSummaryData? =
    if (isNullOrEmpty()) null else JsonConfig.jsonSerializer.decodeFromString(this)

fun List<CertificationData>?.toJsonCertifications(): String? = this?.let { JsonConfig.jsonSerializer.encodeToString(it) }
fun String?.fromJsonCertifications(): List<CertificationData>? =
    if (isNullOrEmpty()) null else JsonConfig.jsonSerializer.decodeFromString(this)

fun List<LabelData>?.toJsonLabels(): String? = this?.let { JsonConfig.jsonSerializer.encodeToString(it) }

fun List<GenderType>?.toJsonGenders(): String? = this?.let { JsonConfig.jsonSerializer.encodeToString(it) }

fun List<KidGenderType>?.toJsonKidGenders(): String? = this?.let { JsonConfig.jsonSerializer.encodeToString(it) }

/**
 * Map keys are GenderType values, so a stored map decodes only while those enum names still match.
 */
fun Map<GenderType, Brand.GenderData>?.toJsonGenderBrandMap(): String? = this?.let { JsonConfig.jsonSerializer.encodeToString(it) }
fun String?.fromJsonGenderBrandMap(): Map<GenderType, Brand.GenderData>? =
    if (isNullOrEmpty()) null else JsonConfig.jsonSerializer.decodeFromString(this)

fun CurrencyData?.toJsonCurrency(): String? = this?.let { JsonConfig.jsonSerializer.encodeToString(it) }

/**
 * Unlike the other encoders this one takes a non-null receiver and always returns a string.
 */
fun BrandShortData.toJsonBrandShort(): String = JsonConfig.jsonSerializer.encodeToString(this)
