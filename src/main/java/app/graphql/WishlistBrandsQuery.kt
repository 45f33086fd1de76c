/*
 * Defines the Apollo query that fetches a page of wishlist brands, taking offset and sort from the
 * constructor; limit is always 10, and toString and hashCode use that 10 as a literal. Request
 * variables come from PageVariables built on this query. Responses are parsed through
 * SimpleOperationResponseParser with WishlistBrandsMapper into WishlistBrandsData, then
 * WishlistBrands, then Items whose Fragments hold a WishlistBrandResult. The query document
 * carries the WishlistBrandResult fragment definition, which each item spreads.
 */
package app.graphql

import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.ScalarTypeAdapters
import okio.ByteString
import okio.BufferedSource
import okio.Buffer
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import app.graphql.input.WishlistSort
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import app.brand.WishlistBrandResult
import okio.ByteString as g_2

class WishlistBrandsQuery(
  val offset: Int,
  val sort: WishlistSort
) : Query<WishlistBrandsQuery.WishlistBrandsData, WishlistBrandsQuery.WishlistBrandsData, Operation.Variables> {
    /**
     * All parse overloads end here: ByteString input is wrapped in a Buffer, and the forms without
     * adapters use ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * This overload and the two below all call OperationRequestBodyComposer.compose; the shorter
     * forms pass false and true for the two flags.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  @Transient
  private val variables: PageVariables = PageVariables(this)

  /**
   * A fixed string, not derived from QUERY_DOCUMENT here, so editing the document does not change
   * it.
   */
  override fun operationId(): String = "ca0138ee77e5a33f03c524fc7a725da11fdfbced7ca9392d397aff3638b8f24f"

  override fun queryDocument(): String {
    return WishlistBrandsQuery.QUERY_DOCUMENT
  }

  /**
   * Data and wrapped data are the same class, so the value is returned as is.
   */
  override fun wrapData(data: WishlistBrandsData?): WishlistBrandsData? {
    return data
  }

  override fun variables(): Operation.Variables {
    return variables
  }

  override fun composeRequestBody(): g_2 {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
  }

  override fun composeRequestBody(
    expireCacheAfterRead: Boolean,
    cacheLookupStrategy: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): g_2 {
    return OperationRequestBodyComposer.compose(this, expireCacheAfterRead, cacheLookupStrategy, scalarTypeAdapters)
  }

  /**
   * A new mapper is created on each call.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<WishlistBrandsData> = WishlistBrandsMapper()

  override fun name(): OperationName {
    return WishlistBrandsQuery.OPERATION_NAME
  }

  /**
   * Offset is compared by value and sort by reference (===); limit takes no part, since it never
   * varies.
   */
  override fun equals(other: Any?): Boolean {
    return this === other || other is WishlistBrandsQuery &&
        offset == other.offset &&
        sort === other.sort
  }

  override fun hashCode(): Int {
    // The limit variable is always 10.
    var result = 10.hashCode()
    // Example with offset 20: 10 * 31 + 20 = 330, and the next line gives 330 * 31 +
    // sort.hashCode() = 10230 + sort.hashCode().
    result = result * 31 + offset.hashCode()
    result = result * 31 + sort.hashCode()
    return result
  }

  override fun toString(): String {
    // The limit shown is the literal 10, not a stored field.
    var repr = "WishlistBrandsQuery(limit=${10}"
    repr += ", offset=${offset}"
    repr += ", sort=${sort}"
    repr += ")"
    return repr
  }

  /**
   * A data carrier wrapping the response data for [WishlistBrandsQuery].
   */
  data class WishlistBrandsData(
    val wishlistBrands: WishlistBrands?
  ) : Operation.Data {
      override fun marshaller() = ResponseDataMarshaller(this)
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is WishlistBrandsQuery.WishlistBrandsData) {
        return false
      }
      return this.wishlistBrands == other.wishlistBrands
    }

    override fun hashCode(): Int {
      // A null wishlistBrands hashes to 0, matching equals, which treats two nulls as equal.
      if (this.wishlistBrands === null) {
        return 0
      }
      return this.wishlistBrands.hashCode()
    }

    override fun toString(): String {
      return "Data(wishlistBrands=${this.wishlistBrands})"
    }

    companion object {
      /**
       * The wishlistBrands field is optional (true). Its three arguments, limit, offset and sort,
       * each refer to the query variable of the same name, so the variables sent must supply all
       * three.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject( "wishlistBrands", "wishlistBrands", mapOf(Pair("limit",
          mapOf(Pair("kind", "Variable"), Pair("variableName", "limit"))),
          Pair("offset", mapOf(Pair("kind", "Variable"), Pair("variableName", "offset"))),
          Pair("sort", mapOf(Pair("kind", "Variable"), Pair("variableName", "sort")))), true, emptyList()))
    }
  }

  data class WishlistBrands(
    val __typename: String,
    val total: Int,
    val items: List<WishlistBrandsQuery.Item>
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is WishlistBrandsQuery.WishlistBrands) {
        return false
      }
      if (this.__typename != other.__typename) {
        return false
      }
      // Items is a non-null list, so the comparison is element by element through List equality.
      if (this.items != other.items) {
        return false
      }
      if (this.total != other.total) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      // Example: with total 5, the result is (__typename.hashCode() * 31 + items.hashCode()) * 31
      // + 5.
      result = result * 31 + this.items.hashCode()
      result = result * 31 + this.total.hashCode()
      return result
    }

    override fun toString(): String {
      return "WishlistBrands(__typename=${this.__typename}, items=${this.items}, total=${this.total})"
    }

    companion object {
      /**
       * Items and total are non-optional here; the order __typename, items, total is the order the
       * reader indexes by.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("items", "items", null, false, null),
          ResponseField.forInt("total", "total", null, false, null)
      )
    }
  }

  data class Item(
    val __typename: String,
    val fragments: Fragments
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is WishlistBrandsQuery.Item) {
        return false
      }
      if (this.__typename != other.__typename) {
        return false
      }
      if (this.fragments != other.fragments) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = result * 31 + this.fragments.hashCode()
      return result
    }

    override fun toString(): String {
      return "Item(__typename=${this.__typename}, fragments=${this.fragments})"
    }

    data class Fragments(
      val wishlistBrandResult: WishlistBrandResult
    ) {
      override fun equals(other: Any?): Boolean {
        if (this === other) {
          return true
        }
        if (other !is WishlistBrandsQuery.Item.Fragments) {
          return false
        }
        if (this.wishlistBrandResult != other.wishlistBrandResult) {
          return false
        }
        return true
      }

      override fun hashCode(): Int {
        var result = wishlistBrandResult.hashCode()
        return result
      }

      override fun toString(): String {
        return "Fragments(wishlistBrandResult=${this.wishlistBrandResult})"
      }

      companion object {
        /**
         * One fragment entry keyed on __typename, which is the field a fragment reader uses to
         * choose the fragment to apply.
         */
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment( "__typename", "__typename", emptyList()))
      }
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
          ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList())
      )
    }
  }

  companion object {
    /**
     * After trimMargin, minify runs on the text. The fragment definition has to stay in the same
     * document because the items selection spreads ...WishlistBrandResult. ${'$'} keeps $limit,
     * $offset and $sort as literal GraphQL variables.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query WishlistBrandsQuery(${'$'}limit: Int!, ${'$'}offset: Int!, ${'$'}sort: WishlistSort!) {
        |  wishlistBrands(limit: ${'$'}limit, offset: ${'$'}offset, sort: ${'$'}sort) {
        |    __typename
        |    items {
        |      __typename
        |      ...WishlistBrandResult
        |    }
        |    total
        |  }
        |}
        |fragment WishlistBrandResult on WishlistBrand {
        |  __typename
        |  id
        |  slug
        |  name
        |  created_at
        |  overlay_logo
        |  sales_landing
        |  subtitle
        |  user_wishlist_item_id
        |  cover_image
        |  designer_brand
        |  genders
        |  image
        |}
        """.trimMargin("|"))

    /**
     * Returns the same name the document declares after the query keyword.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "WishlistBrandsQuery"
      }
    }
  }
}
