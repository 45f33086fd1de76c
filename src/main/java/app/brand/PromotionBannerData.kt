/*
 * Models one promotional banner from a GraphQL response and rebuilds it from a ResponseReader. The
 * companion's fields array gives each response field a name and a flag for whether it may be null.
 * Mapper.map reads those entries by index and passes each value by position into the constructor.
 * Equality, hashing and the string form all cover the same 21 properties. Adding or reordering a
 * property therefore means changing the constructor, fields, Mapper.map, equals, hashCode and
 * toString together.
 */
package app.brand

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The non-null properties are the ones whose fields entry has the nullable flag set to false. If
 * the reader returns null for any of them, Mapper.map fails instead of building a partly filled
 * banner. Dates, colours and links are kept as raw strings and are not parsed here.
 */
class PromotionBannerData(
  val __typename: String,
  val title: String,
  val title_color: String?,
  val description: String?,
  val button_title: String,
  val button_text_colour: String,
  val button_colour: String,
  val condition_text: String?,
  val banner_link: String?,
  val mobile_image: String,
  val mobile_image_width: Int?,
  val mobile_image_height: Int?,
  val background_colour: String?,
  val type: String,
  val promo_code: String?,
  val promo_code_colour: String?,
  val text_colour: String,
  val start_date: String?,
  val end_date: String?,
  val hide_cta_button: Boolean?,
  val disable_promo_code_component: Boolean?,
) {
  /**
   * Same reference returns true at once. Any other type, including null, is unequal. After that,
   * properties are compared in constructor order and the method stops at the first difference.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PromotionBannerData) return false
    // Nullable properties below use Kotlin's null-safe !=, so two nulls count as equal and a null
    // never equals a non-null value.
    if (__typename != other.__typename) return false
    if (title != other.title) return false
    if (title_color != other.title_color) return false
    if (description != other.description) return false
    if (button_title != other.button_title) return false
    if (button_text_colour != other.button_text_colour) return false
    if (button_colour != other.button_colour) return false
    if (condition_text != other.condition_text) return false
    if (banner_link != other.banner_link) return false
    if (mobile_image != other.mobile_image) return false
    if (mobile_image_width != other.mobile_image_width) return false
    if (mobile_image_height != other.mobile_image_height) return false
    if (background_colour != other.background_colour) return false
    if (type != other.type) return false
    if (promo_code != other.promo_code) return false
    if (promo_code_colour != other.promo_code_colour) return false
    if (text_colour != other.text_colour) return false
    if (start_date != other.start_date) return false
    if (end_date != other.end_date) return false
    if (hide_cta_button != other.hide_cta_button) return false
    if (disable_promo_code_component != other.disable_promo_code_component) return false
    // Reached only when all 21 properties matched.
    return true
  }

  /**
   * Folds every property into one Int, taking the same properties equals compares. Banners that
   * are equal therefore always get equal hashes, which keeps hash-based sets and maps consistent.
   */
  override fun hashCode(): Int {
    var result = __typename.hashCode()
    // Each step multiplies the running value by 31 and adds the next hash. For example, if
    // __typename hashed to 1 and title to 2, result here is 1 * 31 + 2 = 33. Int overflow wraps
    // silently.
    result = result * 31 + title.hashCode()
    // A null property adds 0, so with this field null the step becomes just a multiply by 31.
    result = result * 31 + (title_color?.hashCode() ?: 0)
    result = result * 31 + (description?.hashCode() ?: 0)
    result = result * 31 + button_title.hashCode()
    result = result * 31 + button_text_colour.hashCode()
    result = result * 31 + button_colour.hashCode()
    result = result * 31 + (condition_text?.hashCode() ?: 0)
    result = result * 31 + (banner_link?.hashCode() ?: 0)
    result = result * 31 + mobile_image.hashCode()
    result = result * 31 + (mobile_image_width?.hashCode() ?: 0)
    result = result * 31 + (mobile_image_height?.hashCode() ?: 0)
    result = result * 31 + (background_colour?.hashCode() ?: 0)
    result = result * 31 + type.hashCode()
    result = result * 31 + (promo_code?.hashCode() ?: 0)
    result = result * 31 + (promo_code_colour?.hashCode() ?: 0)
    result = result * 31 + text_colour.hashCode()
    result = result * 31 + (start_date?.hashCode() ?: 0)
    result = result * 31 + (end_date?.hashCode() ?: 0)
    result = result * 31 + (hide_cta_button?.hashCode() ?: 0)
    result = result * 31 + (disable_promo_code_component?.hashCode() ?: 0)
    return result
  }

  /**
   * Lists every property in constructor order, and nulls print as null. The output is labelled
   * PromotionBannerDataResult, so that is the text to search for in logs.
   */
  override fun toString(): String = "PromotionBannerDataResult(__typename=$__typename, title=$title, title_color=$title_color, description=$description, button_title=$button_title, button_text_colour=$button_text_colour, button_colour=$button_colour, condition_text=$condition_text, banner_link=$banner_link, mobile_image=$mobile_image, mobile_image_width=$mobile_image_width, mobile_image_height=$mobile_image_height, background_colour=$background_colour, type=$type, promo_code=$promo_code, promo_code_colour=$promo_code_colour, text_colour=$text_colour, start_date=$start_date, end_date=$end_date, hide_cta_button=$hide_cta_button, disable_promo_code_component=$disable_promo_code_component)"

  /**
   * The argument at position i is always read from fields[i], so fields must stay in the
   * constructor's parameter order. The read method must also match the field's type: readInt for
   * the two image dimensions and readBoolean for the last two flags.
   */
  object Mapper {
    // Reads the fields in the order declared in `fields`; non-optional ones must be present.
    @JvmStatic
    fun map(reader: ResponseReader): PromotionBannerData = PromotionBannerData(
      reader.readString(fields[0])!!,
      reader.readString(fields[1])!!,
      reader.readString(fields[2]),
      reader.readString(fields[3]),
      reader.readString(fields[4])!!,
      reader.readString(fields[5])!!,
      reader.readString(fields[6])!!,
      reader.readString(fields[7]),
      reader.readString(fields[8]),
      reader.readString(fields[9])!!,
      reader.readInt(fields[10]),
      reader.readInt(fields[11]),
      reader.readString(fields[12]),
      reader.readString(fields[13])!!,
      reader.readString(fields[14]),
      reader.readString(fields[15]),
      reader.readString(fields[16])!!,
      reader.readString(fields[17]),
      reader.readString(fields[18]),
      reader.readBoolean(fields[19]),
      reader.readBoolean(fields[20])
    )
  }

  /**
   * Because invoke is defined on the companion, PromotionBannerData(reader) resolves to
   * Mapper.map, alongside the primary constructor that takes the 21 values.
   */
  companion object {
    /** Reads the fragment as Mapper does, for the readers that call it on the type. */
    operator fun invoke(reader: ResponseReader): PromotionBannerData = Mapper.map(reader)

    /**
     * Each entry uses the same text as response name and field name, with no arguments and no
     * conditions. The fourth argument is the nullable flag, and it is false exactly for the
     * properties Mapper.map reads with !!.
     */
    val fields = arrayOf(
      ResponseField.forString(
               "__typename",
               "__typename",
               null,
               false
            , null),
      ResponseField.forString(
               "title",
               "title",
               null,
               false
            , null),
      ResponseField.forString(
               "title_color",
               "title_color",
               null,
               true
            , null),
      ResponseField.forString(
               "description",
               "description",
               null,
               true
            , null),
      ResponseField.forString(
               "button_title",
               "button_title",
               null,
               false
            , null),
      ResponseField.forString(
               "button_text_colour",
               "button_text_colour",
               null,
               false
            , null),
      ResponseField.forString(
               "button_colour",
               "button_colour",
               null,
               false
            , null),
      ResponseField.forString(
               "condition_text",
               "condition_text",
               null,
               true
            , null),
      ResponseField.forString(
               "banner_link",
               "banner_link",
               null,
               true
            , null),
      ResponseField.forString(
               "mobile_image",
               "mobile_image",
               null,
               false
            , null),
      ResponseField.forInt(
               "mobile_image_width",
               "mobile_image_width", null,
               true
            , null),
      ResponseField.forInt(
               "mobile_image_height",
               "mobile_image_height", null,
               true
            , null),
      ResponseField.forString(
               "background_colour",
               "background_colour",
               null,
               true
            , null),
      ResponseField.forString(
               "type",
               "type",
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
               "promo_code_colour",
               "promo_code_colour",
               null,
               true
            , null),
      ResponseField.forString(
               "text_colour",
               "text_colour",
               null,
               false
            , null),
      ResponseField.forString(
               "start_date",
               "start_date",
               null,
               true
            , null),
      ResponseField.forString(
               "end_date",
               "end_date",
               null,
               true
            , null),
      ResponseField.forBoolean(
               "hide_cta_button",
               "hide_cta_button", null,
               true
            , null),
      ResponseField.forBoolean(
               "disable_promo_code_component",
               "disable_promo_code_component", null,
               true
            , null)
    )
  }
}
