package app.graphql

import checkout.HttpHeaderUtils

/**
 * Generated-style operation wrapper for a query with no variables; the response type serves as
 * both the data and the wrapped result.
 */
class ProductFiltersOptionOrderQuery : s4.o_2<ProductFiltersOptionOrderQuery.Data, ProductFiltersOptionOrderQuery.Data, s4.m_2.b_2> {
  /**
   * Response data with the category order
   */
  data class Data(val productFiltersOptionOrder: ProductFiltersOptionOrder?) : s4.m_2.a_2 {
    companion object {
      @JvmField
      val FIELDS: Array<s4.q_2> = arrayOf(
        s4.q_2(s4.q_2.e_2.OBJECT, "productFiltersOptionOrder", "productFiltersOptionOrder", emptyMap<String, Any>(), true, emptyList())
      )
    }
  }

  /**
   * Item ordering data
   */
  data class ProductFiltersOptionOrder(val __typename: String, val category: ArrayList<Category>) {
    companion object {
      @JvmField
      val FIELDS: Array<s4.q_2> = arrayOf(
        s4.q_2(s4.q_2.e_2.STRING, "__typename", "__typename", emptyMap<String, Any>(), false, emptyList()),
        s4.q_2(s4.q_2.e_2.LIST, "category", "category", emptyMap<String, Any>(), false, emptyList())
      )
    }
  }

  /**
   * Category slug and its ordering
   */
  data class Category(val __typename: String, val slug: String, val order: Double) {
    companion object {
      @JvmField
      val FIELDS: Array<s4.q_2> = arrayOf(
        s4.q_2.b_2.g("__typename", "__typename", null, false),
        s4.q_2.b_2.g("slug", "slug", null, false),
        s4.q_2.b_2.b("order", "order", false)
      )
    }
  }

  /**
   * Hash identifying the operation, which may be sent in place of the full query document.
   */
  override fun a(): String = OPERATION_ID

  /**
   * Query text must keep exactly the fields listed in the FIELDS arrays, or the positional reads
   * will misalign.
   */
  override fun d(): String = QUERY_DOCUMENT

  /**
   * No variables, so the shared empty variables object is returned.
   */
  override fun g(): s4.m_2.b_2 = s4.m_2.a

  override fun name(): s4.n_2 = OPERATION_NAME

  /**
   * Unchecked cast; any response not produced by DataMapper fails here with a ClassCastException.
   */
  override fun e(response: s4.m_2.a_2): Any = response as Data

  override fun b(): u4.h_2<Data> = DataMapper()

  override fun f(cacheable: Boolean, optimistic: Boolean, scalarTypeAdapters: s4.s_2): vo.g_2 = an.d_2.a(this, cacheable, optimistic, scalarTypeAdapters)

  /**
   * Defaults to not cacheable, optimistic and the default scalar adapters.
   */
  override fun c(): vo.g_2 = an.d_2.a(this, false, true, s4.s_2.c_4)

  class DataMapper : u4.h_2<Data> {
    override fun a(responseReader: j5.a_2): Data {
      // Reads the single nullable object field at index 0; a missing object yields a null
      // productFiltersOptionOrder.
      return Data(responseReader.f(Data.FIELDS[0], ObjectFieldReader(2)) as ProductFiltersOptionOrder?)
    }
  }

  companion object {
    val OPERATION_ID: String = "0164ac251573d16e6c0083c9ab253688282fa91303329d30c402a0d45cf25f75"

    @JvmField
    val QUERY_DOCUMENT: String = HttpHeaderUtils.normalizeWhitespace(
        "query ProductFiltersOptionOrderQuery {\n  productFiltersOptionOrder {\n    __typename\n    category {\n      __typename\n      slug\n      order\n    }\n  }\n}")

    @JvmField
    val OPERATION_NAME: s4.n_2 = object : s4.n_2 {
      override fun name(): String = "ProductFiltersOptionOrderQuery"
    }
  }
}
