package app.graphql

import analytics.ModelDecoder
import app.graphql.input.CartState
import com.apollographql.apollo.api.ResponseField

/**
 * Three required variables; their names must match the variable names in QUERY_DOCUMENT and the
 * arguments map in Data.
 */
data class RemoveDiscountCodeFromCartMutation(
  val cart_id: String,
  val cart_version: Int,
  val discount_code: String
) : s4.l_2<RemoveDiscountCodeFromCartMutation.Data, RemoveDiscountCodeFromCartMutation.Data, s4.m_2.b_2> {
  /**
   * Kept out of serialization; the object is rebuilt from the three properties and holds no state
   * of its own.
   */
  @Transient
  private val variables: s4.m_2.b_2 = object : s4.m_2.b_2() {
    override fun c(): Map<String, Any?> {
      // LinkedHashMap keeps insertion order, so the variables map lists cart_id, cart_version,
      // discount_code in the same order the marshaller writes them.
      val result = LinkedHashMap<String, Any>()
      result.put("cart_id", cart_id)
      result.put("cart_version", cart_version)
      result.put("discount_code", discount_code)
      return result
    }

    override fun b(): u4.c_2 =
        RemoveDiscountCodeMarshaller(this@RemoveDiscountCodeFromCartMutation)
  }

  /**
   * The hash identifies the operation; it has to change whenever QUERY_DOCUMENT changes.
   */
  override fun a(): String = OPERATION_ID

  override fun d(): String = document

  override fun g(): s4.m_2.b_2 = variables

  override fun b(): u4.h_2<Data>
      = RemoveDiscountCodeDataMapper()

  override fun e(data: s4.m_2.a_2?): Data? =
      data as Data?

  override fun name(): s4.n_2 = operationName

  /**
   * The default overload uses no cache, returns cached data on error and uses the default scalar
   * adapters.
   */
  override fun c(): vo.g_2 =
      an.d_2.a(this, false, true, s4.s_2.c_4)

  override fun f(
    useCache: Boolean,
    returnCacheDataOnError: Boolean,
    scalarTypeAdapters: s4.s_2
  ): vo.g_2 =
      an.d_2.a(this, useCache, returnCacheDataOnError, scalarTypeAdapters)

  data class Data(
    val removeDiscountCodeFromCart: RemoveDiscountCodeFromCart?
  ) : s4.m_2.a_2 {
    companion object {
      /**
       * optional = true means the mutation result may be null, which is why Data holds a nullable
       * field.
       */
      val responseFields: Array<ResponseField> = arrayOf(ResponseField(
          type = ResponseField.e_2.OBJECT,
          responseName = "removeDiscountCodeFromCart",
          fieldName = "removeDiscountCodeFromCart",
          arguments = mapOf(Pair("cart_id", mapOf(Pair("kind",
              "Variable"), Pair("variableName", "cart_id"))), Pair("cart_version",
              mapOf(Pair("kind", "Variable"), Pair("variableName",
              "cart_version"))), Pair("discount_code", mapOf(Pair("kind",
              "Variable"), Pair("variableName", "discount_code")))),
          optional = true,
          conditions = listOf()
      ))
    }
  }

  data class RemoveDiscountCodeFromCart(
    val __typename: String,
    val state: CartState
  ) {
    companion object {
      /**
       * Both fields are non-optional; the order here must match the order in which the mapper
       * reads them.
       */
      val responseFields: Array<ResponseField> = arrayOf(ResponseField(
          type = ResponseField.e_2.STRING,
          responseName = "__typename",
          fieldName = "__typename",
          arguments = mapOf<String, Any>(),
          optional = false,
          conditions = listOf()
      ), ResponseField(
          type = ResponseField.e_2.ENUM,
          responseName = "state",
          fieldName = "state",
          arguments = mapOf<String, Any>(),
          optional = false,
          conditions = listOf()
      ))
    }
  }

  class RemoveDiscountCodeDataMapper : u4.h_2<Data>
      {
    override fun a(responseReader: j5.a_2):
        Data = Data(
        removeDiscountCodeFromCart = responseReader.f(
            Data.responseFields[0], ModelDecoder(3)) as RemoveDiscountCodeFromCart?
      )
  }

  class RemoveDiscountCodeMarshaller(
    val removeDiscountCodeFromCartMutation: RemoveDiscountCodeFromCartMutation
  ) : u4.c_2 {
    override fun h(writer: u4.d_2) {
      writer.a("cart_id", removeDiscountCodeFromCartMutation.cart_id)
      // cart_version goes through the integer writer while the two strings use the string writer;
      // swapping them would send the wrong JSON type.
      writer.b("cart_version", removeDiscountCodeFromCartMutation.cart_version)
      writer.a("discount_code", removeDiscountCodeFromCartMutation.discount_code)
    }
  }

  companion object {
    val OPERATION_ID: String =
        "c5c90e1e7312732a24f0f3c7f8b0575bd8a74e70249bf7bd478fba41886d7690"

    val QUERY_DOCUMENT: String =
        "mutation removeDiscountCodeFromCart(\$cart_id: String!, \$cart_version: Int!, \$discount_code: String!) {\n  removeDiscountCodeFromCart(cart_id: \$cart_id, cart_version: \$cart_version, discount_code: \$discount_code) {\n    __typename\n    state\n  }\n}"

    val operationName: s4.n_2 = object : s4.n_2 {
      override fun name(): String = "removeDiscountCodeFromCart"
    }

    /**
     * The raw document is passed through a transform before being sent; OPERATION_ID refers to
     * that document.
     */
    val document: String = sf.d_2.e(QUERY_DOCUMENT)
  }
}
