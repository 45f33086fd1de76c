/*
 * Describes a GraphQL query that fetches one page of wishlist products, with the offset and sort
 * set by the caller. The query text asks for the wishlist's typename, its items through the
 * WishlistProductResult fragment, and the total. The mapper hands the wishlistProducts object to a
 * ResponseReaderFactory reader and casts the result to WishlistProducts. Equality, hashing and
 * toString are written by hand around a fixed limit of 100. If the reader returns null for the
 * object, Data holds null rather than failing.
 */
package app.graphql

import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.BufferedSource
import okio.Buffer
import com.apollographql.apollo.api.Query
import okio.ByteString
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import app.graphql.input.WishlistSort
import app.brand.WishlistProduct

// The page size is fixed at 100, so only offset and sort take part in equality.
class WishlistProductsQuery(
  val offset: Int,
  val sort: WishlistSort,
) : Query<WishlistProductsQuery.Data, WishlistProductsQuery.Data, Operation.Variables> {
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * Bytes are wrapped in a new Buffer and parsed like any stream, and the single-argument forms
     * fall back to ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  @Transient
  val variables: Operation.Variables = PagedVariables(this)

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
    WishlistProductsQueryMapper()

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(withQueryDocument: Boolean, autoPersistQueries: Boolean, scalarTypeAdapters: ScalarTypeAdapters) =
    OperationRequestBodyComposer.compose(
      this, withQueryDocument, autoPersistQueries, scalarTypeAdapters
    )

  override fun variables(): Operation.Variables = variables

  override fun wrapData(data: Data?): Data? = data

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // An object of any other type is never equal, even if it has matching values.
    if (other !is WishlistProductsQuery) {
      return false
    }
    return offset == other.offset && sort == other.sort
  }

  override fun hashCode(): Int {
    // The seed is 100.hashCode(), which is 100. For offset 20 the running value becomes 100 * 31 +
    // 20 = 3120, and the result is 3120 * 31 + sort.hashCode(), that is 96720 plus the sort's
    // hash.
    var result = 100.hashCode()
    result = result * 31 + offset.hashCode()
    return result * 31 + sort.hashCode()
  }

  /**
   * The limit shown is the constant 100, not a stored value.
   */
  override fun toString(): String = "WishlistProductsQuery(limit=100, offset=$offset, sort=$sort)"


  data class Data(
    val wishlistProducts: WishlistProducts?
  ) : Operation.Data {
      override fun marshaller() = ResponseDataMarshaller(this)
    /**
     * Compares only wishlistProducts, so two replies whose pages hold equal items and totals are
     * equal. hashCode agrees with this and gives 0 when the page is null.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) {
        return false
      }
      val that = other
      return this.wishlistProducts == that.wishlistProducts
    }

    override fun hashCode(): Int {
      return wishlistProducts?.hashCode() ?: 0
    }

    companion object {
      /**
       * The true marks wishlistProducts as optional, matching the nullable property. The limit,
       * offset and sort arguments point at variables of the same names in the query text.
       */
      val FIELDS = arrayOf(
        ResponseField.forObject( "wishlistProducts", "wishlistProducts",
          mapOf(Pair("limit", mapOf(
            Pair("kind", "Variable"),
            Pair("variableName", "limit"))
          ), Pair("offset", mapOf(
            Pair("kind", "Variable"),
            Pair("variableName", "offset"))
          ), Pair("sort", mapOf(
            Pair("kind", "Variable"),
            Pair("variableName", "sort"))
          )), true, emptyList()
        )
      )
    }
  }

  /**
   * Each wishlist item holds its typename and the WishlistProduct fragment, the same shape
   * Promotion has in PromotionBySlugQuery.
   */
  data class Item(
    val __typename: String,
    val fragments: Fragments,
  ) {

    data class Fragments(
      val wishlistProductResult: WishlistProduct
    ) {

      companion object {
        val FIELDS = arrayOf(
          ResponseField.forFragment( "__typename", "__typename", emptyList())
        )
      }

    }

    companion object {
      val FIELDS = arrayOf(
        ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
        ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList())
      )
    }

  }

  /**
   * Items are stored as a typed List<Item>. The secondary constructor casts each raw element, so
   * an element that is not an Item throws ClassCastException.
   */
  data class WishlistProducts(
    val __typename: String,
    val items: List<Item>,
    val total: Int,
  ) {

    /** In the order that ResponseReaderFactory reads them: the total before the items. */
    constructor(__typename: String, total: Int, items: List<Any?>) : this(__typename, items.map { it as Item }, total)

    companion object {
      // Index 0 is the typename, 1 the items list and 2 the total, and each is marked not
      // optional.
      val FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("items", "items", null, false, null),
        ResponseField.forInt("total", "total", null, false, null)
      )

      /** FIELDS, under the name that ResponseReaderFactory reads. */
      val RESPONSE_FIELDS get() = FIELDS
    }

  }

  class WishlistProductsQueryMapper : ResponseFieldMapper<Data> {
    override fun map(reader: ResponseReader): Data {
      // ResponseReaderFactory(3) builds the nested object. Its result is typed Any and cast
      // afterwards, so a value of another type throws ClassCastException.
      val wishlistProducts = reader.readObject<Any>(
        Data.FIELDS[0],
        ResponseReaderFactory(3)
      )
      return Data(
        wishlistProducts = wishlistProducts as WishlistProducts?
      )
    }
  }

  companion object {
    private val OPERATION_ID =
      "ef11d0805b0599a5cb2a2c74cc1c8eccf5b8e444c45cd383b03a5bba2f136f9b"

    /**
     * Only $limit, $offset and $sort are declared, matching the three arguments in Data.FIELDS.
     * The selection for each item lives entirely in the fragment.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      "query WishlistProductsQuery(\$limit: Int!, \$offset: Int!, \$sort: WishlistSort!) {\n" +
        "  wishlistProducts(limit: \$limit, offset: \$offset, sort: \$sort) {\n" +
        "    __typename\n" +
        "    items {\n" +
        "      __typename\n" +
        "      ...WishlistProductResult\n" +
        "    }\n" +
        "    total\n" +
        "  }\n" +
        "}\n" +
        "fragment WishlistProductResult on WishlistProduct {\n" +
        "  __typename\n" +
        "  id\n" +
        "  slug\n" +
        "  created_at\n" +
        "  name\n" +
        "  price\n" +
        "  regular_price\n" +
        "  thumbnail\n" +
        "  available_sizes_label\n" +
        "  user_wishlist_item_id\n" +
        "  brand {\n" +
        "    __typename\n" +
        "    id\n" +
        "    name\n" +
        "  }\n" +
        "  currency {\n" +
        "    __typename\n" +
        "    code\n" +
        "    position\n" +
        "    symbol\n" +
        "  }\n" +
        "  labels {\n" +
        "    __typename\n" +
        "    color\n" +
        "    priority\n" +
        "    type\n" +
        "    value\n" +
        "    expires_at\n" +
        "    starts_at\n" +
        "    text_color\n" +
        "    background_color\n" +
        "  }\n" +
        "  sku\n" +
        "  is_personalised\n" +
        "  product_discount\n" +
        "  product_shop_type\n" +
        "  product_kids_gender\n" +
        "  url\n" +
        "  availability\n" +
        "}"
    )

    /**
     * name() returns the same text as the operation name in the query document.
     */
    val OPERATION: OperationName = object : OperationName {
      override fun name(): String = "WishlistProductsQuery"
    }
  }

}
