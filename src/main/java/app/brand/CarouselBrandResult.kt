/*
 * Holds a carousel brand entry of five required values. It does not read its own fields: the
 * companion invoke passes the reader to FieldMapper(1) and casts the result. Any other type coming
 * back from that call therefore throws ClassCastException. RESPONSE_FIELDS still lists the fields,
 * with id declared as an ID custom type.
 */
package app.brand

import app.graphql.input.CustomType
import com.apollographql.apollo.api.ResponseField

public data class CarouselBrandResult(
  public val __typename: String,
  public val id: String,
  public val slug: String,
  public val name: String,
  public val logo: String,
) {
  /**
   * Compares all five strings in declaration order; none of them is nullable, so there is no null
   * case.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CarouselBrandResult) return false
    if (__typename != other.__typename) return false
    if (id != other.id) return false
    if (slug != other.slug) return false
    if (name != other.name) return false
    if (logo != other.logo) return false
    return true
  }

  /**
   * Uses a 31-based fold in equals order; for example, hashes of 1, 0, 0, 0, 0 give 31^4 = 923521.
   */
  public override fun hashCode(): Int {
    var __result = __typename.hashCode()
    __result = 31 * __result + id.hashCode()
    __result = 31 * __result + slug.hashCode()
    __result = 31 * __result + name.hashCode()
    __result = 31 * __result + logo.hashCode()
    return __result
  }

  public override fun toString(): String =
      """CarouselBrandResult(__typename=$__typename, id=$id, slug=$slug, name=$name, logo=$logo)"""

  public companion object {
    /**
     * Every entry is non-optional, matching the five non-null properties.
     */
    public val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.Companion.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", emptyMap(), false, CustomType.ID, emptyList()),
      ResponseField.Companion.forString("slug", "slug", null, false, null),
      ResponseField.Companion.forString("name", "name", null, false, null),
      ResponseField.Companion.forString("logo", "logo", null, false, null)
    )

    /** Reads the CarouselBrandResult fragment from the object that spreads it (FieldMapper kind 1). */
    public operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): CarouselBrandResult =
      app.data.FieldMapper(1)(reader) as CarouselBrandResult
  }
}
