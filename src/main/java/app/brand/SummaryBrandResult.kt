/*
 * Holds a brand summary read from a GraphQL response through Apollo's ResponseReader. Each FIELDS
 * array lists the response keys with a flag saying whether the value may be null.
 * Mapper.fromReader walks that array by index and passes each read value to the matching
 * constructor parameter; the companion invoke only forwards to Mapper. Labels are nested objects,
 * read inside the labels list callback with Label.FIELDS. Because reads go by position, adding or
 * moving a field means changing FIELDS, the constructor and the reader call together.
 */
package app.brand

import app.graphql.input.CustomType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Nullable properties match the FIELDS entries whose optional flag is true; the others are
 * asserted non-null as they are read.
 */
data class SummaryBrandResult(
  val __typename: String,
  val cover_image: String?,
  val discount: String?,
  val genders: List<String>?,
  val id: String,
  val image: String?,
  val labels: List<Label>?,
  val overlay_logo: String?,
  val name: String,
  val slug: String,
  val designer_brand: Boolean
) {
  /**
   * One label of a brand, with no reader of its own; Mapper.fromReader builds it from Label.FIELDS
   * by index.
   */
  data class Label(
    val __typename: String,
    val color: String,
    val priority: Int,
    val text_color: String?,
    val type: String,
    val value: String,
    val background_color: String?
  ) {
    companion object {
      /**
       * Index 2 is priority, read as Int; indexes 3 and 6 are the only optional entries, matching
       * text_color and background_color.
       */
      val FIELDS = arrayOf(
        ResponseField.forString(
          "__typename",
          "__typename",
          null,
          false
        , null),
        ResponseField.forString(
          "color",
          "color",
          null,
          false
        , null),
        ResponseField.forInt(
          "priority", "priority", null,
          false
        , null),
        ResponseField.forString(
          "text_color",
          "text_color",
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
          "value",
          "value",
          null,
          false
        , null),
        ResponseField.forString(
          "background_color",
          "background_color",
          null,
          true
        , null)
      )
    }
  }

  companion object {
    /** Reads the fragment as Mapper does, for the readers that call it on the type. */
    operator fun invoke(reader: ResponseReader): SummaryBrandResult = Mapper.fromReader(reader)

    /**
     * Eleven entries, indexes 0 to 10, in constructor order; id at index 4 is a custom ID type, so
     * Mapper casts it to CustomTypeField before reading it.
     */
    val FIELDS = arrayOf(
      ResponseField.forString(
        "__typename",
        "__typename",
        null,
        false
      , null),
      ResponseField.forString(
        "cover_image",
        "cover_image",
        null,
        true
      , null),
      ResponseField.forString(
        "discount",
        "discount",
        null,
        true
      , null),
      ResponseField.forList(
        "genders",
        "genders",
        null,
        true
      , null),
      ResponseField.forCustomType(
        "id",
        "id",
        emptyMap(),
        false,
        CustomType.ID, emptyList()),
      ResponseField.forString(
        "image",
        "image",
        null,
        true
      , null),
      ResponseField.forList(
        "labels",
        "labels",
        null,
        true
      , null),
      ResponseField.forString(
        "overlay_logo",
        "overlay_logo",
        null,
        true
      , null),
      ResponseField.forString(
        "name",
        "name",
        null,
        false
      , null),
      ResponseField.forString(
        "slug",
        "slug",
        null,
        false
      , null),
      ResponseField.forBoolean(
        "designer_brand", "designer_brand", null,
        false
      , null)
    )
  }

  object Mapper {
    // Reads the fields in the order of FIELDS; required ones must be present.
    fun fromReader(responseReader: ResponseReader): SummaryBrandResult {
      val fields = FIELDS
      // A missing required value fails at its !!. For labels and genders, ?.map { it!! } leaves an
      // absent list as null but throws on a null element, so a genders value of ["men", null]
      // fails the whole read.
      return SummaryBrandResult(
        responseReader.readString(fields[0])!!,
        responseReader.readString(fields[1]),
        responseReader.readString(fields[2]),
        responseReader.readList<String>(fields[3]) { it.readString() }?.map { it!! },
        responseReader.readCustomType<String>(fields[4] as ResponseField.CustomTypeField)!!,
        responseReader.readString(fields[5]),
        responseReader.readList<Label>(fields[6]) { item -> item.readObject<Label> { Label(it.readString(Label.FIELDS[0])!!, it.readString(Label.FIELDS[1])!!,
          it.readInt(Label.FIELDS[2])!!, it.readString(Label.FIELDS[3]), it.readString(Label.FIELDS[4])!!, it.readString(Label.FIELDS[5])!!, it.readString(Label.FIELDS[6])) } }?.map { it!! },
        responseReader.readString(fields[7]),
        responseReader.readString(fields[8])!!,
        responseReader.readString(fields[9])!!,
        responseReader.readBoolean(fields[10])!!
      )
    }
  }
}
