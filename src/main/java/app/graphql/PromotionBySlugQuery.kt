package app.graphql

import app.brands.carousel.ResponseMapper
import app.graphql.input.PromotionType
import app.graphql.input.ShopType
import app.brand.PromotionResult

/**
 * Query for a single promotion looked up by slug, shop type and promotion type. Data class
 * equality covers all three inputs.
 */
data class PromotionBySlugQuery(
  val slug: String,
  val shopType: ShopType,
  val promotionType: PromotionType,
) : s4.o_2<PromotionBySlugQuery.Data, PromotionBySlugQuery.Data, s4.m_2.b_2> {

  @Transient
  val variables: s4.m_2.b_2 = object : s4.m_2.b_2 {
    // Map keys must match the variable names in QUERY_DOCUMENT; the enum values go in as objects
    // here, while the writer below sends their rawValue.
    override fun c(): Map<String, Any?> {
      val mapBuilder = mutableMapOf<String, Any?>()
      mapBuilder["slug"] = slug
      mapBuilder["shopType"] = shopType
      mapBuilder["promotionType"] = promotionType
      return mapBuilder
    }

    override fun b(): u4.c_2 {
      // Serialises the variables straight from the query's properties, so it always reflects the
      // same three values as the map above.
      return PromotionBySlugVariablesWriter(this@PromotionBySlugQuery)
    }
  }

  override fun a(): String = OPERATION_ID

  override fun d(): String = QUERY_DOCUMENT

  override fun name(): s4.n_2 = OPERATION

  override fun b(): u4.h_2<Data> =
    PromotionBySlugMapper()

  override fun e(data: Data?): Data? = data

  /**
   * Fixed request body for this query: the document flag is false and the auto-persist flag is
   * true.
   */
  override fun c(): vo.g_2 = an.d_2.a(this, false, true, s4.s_2.c_4)

  override fun f(withQueryDocument: Boolean, autoPersistQueries: Boolean, scalarTypeAdapters: s4.s_2) =
    an.d_2.a(
      this, withQueryDocument, autoPersistQueries, scalarTypeAdapters
    )

  override fun g(): s4.m_2.b_2 = variables

  class PromotionBySlugVariablesWriter(private val query: PromotionBySlugQuery) : u4.c_2 {
    override fun h(writer: u4.d_2) {
      writer.a("slug", query.slug)
      writer.a("shopType", query.shopType.rawValue)
      writer.a("promotionType", query.promotionType.rawValue)
    }
  }

  /**
   * The promotion field is declared non-nullable in FIELDS, and Data requires a Promotion.
   */
  data class Data(
    val promotion: Promotion
  ) : s4.m_2.a_2 {

    companion object {
      val FIELDS = arrayOf(
        s4.q_2(
          s4.q_2.e_2.OBJECT, "promotion", "promotion",
          mapOf(Pair("slug", mapOf(
            Pair("kind", "Variable"),
            Pair("variableName", "slug"))
          ), Pair("shop_type", mapOf(
            Pair("kind", "Variable"),
            Pair("variableName", "shopType"))
          ), Pair("type", mapOf(
            Pair("kind", "Variable"),
            Pair("variableName", "promotionType"))
          )), false, emptyList()
        )
      )
    }
  }

  data class Promotion(
    val __typename: String,
    val fragments: Fragments,
  ) {

    data class Fragments(
      val promotionResult: PromotionResult
    ) {

      companion object {
        val FIELDS = arrayOf(
          s4.q_2(s4.q_2.e_2.FRAGMENT, "__typename", "__typename", emptyMap(), false, emptyList())
        )
      }

    }

    companion object {
      val FIELDS = arrayOf(
        s4.q_2(s4.q_2.e_2.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
        s4.q_2(s4.q_2.e_2.STRING, "__typename", "__typename", emptyMap(), false, emptyList())
      )
    }

  }

  class PromotionBySlugMapper : u4.h_2<Data> {
    /**
     * The !! makes parsing fail with an exception when the response has no promotion object,
     * rather than returning Data with a null.
     */
    override fun a(reader: j5.a_2): Data? {
      val promotion = reader.f<Any>(
        Data.FIELDS[0],
        ResponseMapper(3)
      )
      return Data(
        promotion = (promotion as Promotion?)!!
      )
    }
  }

  companion object {
    /**
     * Identifies the operation alongside QUERY_DOCUMENT; it must change whenever the document text
     * changes.
     */
    private val OPERATION_ID =
      "d8278a5de3fafd58d77e923c78b65af34bc4f48448a1834ef034b9476a486264"

    /**
     * The fragment text must stay in step with the PromotionResult model that reads it.
     */
    val QUERY_DOCUMENT: String = sf.d_2.e(
      "query PromotionBySlugQuery(\$slug: String!, \$shopType: ShopType!, \$promotionType: PromotionType!) {\n" +
        "  promotion(slug: \$slug, shop_type: \$shopType, type: \$promotionType) {\n" +
        "    __typename\n" +
        "    ...PromotionResult\n" +
        "  }\n" +
        "}\n" +
        "fragment PromotionResult on Promotion {\n" +
        "  __typename\n" +
        "  promo_code\n" +
        "  promo_image_mobile\n" +
        "  promo_message\n" +
        "  promo_message_url\n" +
        "  promo_url_kids\n" +
        "  promo_url_men\n" +
        "  promo_url_women\n" +
        "  promo_display_type\n" +
        "  promo_end_date\n" +
        "  promo_background_color\n" +
        "  promo_text_color\n" +
        "  promo_highlight_color\n" +
        "}"
    )

    val OPERATION: s4.n_2 = object : s4.n_2 {
      override fun name(): String = "PromotionBySlugQuery"
    }
  }

}
