package app.graphql

import app.mappers.ListItemMapper
import com.apollographql.apollo.api.ResponseField

/**
 * Takes a single required slug, which is sent as the query variable and also serves as the field
 * argument.
 */
data class BrandSizeGuideBySlugQuery(
  val slug: String
) : s4.o_2<BrandSizeGuideBySlugQuery.Data, BrandSizeGuideBySlugQuery.Data, s4.m_2.b_2> {
  @Transient
  private val variables: s4.m_2.b_2 = object : s4.m_2.b_2() {
    override fun c(): Map<String, Any?> {
      val result = LinkedHashMap<String, Any>()
      result.put("slug", slug)
      return result
    }

    override fun b(): u4.c_2 =
        BrandSizeGuideMarshaller(this@BrandSizeGuideBySlugQuery)
  }

  override fun a(): String = OPERATION_ID

  override fun d(): String = document

  override fun g(): s4.m_2.b_2 = variables

  override fun b(): u4.h_2<Data>
      = BrandSizeGuideDataMapper()

  override fun e(data: s4.m_2.a_2?): Data? =
      data as Data?

  override fun name(): s4.n_2 = operationName

  override fun c(): vo.g_2 =
      an.d_2.a(this, false, true, s4.s_2.c_4)

  override fun f(
    useCache: Boolean,
    returnCacheDataOnError: Boolean,
    scalarTypeAdapters: s4.s_2
  ): vo.g_2 =
      an.d_2.a(this, useCache, returnCacheDataOnError, scalarTypeAdapters)

  data class Data(
    val brandSizeGuideBySlug: List<BrandSizeGuideBySlug>?
  ) : s4.m_2.a_2 {
    companion object {
      /**
       * A nullable LIST field: a missing result gives null, which is different from an empty list
       * of guides.
       */
      val responseFields: Array<ResponseField> = arrayOf(ResponseField(
          type = ResponseField.e_2.LIST,
          responseName = "brandSizeGuideBySlug",
          fieldName = "brandSizeGuideBySlug",
          arguments = mapOf(Pair("slug", mapOf(Pair("kind",
              "Variable"), Pair("variableName", "slug")))),
          optional = true,
          conditions = listOf()
      ))
    }
  }

  data class BrandSizeGuideBySlug(
    val __typename: String,
    val gender: String,
    val text: String
  ) {
    companion object {
      /**
       * Built with the helper for string fields; all three are non-optional, so a null value from
       * the server is rejected.
       */
      val responseFields: Array<ResponseField> = arrayOf(ResponseField.b_2.g("__typename",
          "__typename", null, false), ResponseField.b_2.g("gender", "gender", null, false),
          ResponseField.b_2.g("text", "text", null, false))
    }
  }

  class BrandSizeGuideDataMapper : u4.h_2<Data>
      {
    override fun a(responseReader: j5.a_2): Data =
        Data(
        brandSizeGuideBySlug = responseReader.b(Data.responseFields[0],
            ListItemMapper(1)) as List<BrandSizeGuideBySlug>?
        )
  }

  class BrandSizeGuideMarshaller(
    val brandSizeGuideBySlugQuery: BrandSizeGuideBySlugQuery
  ) : u4.c_2 {
    override fun h(writer: u4.d_2) {
      writer.a("slug", brandSizeGuideBySlugQuery.slug)
    }
  }

  companion object {
    /**
     * The hash must be regenerated whenever QUERY_DOCUMENT is edited.
     */
    val OPERATION_ID: String =
        "a5cb11ea3dc67713742f0fffee371705df744dafddee8c4471f13e572632aa41"

    val QUERY_DOCUMENT: String =
        "query BrandSizeGuideBySlugQuery(\$slug: String!) {\n  brandSizeGuideBySlug(slug: \$slug) {\n    __typename\n    gender\n    text\n  }\n}"

    val operationName: s4.n_2 = object : s4.n_2 {
      override fun name(): String = "BrandSizeGuideBySlugQuery"
    }

    val document: String = sf.d_2.e(QUERY_DOCUMENT)
  }
}
