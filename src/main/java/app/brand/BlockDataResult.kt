/*
 * Holds a content block's display data as six string properties, with hand-written equality,
 * hashing and printing over all of them. Unlike the other result types here, it declares
 * RESPONSE_FIELDS but has no invoke of its own to read itself from a ResponseReader.
 */
package app.brand

import com.apollographql.apollo.api.ResponseField

public data class BlockDataResult(
  public val __typename: String,
  public val image: String,
  public val link: String,
  public val linkCTA: String?,
  public val subtitle: String,
  public val title: String,
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BlockDataResult) return false
    if (__typename != other.__typename) return false
    if (image != other.image) return false
    if (link != other.link) return false
    if (linkCTA != other.linkCTA) return false
    if (subtitle != other.subtitle) return false
    if (title != other.title) return false
    return true
  }

  /**
   * Hashes in the same order that equals compares; a null linkCTA adds 0, so null and a value
   * whose hash is 0 collide in the hash but still compare unequal.
   */
  public override fun hashCode(): Int {
    var __result = __typename.hashCode()
    __result = 31 * __result + image.hashCode()
    __result = 31 * __result + link.hashCode()
    __result = 31 * __result + (linkCTA?.hashCode() ?: 0)
    __result = 31 * __result + subtitle.hashCode()
    __result = 31 * __result + title.hashCode()
    return __result
  }

  public override fun toString(): String =
      """BlockDataResult(__typename=$__typename, image=$image, link=$link, linkCTA=$linkCTA, subtitle=$subtitle, title=$title)"""

  public companion object {
    /**
     * linkCTA is the only entry marked optional, which mirrors the only nullable property.
     */
    public val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.Companion.forString("__typename", "__typename", null, false, null),
      ResponseField.Companion.forString("image", "image", null, false, null),
      ResponseField.Companion.forString("link", "link", null, false, null),
      ResponseField.Companion.forString("linkCTA", "linkCTA", null, true, null),
      ResponseField.Companion.forString("subtitle", "subtitle", null, false, null),
      ResponseField.Companion.forString("title", "title", null, false, null)
    )
  }
}
