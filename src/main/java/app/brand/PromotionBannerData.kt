package app.brand

import s4.q_2
import u4.i_2

/**
 * Holds one promotion banner record as read by Mapper. Fields typed non-null are the ones whose
 * entry in `fields` passes false as the last argument; nullable fields pass true.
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
   * Compares every property, including __typename, so two banners with the same content but a
   * different __typename are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PromotionBannerData) return false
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
    return true
  }

  /**
   * Uses the same properties as equals, in declaration order, so equal banners always hash alike.
   * A null property contributes 0, which makes null and a value whose hash is 0 indistinguishable
   * here without breaking correctness.
   */
  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = result * 31 + title.hashCode()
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
   * The label printed is PromotionBannerDataResult, not the class name, so log searches must use
   * that text.
   */
  override fun toString(): String = "PromotionBannerDataResult(__typename=$__typename, title=$title, title_color=$title_color, description=$description, button_title=$button_title, button_text_colour=$button_text_colour, button_colour=$button_colour, condition_text=$condition_text, banner_link=$banner_link, mobile_image=$mobile_image, mobile_image_width=$mobile_image_width, mobile_image_height=$mobile_image_height, background_colour=$background_colour, type=$type, promo_code=$promo_code, promo_code_colour=$promo_code_colour, text_colour=$text_colour, start_date=$start_date, end_date=$end_date, hide_cta_button=$hide_cta_button, disable_promo_code_component=$disable_promo_code_component)"

  /**
   * Each argument index must match both the position in `fields` and the constructor parameter
   * order; reordering either one silently assigns a value to the wrong property.
   */
  object Mapper {
    // Reads the fields in the order declared in `fields`; non-optional ones must be present.
    @JvmStatic
    fun map(reader: i_2): PromotionBannerData = PromotionBannerData(
      reader.a(fields[0])!!,
      reader.a(fields[1])!!,
      reader.a(fields[2]),
      reader.a(fields[3]),
      reader.a(fields[4])!!,
      reader.a(fields[5])!!,
      reader.a(fields[6])!!,
      reader.a(fields[7]),
      reader.a(fields[8]),
      reader.a(fields[9])!!,
      reader.g(fields[10]),
      reader.g(fields[11]),
      reader.a(fields[12]),
      reader.a(fields[13])!!,
      reader.a(fields[14]),
      reader.a(fields[15]),
      reader.a(fields[16])!!,
      reader.a(fields[17]),
      reader.a(fields[18]),
      reader.d(fields[19]),
      reader.d(fields[20])
    )
  }

  /**
   * The position of each entry is what Mapper reads by index, so new entries must be appended or
   * every later index in Mapper updated. The last boolean marks the field as nullable and must
   * agree with whether Mapper applies `!!`.
   */
  companion object {
    /**
     * Entries built with d are read by Mapper with reader.g into Int properties, entries built
     * with a are read with reader.d into Boolean properties, and entries built with g are read
     * with reader.a into String properties; changing a builder means changing the matching reader
     * call.
     */
    val fields = arrayOf(
      q_2.b_2.g(
               "__typename",
               "__typename",
               null,
               false
            ),
      q_2.b_2.g(
               "title",
               "title",
               null,
               false
            ),
      q_2.b_2.g(
               "title_color",
               "title_color",
               null,
               true
            ),
      q_2.b_2.g(
               "description",
               "description",
               null,
               true
            ),
      q_2.b_2.g(
               "button_title",
               "button_title",
               null,
               false
            ),
      q_2.b_2.g(
               "button_text_colour",
               "button_text_colour",
               null,
               false
            ),
      q_2.b_2.g(
               "button_colour",
               "button_colour",
               null,
               false
            ),
      q_2.b_2.g(
               "condition_text",
               "condition_text",
               null,
               true
            ),
      q_2.b_2.g(
               "banner_link",
               "banner_link",
               null,
               true
            ),
      q_2.b_2.g(
               "mobile_image",
               "mobile_image",
               null,
               false
            ),
      q_2.b_2.d(
               "mobile_image_width",
               "mobile_image_width",
               true
            ),
      q_2.b_2.d(
               "mobile_image_height",
               "mobile_image_height",
               true
            ),
      q_2.b_2.g(
               "background_colour",
               "background_colour",
               null,
               true
            ),
      q_2.b_2.g(
               "type",
               "type",
               null,
               false
            ),
      q_2.b_2.g(
               "promo_code",
               "promo_code",
               null,
               true
            ),
      q_2.b_2.g(
               "promo_code_colour",
               "promo_code_colour",
               null,
               true
            ),
      q_2.b_2.g(
               "text_colour",
               "text_colour",
               null,
               false
            ),
      q_2.b_2.g(
               "start_date",
               "start_date",
               null,
               true
            ),
      q_2.b_2.g(
               "end_date",
               "end_date",
               null,
               true
            ),
      q_2.b_2.a(
               "hide_cta_button",
               "hide_cta_button",
               true
            ),
      q_2.b_2.a(
               "disable_promo_code_component",
               "disable_promo_code_component",
               true
            )
    )
  }
}
