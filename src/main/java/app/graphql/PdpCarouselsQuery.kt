/*
 * Defines a GraphQL query that fetches the carousels shown on a product page for one product slug
 * and shop type, plus the Apollo code that sends it and turns the JSON reply into typed objects.
 * The constructor holds only slug, shopType and recommendTypes. The document also declares limit
 * and fallbackRecommendType, which PdpCarouselsVariables fixes at 12 and "basic". A request body
 * is built from QUERY_DOCUMENT, operationId and those variables. A reply goes through
 * SimpleOperationResponseParser into Data.PdpCarouselsDataMapper, which walks down through
 * PdpCarousels, Carousel and Product, reading each level by index from that class's FIELDS array;
 * product details come from ProductItem.map via the ProductItemResult fragment.
 */
package app.graphql

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.BufferedSource
import okio.Buffer
import app.brand.ProductItem
import app.graphql.input.CarouselRecommendTypeInput
import app.graphql.input.CarouselTarget
import app.graphql.input.ProductGender
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString

class PdpCarouselsQuery(
    val slug: String,
    val shopType: ProductGender,
    val recommendTypes: CarouselRecommendTypeInput
) : Query<PdpCarouselsQuery.Data, PdpCarouselsQuery.Data, Operation.Variables> {
    /**
     * Hands reading to Apollo's SimpleOperationResponseParser, which builds Data through
     * responseFieldMapper() below. The other three parse overloads all end up here.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * Copies the bytes into a fresh okio Buffer so that the BufferedSource overload can read them.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Uses the same flags as the no-argument overload below: no automatic persisted queries, and
     * the full query document included.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  companion object {
    // Minified once, when the companion object is initialised. Each GraphQL variable marker is
    // written as ${'$'} so that Kotlin does not treat it as a string template.
    val QUERY_DOCUMENT = QueryDocumentMinifier.minify("""
      |query PDPCarouselsQuery(${'$'}slug: String!, ${'$'}shop_type: ProductGender!, ${'$'}limit: Int!, ${'$'}recommendTypes: CarouselRecommendTypeInput!, ${'$'}fallbackRecommendType: String!) {
        |  pdpCarousels(slug: ${'$'}slug, shop_type: ${'$'}shop_type, limit: ${'$'}limit, recommend_type: ${'$'}fallbackRecommendType, carousel_recommend_type: ${'$'}recommendTypes) {
        |    __typename
        |    carousels {
        |      __typename
        |      id
        |      title
        |      targetType: target_type
        |      targetLink: target_link
        |      responseSourceType: response_source_type
        |      products {
        |        __typename
        |        ...ProductItemResult
        |      }
        |    }
        |  }
        |}
        |fragment ProductItemResult on CatalogProduct {
        |  __typename
        |  id
        |  slug
        |  name
        |  thumbnail
        |  price
        |  regular_price
        |  currency {
        |    __typename
        |    code
        |    symbol
        |    position
        |  }
        |  brand {
        |    __typename
        |    id
        |    name
        |    brand_sale_type
        |  }
        |  translated_category_ids
        |  translated_category_names
        |  labels {
        |    __typename
        |    color
        |    type
        |    value
        |    priority
        |    expires_at
        |    starts_at
        |    text_color
        |    background_color
        |  }
        |  available_sizes_label
        |  available_sizes
        |}""".trimMargin())

    // A single OperationName object, shared by every instance of this query.
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PDPCarouselsQuery"
    }
  }

  /**
   * The JVM field is transient, so serializers that honour that flag skip it. It is built during
   * construction with a reference to this query, but it reads the query's properties only later,
   * when valueMap or marshal runs.
   */
  @Transient
  val variables: PdpCarouselsVariables = PdpCarouselsVariables(this)

  /**
   * A constant identifier handed to Apollo. It is not computed from QUERY_DOCUMENT at runtime, so
   * the two must be kept in step by hand.
   */
  override fun operationId(): String = "f9256bf132cde5bbe3f5be81d4ee8257a71928511940629289e33cd4a5a1f7c8"

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data serves as both the raw and the wrapped result type, so it is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Returns a new mapper on each call; the mapper keeps no state between calls.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.PdpCarouselsDataMapper()

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this,
      false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Prints the two constant variables as literal text, matching what PdpCarouselsVariables sends.
   */
  override fun toString(): String =
      """PDPCarouselsQuery(slug=$slug, shop_type=$shopType, limit=12, recommendTypes=$recommendTypes, fallbackRecommendType=basic)"""

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PdpCarouselsQuery) return false
    // Compares only the three constructor values. Limit and fallbackRecommendType are the same for
    // every instance, so leaving them out keeps equals consistent with hashCode.
    return slug == other.slug && shopType == other.shopType && recommendTypes == other.recommendTypes
  }

  // The constant variables limit (12) and fallbackRecommendType ("basic") are part of the hash.
  override fun hashCode(): Int {
    var result = slug.hashCode()
    result = 31 * result + shopType.hashCode()
    // Adds 12 directly, because an Int's hash code is its own value.
    result = 31 * result + 12
    result = 31 * result + recommendTypes.hashCode()
    result = 31 * result + "basic".hashCode()
    return result
  }

  /**
   * Root result. pdpCarousels is null when the server returns null for this optional field.
   */
  data class Data(
      val pdpCarousels: PdpCarousels?
  ) : Operation.Data {
      override fun marshaller() = ResponseDataMarshaller(this)

    class PdpCarouselsDataMapper : ResponseFieldMapper<Data> {
      // Reads the root object, then its __typename and carousels list, and reads each list item as
      // a Carousel object. The __typename, id and title fields use !! and throw
      // NullPointerException when absent. A null carousels list stays null, but a null element
      // inside the list throws at map { it!! }.
      override fun map(responseReader: ResponseReader): Data = Data(responseReader.readObject<PdpCarousels>(FIELDS[0]) { carousels ->
          PdpCarousels(carousels.readString(PdpCarousels.FIELDS[0])!!, carousels.readList<Carousel>(PdpCarousels.FIELDS[1]) { item ->
            item.readObject<Carousel> {
              val c = Carousel.FIELDS
              // target_type is read as a plain string and converted with
              // CarouselTarget.safeValueOf only when present; a missing value gives null. Each
              // products element goes through ProductItem.map, and a null fragment or null element
              // throws through !!.
              Carousel(it.readString(c[0])!!, it.readString(c[1])!!, it.readString(c[2])!!, it.readString(c[3])?.let { value -> CarouselTarget.safeValueOf(value) },
                it.readString(c[4]), it.readString(c[5]), it.readList<Product>(c[6]) { productItem -> productItem.readObject<Product> { product ->
                  Product(product.readString(Product.FIELDS[0])!!, Product.Fragments(product.readFragment<ProductItem>(Product.Fragments.FIELDS[0]) { r -> ProductItem.map(r) }!!))
                } }?.map { p -> p!! })
            }
          }?.map { it!! })
      } as PdpCarousels?)
    }

    companion object {
      /**
       * Holds the single root field. Its arguments map each GraphQL argument to the variable that
       * fills it; for example, recommend_type takes fallbackRecommendType and
       * carousel_recommend_type takes recommendTypes, matching QUERY_DOCUMENT.
       */
      val FIELDS = arrayOf(
          ResponseField.forObject(
              responseName = "pdpCarousels",
              fieldName = "pdpCarousels",
              arguments =
                  mapOf(
                      "slug" to
                          mapOf(
                              "kind" to
                                  "Variable",
                              "variableName" to
                                  "slug"
                          ),
                      "shop_type" to
                          mapOf(
                              "kind" to
                                  "Variable",
                              "variableName" to
                                  "shop_type"
                          ),
                      "limit" to
                          mapOf(
                              "kind" to
                                  "Variable",
                              "variableName" to
                                  "limit"
                          ),
                      "recommend_type" to
                          mapOf(
                              "kind" to
                                  "Variable",
                              "variableName" to
                                  "fallbackRecommendType"
                          ),
                      "carousel_recommend_type" to
                          mapOf(
                              "kind" to
                                  "Variable",
                              "variableName" to
                                  "recommendTypes"
                          )
                  ),
              optional = true,
              conditions = emptyList()
          )
      )
    }
  }

  data class PdpCarousels(
      val __typename: String,
      val carousels: List<Carousel>?
  ) {

    companion object {
      /**
       * The order matters: the mapper reads index 0 as __typename and index 1 as carousels.
       */
      val FIELDS = arrayOf(
          ResponseField.forString(
              responseName = "__typename",
              fieldName = "__typename",
              arguments = emptyMap(),
              optional = false,
              conditions = emptyList()
          ),
          ResponseField.forList(
              responseName = "carousels",
              fieldName = "carousels",
              arguments = emptyMap(),
              optional = true,
              conditions = emptyList()
          )
      )
    }
  }

  data class Carousel(
      val __typename: String,
      val id: String,
      val title: String,
      val targetType: CarouselTarget?,
      val targetLink: String?,
      val responseSourceType: String?,
      val products: List<Product>?
  ) {

    companion object {
      /**
       * Positional arguments are responseName, fieldName, arguments, optional and conditions. The
       * reader looks up responseName, the alias used in the document, so for example targetType is
       * found under that name rather than target_type. The indices 0 to 6 match c[0] to c[6] in
       * the mapper.
       */
      val FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("id", "id", null, false, null),
          ResponseField.forString("title", "title", null, false, null),
          ResponseField.forEnum("targetType", "target_type", null, true, null),
          ResponseField.forString("targetLink", "target_link", null, true, null),
          ResponseField.forString("responseSourceType", "response_source_type", null, true, null),
          ResponseField.forList("products", "products", null, true, null)
      )
    }
  }

  /**
   * Keeps only the typename and the wrapped product fragment; all product details live in the
   * ProductItem.
   */
  data class Product(
      val __typename: String,
      val fragments: Fragments
  ) {

    data class Fragments(
        val productItemResult: ProductItem
    ) {

      companion object {
        /**
         * The only entry, read with readFragment in the mapper. Its result is passed to
         * ProductItem.map.
         */
        val FIELDS = arrayOf<ResponseField>(
            ResponseField.forFragment(
                responseName = "__typename",
                fieldName = "__typename",
                conditions = emptyList()
            )
        )
      }
    }

    companion object {
      /**
       * The mapper reads only index 0 of this array.
       */
      val FIELDS = arrayOf(
          ResponseField.forString(
              responseName = "__typename",
              fieldName = "__typename",
              arguments = emptyMap(),
              optional = false,
              conditions = emptyList()
          ),
          ResponseField.forString(
              responseName = "__typename",
              fieldName = "__typename",
              arguments = emptyMap(),
              optional = false,
              conditions = emptyList()
          )
      )
    }
  }
}
