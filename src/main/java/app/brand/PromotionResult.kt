/*
 * Holds the promotion fields of a GraphQL fragment and builds them from a ResponseReader through
 * the companion's invoke, which reads each fields entry by index. Only __typename is required;
 * every other property may be null. promo_display_type is converted from its raw string into a
 * PromoDisplayType. equals, hashCode and toString cover the same 13 properties, so a new property
 * must be added to the constructor, fields, invoke and all three methods.
 */
package app.brand

import app.graphql.input.PromoDisplayType
import com.apollographql.apollo.api.ResponseField

/**
 * Apart from __typename, a value missing from the response leaves its property null instead of
 * failing the read.
 */
class PromotionResult(
  val __typename: String,
  val promo_code: String?,
  val promo_image_mobile: String?,
  val promo_message: String?,
  val promo_message_url: String?,
  val promo_url_kids: String?,
  val promo_url_men: String?,
  val promo_url_women: String?,
  val promo_display_type: PromoDisplayType?,
  val promo_end_date: String?,
  val promo_background_color: String?,
  val promo_text_color: String?,
  val promo_highlight_color: String?,
) {
  /**
   * Compares properties in constructor order and stops at the first difference. promo_display_type
   * is compared as an enum constant. Two different raw strings that both mapped to UNKNOWN__
   * therefore count as equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PromotionResult) return false
    if (__typename != other.__typename) return false
    if (promo_code != other.promo_code) return false
    if (promo_image_mobile != other.promo_image_mobile) return false
    if (promo_message != other.promo_message) return false
    if (promo_message_url != other.promo_message_url) return false
    if (promo_url_kids != other.promo_url_kids) return false
    if (promo_url_men != other.promo_url_men) return false
    if (promo_url_women != other.promo_url_women) return false
    if (promo_display_type != other.promo_display_type) return false
    if (promo_end_date != other.promo_end_date) return false
    if (promo_background_color != other.promo_background_color) return false
    if (promo_text_color != other.promo_text_color) return false
    if (promo_highlight_color != other.promo_highlight_color) return false
    return true
  }

  /**
   * Each step multiplies the running value by 31 and adds the next hash, and a null adds 0. An
   * instance with only __typename set therefore hashes to the __typename hash times 31 to the
   * twelfth power, wrapped to Int.
   */
  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = result * 31 + (promo_code?.hashCode() ?: 0)
    result = result * 31 + (promo_image_mobile?.hashCode() ?: 0)
    result = result * 31 + (promo_message?.hashCode() ?: 0)
    result = result * 31 + (promo_message_url?.hashCode() ?: 0)
    result = result * 31 + (promo_url_kids?.hashCode() ?: 0)
    result = result * 31 + (promo_url_men?.hashCode() ?: 0)
    result = result * 31 + (promo_url_women?.hashCode() ?: 0)
    result = result * 31 + (promo_display_type?.hashCode() ?: 0)
    result = result * 31 + (promo_end_date?.hashCode() ?: 0)
    result = result * 31 + (promo_background_color?.hashCode() ?: 0)
    result = result * 31 + (promo_text_color?.hashCode() ?: 0)
    result = result * 31 + (promo_highlight_color?.hashCode() ?: 0)
    return result
  }

  /**
   * Lists every property in constructor order; nulls print as null.
   */
  override fun toString(): String = "PromotionResult(__typename=$__typename, promo_code=$promo_code, promo_image_mobile=$promo_image_mobile, promo_message=$promo_message, promo_message_url=$promo_message_url, promo_url_kids=$promo_url_kids, promo_url_men=$promo_url_men, promo_url_women=$promo_url_women, promo_display_type=$promo_display_type, promo_end_date=$promo_end_date, promo_background_color=$promo_background_color, promo_text_color=$promo_text_color, promo_highlight_color=$promo_highlight_color)"

  /**
   * invoke reads position i from fields[i]. Only the first read uses !!, so a null __typename
   * throws while every other null passes through.
   */
  companion object {
    /**
     * promo_display_type is declared with forEnum, but invoke reads it with readString and matches
     * rawValue itself. Null stays null, and a string equal to some constant's rawValue becomes
     * that constant. Any other string becomes UNKNOWN__ instead of failing. The lookup scans
     * values() on every read.
     */
    val fields = arrayOf(
      ResponseField.forString(
               "__typename",
               "__typename",
               null,
               false
            , null),
      ResponseField.forString(
               "promo_code",
               "promo_code",
               null,
               true
            , null),
      ResponseField.forString(
               "promo_image_mobile",
               "promo_image_mobile",
               null,
               true
            , null),
      ResponseField.forString(
               "promo_message",
               "promo_message",
               null,
               true
            , null),
      ResponseField.forString(
               "promo_message_url",
               "promo_message_url",
               null,
               true
            , null),
      ResponseField.forString(
               "promo_url_kids",
               "promo_url_kids",
               null,
               true
            , null),
      ResponseField.forString(
               "promo_url_men",
               "promo_url_men",
               null,
               true
            , null),
      ResponseField.forString(
               "promo_url_women",
               "promo_url_women",
               null,
               true
            , null),
      ResponseField.forEnum(
               "promo_display_type",
               "promo_display_type", null,
               true
            , null),
      ResponseField.forString(
               "promo_end_date",
               "promo_end_date",
               null,
               true
            , null),
      ResponseField.forString(
               "promo_background_color",
               "promo_background_color",
               null,
               true
            , null),
      ResponseField.forString(
               "promo_text_color",
               "promo_text_color",
               null,
               true
            , null),
      ResponseField.forString(
               "promo_highlight_color",
               "promo_highlight_color",
               null,
               true
            , null)
    )

    /** Reads the PromotionResult fragment from the object that spreads it, as fields names them. */
    operator fun invoke(r: com.apollographql.apollo.api.internal.ResponseReader) = PromotionResult(
      r.readString(fields[0])!!, r.readString(fields[1]), r.readString(fields[2]), r.readString(fields[3]), r.readString(fields[4]),
      r.readString(fields[5]), r.readString(fields[6]), r.readString(fields[7]),
      r.readString(fields[8])?.let { value -> PromoDisplayType.values().find { it.rawValue == value } ?: PromoDisplayType.UNKNOWN__ },
      r.readString(fields[9]), r.readString(fields[10]), r.readString(fields[11]), r.readString(fields[12]))
  }
}
