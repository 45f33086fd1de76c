/*
 * Holds a brand entry from a user's wishlist, as read from a GraphQL response. FIELDS describes
 * the thirteen keys and their nullability. Mapper.fromReader reads them by index into the
 * constructor, casting the ID field to CustomTypeField for the custom-type read. Unlike
 * SummaryBrandResult, the companion has no invoke, and reading is done only by Mapper.fromReader.
 */
package app.brand

import app.graphql.input.CustomType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

data class WishlistBrandResult(
  val __typename: String,
  val id: String,
  val slug: String,
  val name: String,
  val created_at: String,
  val overlay_logo: String?,
  val sales_landing: String?,
  val subtitle: String?,
  val user_wishlist_item_id: String?,
  val cover_image: String?,
  val designer_brand: Boolean,
  val genders: List<String>?,
  val image: String?
) {
  companion object {
    /**
     * Thirteen entries, indexes 0 to 12. created_at is a required plain string, and designer_brand
     * at index 10 is the only Boolean.
     */
    val FIELDS = arrayOf(
      ResponseField.forString(
        "__typename",
        "__typename",
        null,
        false
      , null),
      ResponseField.forCustomType(
        "id",
        "id",
        emptyMap(),
        false,
        CustomType.ID, emptyList()),
      ResponseField.forString(
        "slug",
        "slug",
        null,
        false
      , null),
      ResponseField.forString(
        "name",
        "name",
        null,
        false
      , null),
      ResponseField.forString(
        "created_at",
        "created_at",
        null,
        false
      , null),
      ResponseField.forString(
        "overlay_logo",
        "overlay_logo",
        null,
        true
      , null),
      ResponseField.forString(
        "sales_landing",
        "sales_landing",
        null,
        true
      , null),
      ResponseField.forString(
        "subtitle",
        "subtitle",
        null,
        true
      , null),
      ResponseField.forString(
        "user_wishlist_item_id",
        "user_wishlist_item_id",
        null,
        true
      , null),
      ResponseField.forString(
        "cover_image",
        "cover_image",
        null,
        true
      , null),
      ResponseField.forBoolean(
        "designer_brand", "designer_brand", null,
        false
      , null),
      ResponseField.forList(
        "genders",
        "genders",
        null,
        true
      , null),
      ResponseField.forString(
        "image",
        "image",
        null,
        true
      , null)
    )
  }

  /**
   * Keeps no state; each call reads one object from the reader it is given.
   */
  object Mapper {
    // Reads the fields in the order of FIELDS; required ones must be present.
    fun fromReader(responseReader: ResponseReader): WishlistBrandResult {
      val fields = FIELDS
      // Slots 0 to 4 and 10 are required and throw through !! when null. genders at 11 stays null
      // when absent but fails if any element is null. Reordering FIELDS without the arguments
      // would pass, for example, subtitle into sales_landing without any error, since both are
      // nullable Strings.
      return WishlistBrandResult(
        responseReader.readString(fields[0])!!,
        responseReader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!,
        responseReader.readString(fields[2])!!,
        responseReader.readString(fields[3])!!,
        responseReader.readString(fields[4])!!,
        responseReader.readString(fields[5]),
        responseReader.readString(fields[6]),
        responseReader.readString(fields[7]),
        responseReader.readString(fields[8]),
        responseReader.readString(fields[9]),
        responseReader.readBoolean(fields[10])!!,
        responseReader.readList<String>(fields[11]) { it.readString() }?.map { it!! },
        responseReader.readString(fields[12])
      )
    }
  }
}
