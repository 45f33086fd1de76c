/*
 * Holds a brand card's display data and builds it from an Apollo ResponseReader. The companion's
 * invoke reads RESPONSE_FIELDS by index. It turns the labels list into Label objects through a
 * nested reader and Label.RESPONSE_FIELDS, and maps the cardDisplayType string onto
 * CardDisplayType2. It then passes all nine values positionally to the constructor. Equality,
 * hashing and printing are written out by hand for both classes.
 */
package app.brand

import app.graphql.input.CardDisplayType2
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

public data class BrandDataResult(
  public val __typename: String,
  public val image: String,
  public val labels: List<Label>,
  public val link: String,
  public val linkCTA: String?,
  public val subtitle: String,
  public val title: String,
  public val cardDisplayType: CardDisplayType2?,
  public val timerEndDate: String?,
) {
  /**
   * Compares properties in declaration order; labels compares element by element in order, and
   * nullable properties match when both are null.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BrandDataResult) return false
    if (__typename != other.__typename) return false
    if (image != other.image) return false
    if (labels != other.labels) return false
    if (link != other.link) return false
    if (linkCTA != other.linkCTA) return false
    if (subtitle != other.subtitle) return false
    if (title != other.title) return false
    if (cardDisplayType != other.cardDisplayType) return false
    if (timerEndDate != other.timerEndDate) return false
    return true
  }

  /**
   * Uses the same 31-based fold in equals order; a null linkCTA, cardDisplayType or timerEndDate
   * adds 0, and labels adds its list hash, which depends on element order.
   */
  public override fun hashCode(): Int {
    var __result = __typename.hashCode()
    __result = 31 * __result + image.hashCode()
    __result = 31 * __result + labels.hashCode()
    __result = 31 * __result + link.hashCode()
    __result = 31 * __result + (linkCTA?.hashCode() ?: 0)
    __result = 31 * __result + subtitle.hashCode()
    __result = 31 * __result + title.hashCode()
    __result = 31 * __result + (cardDisplayType?.hashCode() ?: 0)
    __result = 31 * __result + (timerEndDate?.hashCode() ?: 0)
    return __result
  }

  public override fun toString(): String =
      """BrandDataResult(__typename=$__typename, image=$image, labels=$labels, link=$link, linkCTA=$linkCTA, subtitle=$subtitle, title=$title, cardDisplayType=$cardDisplayType, timerEndDate=$timerEndDate)"""

  /**
   * One label of a brand card; priority is a required Int, while text_color and background_color
   * may be null.
   */
  public data class Label(
    public val __typename: String,
    public val color: String,
    public val priority: Int,
    public val text_color: String?,
    public val type: String,
    public val value: String,
    public val background_color: String?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Label) return false
      if (__typename != other.__typename) return false
      if (color != other.color) return false
      if (priority != other.priority) return false
      if (text_color != other.text_color) return false
      if (type != other.type) return false
      if (value != other.value) return false
      if (background_color != other.background_color) return false
      return true
    }

    public override fun hashCode(): Int {
      var __result = __typename.hashCode()
      __result = 31 * __result + color.hashCode()
      __result = 31 * __result + priority.hashCode()
      __result = 31 * __result + (text_color?.hashCode() ?: 0)
      __result = 31 * __result + type.hashCode()
      __result = 31 * __result + value.hashCode()
      __result = 31 * __result + (background_color?.hashCode() ?: 0)
      return __result
    }

    public override fun toString(): String =
        """Label(__typename=$__typename, color=$color, priority=$priority, text_color=$text_color, type=$type, value=$value, background_color=$background_color)"""

    public companion object {
      /**
       * Only text_color and background_color are optional, matching the nullable properties; the
       * Label lambda in invoke reads these by index.
       */
      public val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.Companion.forString("__typename", "__typename", null, false, null),
        ResponseField.Companion.forString("color", "color", null, false, null),
        ResponseField.Companion.forInt("priority", "priority", null, false, null),
        ResponseField.Companion.forString("text_color", "text_color", null, true, null),
        ResponseField.Companion.forString("type", "type", null, false, null),
        ResponseField.Companion.forString("value", "value", null, false, null),
        ResponseField.Companion.forString("background_color", "background_color", null, true, null)
      )
    }
  }

  public companion object {
    /**
     * labels is marked non-optional, and cardDisplayType is declared as an enum field but is read
     * as a string and mapped by hand. invoke depends on this exact index order.
     */
    public val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.Companion.forString("__typename", "__typename", null, false, null),
      ResponseField.Companion.forString("image", "image", null, false, null),
      ResponseField.Companion.forList("labels", "labels", null, false, null),
      ResponseField.Companion.forString("link", "link", null, false, null),
      ResponseField.Companion.forString("linkCTA", "linkCTA", null, true, null),
      ResponseField.Companion.forString("subtitle", "subtitle", null, false, null),
      ResponseField.Companion.forString("title", "title", null, false, null),
      ResponseField.Companion.forEnum("cardDisplayType", "cardDisplayType", null, true, null),
      ResponseField.Companion.forString("timerEndDate", "timerEndDate", null, true, null)
    )

    /**
     * Asserts required fields with !!, so a missing one throws NullPointerException; optional
     * fields pass through as null.
     */
    public operator fun invoke(reader: ResponseReader): BrandDataResult {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val image = reader.readString(RESPONSE_FIELDS[1])!!
      // labels is required: a null list fails at the first !!, and any null element fails inside
      // map, so the result never holds nulls. An empty list is kept as an empty list.
      val labels = reader.readList<Label>(RESPONSE_FIELDS[2]) { item ->
        item.readObject<Label> { labelReader ->
          Label(
            labelReader.readString(Label.RESPONSE_FIELDS[0])!!,
            labelReader.readString(Label.RESPONSE_FIELDS[1])!!,
            labelReader.readInt(Label.RESPONSE_FIELDS[2])!!,
            labelReader.readString(Label.RESPONSE_FIELDS[3]),
            labelReader.readString(Label.RESPONSE_FIELDS[4])!!,
            labelReader.readString(Label.RESPONSE_FIELDS[5])!!,
            labelReader.readString(Label.RESPONSE_FIELDS[6])
          )
        }
      }!!.map { it!! }
      val link = reader.readString(RESPONSE_FIELDS[3])!!
      val linkCTA = reader.readString(RESPONSE_FIELDS[4])
      val subtitle = reader.readString(RESPONSE_FIELDS[5])!!
      val title = reader.readString(RESPONSE_FIELDS[6])!!
      // The enum arrives as its raw string; values the app does not know become UNKNOWN__.
      val cardDisplayType = reader.readString(RESPONSE_FIELDS[7])?.let { rawValue ->
        CardDisplayType2.values().firstOrNull { it.rawValue == rawValue } ?: CardDisplayType2.UNKNOWN__
      }
      // Kept as the raw string, with no date parsing.
      val timerEndDate = reader.readString(RESPONSE_FIELDS[8])
      // The arguments are positional, so they must follow the constructor's property order.
      return BrandDataResult(
        __typename,
        image,
        labels,
        link,
        linkCTA,
        subtitle,
        title,
        cardDisplayType,
        timerEndDate
      )
    }
  }
}
