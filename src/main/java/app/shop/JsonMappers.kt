/*
 * Converts cart, brand, label, gender, currency and certification models to and from JSON strings
 * through the shared JsonConfig.jsonSerializer. Encoders on nullable receivers pass null through
 * as null; decoders on String? treat null or empty input as null before parsing; the decoders on a
 * plain String parse unconditionally. JsonMappers wraps the paired cart and brand helpers as plain
 * functions.
 */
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
 * The type to serialize is inferred from the receiver, so Cart.Item needs a serializer that
 * JsonConfig.jsonSerializer can find; an empty list encodes as "[]" rather than null.
 */
fun List<Cart.Item>?.toJsonCartItems(): String? = this?.let { JsonConfig.jsonSerializer.encodeToString(it) }
/**
 * Malformed JSON makes decodeFromString throw rather than return null; only a null or empty string
 * short-circuits to null.
 */
fun String?.fromJsonCartItems(): List<Cart.Item>? =
    if (isNullOrEmpty()) null else JsonConfig.jsonSerializer.decodeFromString(this)

fun Cart.CartAddress?.toJsonCartAddress(): String? = this?.let { JsonConfig.jsonSerializer.encodeToString(it) }
fun String?.fromJsonCartAddress(): Cart.CartAddress? =
    if (isNullOrEmpty()) null else JsonConfig.jsonSerializer.decodeFromString(this)
fun List<Cart.Warning>?.toJsonWarnings(): String? = this?.let { JsonConfig.jsonSerializer.encodeToString(it) }
fun String?.fromJsonWarnings(): List<Cart.Warning>? = if (isNullOrEmpty()) null else JsonConfig.jsonSerializer.decodeFromString(this)

/**
 * No String? decoder pairs with this one; toStringList reads it back but has no empty-string
 * guard.
 */
fun List<String>?.toJsonStrings(): String? = this?.let { JsonConfig.jsonSerializer.encodeToString(it) }

fun Cart.OrderSummaryData?.toJsonOrderSummary(): String? = this?.let { JsonConfig.jsonSerializer.encodeToString(it) }
fun String?.fromJsonOrderSummary(): Cart.OrderSummaryData? =
    if (isNullOrEmpty()) null else JsonConfig.jsonSerializer.decodeFromString(this)

fun List<CertificationData>?.toJsonCertifications(): String? = this?.let { JsonConfig.jsonSerializer.encodeToString(it) }
fun String?.fromJsonCertifications(): List<CertificationData>? =
    if (isNullOrEmpty()) null else JsonConfig.jsonSerializer.decodeFromString(this)

/**
 * Read back by toLabels; toJsonGenders and toJsonKidGenders below likewise pair with toGenders and
 * toKidGenders.
 */
fun List<LabelData>?.toJsonLabels(): String? = this?.let { JsonConfig.jsonSerializer.encodeToString(it) }

fun List<GenderType>?.toJsonGenders(): String? = this?.let { JsonConfig.jsonSerializer.encodeToString(it) }

fun List<KidGenderType>?.toJsonKidGenders(): String? = this?.let { JsonConfig.jsonSerializer.encodeToString(it) }

/**
 * Keys are GenderType values, so decoding needs the same enum serial names that were encoded.
 */
fun Map<GenderType, Brand.GenderData>?.toJsonGenderBrandMap(): String? = this?.let { JsonConfig.jsonSerializer.encodeToString(it) }
fun String?.fromJsonGenderBrandMap(): Map<GenderType, Brand.GenderData>? =
    if (isNullOrEmpty()) null else JsonConfig.jsonSerializer.decodeFromString(this)

fun CurrencyData?.toJsonCurrency(): String? = this?.let { JsonConfig.jsonSerializer.encodeToString(it) }

/**
 * Non-null receiver, so this always returns a string; toBrandShort reads it back.
 */
fun BrandShortData.toJsonBrandShort(): String = JsonConfig.jsonSerializer.encodeToString(this)

/**
 * Decoders for the stored JSON columns; each gives back the value that its encoder above wrote.
 */
fun String.toStringList(): List<String>? = JsonConfig.jsonSerializer.decodeFromString(this)
/**
 * Like toStringList above, these decoders take a non-null String with no empty check, so an empty
 * string reaches the parser and throws; the JSON literal null decodes to null because the return
 * types are nullable.
 */
fun String.toCertificationList(): List<CertificationData>? = JsonConfig.jsonSerializer.decodeFromString(this)
fun String.toLabels(): List<LabelData>? = JsonConfig.jsonSerializer.decodeFromString(this)
fun String.toGenders(): List<GenderType>? = JsonConfig.jsonSerializer.decodeFromString(this)
fun String.toKidGenders(): List<KidGenderType>? = JsonConfig.jsonSerializer.decodeFromString(this)
fun String.toCurrency(): CurrencyData? = JsonConfig.jsonSerializer.decodeFromString(this)
fun String.toBrandShort(): BrandShortData? = JsonConfig.jsonSerializer.decodeFromString(this)

/**
 * The same mappers called by name, for the DAOs and mappers that call them as JsonMappers.x(value).
 */
object JsonMappers {
    // Each member delegates to the matching extension, so null behaves the same:
    // toJsonCartItems(null) gives null, and fromJsonCartItems(toJsonCartItems(emptyList())) gives
    // an empty list, not null.
    fun toJsonCartItems(items: List<Cart.Item>?): String? = items.toJsonCartItems()
    fun fromJsonCartItems(json: String?): List<Cart.Item>? = json.fromJsonCartItems()
    fun toJsonCartAddress(address: Cart.CartAddress?): String? = address.toJsonCartAddress()
    fun fromJsonCartAddress(json: String?): Cart.CartAddress? = json.fromJsonCartAddress()
    fun toJsonWarnings(warnings: List<Cart.Warning>?): String? = warnings.toJsonWarnings()
    fun fromJsonWarnings(json: String?): List<Cart.Warning>? = json.fromJsonWarnings()
    fun toJsonOrderSummary(summary: Cart.OrderSummaryData?): String? = summary.toJsonOrderSummary()
    fun fromJsonOrderSummary(json: String?): Cart.OrderSummaryData? = json.fromJsonOrderSummary()
    fun toJsonCertifications(certifications: List<CertificationData>?): String? = certifications.toJsonCertifications()
    fun fromJsonCertifications(json: String?): List<CertificationData>? = json.fromJsonCertifications()
    fun toJsonGenderBrandMap(genders: Map<GenderType, Brand.GenderData>?): String? = genders.toJsonGenderBrandMap()
    fun fromJsonGenderBrandMap(json: String?): Map<GenderType, Brand.GenderData>? = json.fromJsonGenderBrandMap()
}
