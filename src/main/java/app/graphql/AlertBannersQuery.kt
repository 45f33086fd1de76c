/*
 * Defines the Apollo query that fetches the homepage's dynamic alert banners for one gender, along
 * with the typed classes its response is read into. The gender given at construction reaches the
 * request twice: as the only entry of the variables value map, and through
 * AlertBannersVariablesWriter. The homepage field's argument map also refers to it by variable
 * name. Parsing runs through SimpleOperationResponseParser with the mapper from
 * responseFieldMapper(), which builds AlertBannersData, then Homepage, DynamicAlertBanner and
 * AlertBannerData. That mapper reads every field by its index in the matching RESPONSE_FIELDS
 * array, so reordering an array changes which value lands in which property.
 */
package app.graphql

import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.ScalarTypeAdapters
import okio.ByteString
import okio.BufferedSource
import okio.Buffer
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import java.io.IOException
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import okio.ByteString as g_2

/**
 * A query's identity is its gender alone: equals, hashCode and toString look at nothing else, so
 * two instances built with the same gender compare equal.
 */
class AlertBannersQuery(val gender: String) : Query<AlertBannersQuery.AlertBannersData, AlertBannersQuery.AlertBannersData, Operation.Variables> {
    /**
     * The four parse overloads funnel into this first one: ByteString input is written into a
     * fresh Buffer, and the forms without adapters pass ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * This overload and the ones below all call OperationRequestBodyComposer.compose; the forms
     * without explicit flags pass false and true.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // A new map is built on every call, holding the single key "gender" with the constructor
    // value.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["gender"] = gender
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      // Writes the same gender value as valueMap, so both paths must change together if a variable
      // is added.
      return AlertBannersQuery.AlertBannersVariablesWriter(this@AlertBannersQuery)
    }
  }

  /**
   * Returned as a fixed string; it is not computed from QUERY_DOCUMENT here, so editing the
   * document leaves it unchanged.
   */
  override fun operationId(): String = "c6dba0c995f28d18f99ea681f85c876d2e6eab089951883009a3da4613e71254"

  override fun queryDocument(): String {
    return AlertBannersQuery.QUERY_DOCUMENT
  }

  /**
   * The data type and the wrapped type are the same class, so the data passes through untouched.
   */
  override fun wrapData(data: AlertBannersData?): AlertBannersData? {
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
   * A new mapper is created on each call; it holds no state between reads.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<AlertBannersData> = AlertBannersMapper()

  override fun name(): OperationName {
    return AlertBannersQuery.OPERATION_NAME
  }

  override fun equals(other: Any?): Boolean {
    return this === other || other is AlertBannersQuery &&
        gender == other.gender
  }

  /**
   * Uses only gender, which keeps hashCode consistent with equals.
   */
  override fun hashCode(): Int {
    var result = gender.hashCode()
    return result
  }

  override fun toString(): String {
    var repr = "AlertBannersQuery(gender=${gender}"
    repr += ")"
    return repr
  }

  /**
   * A data carrier wrapping the response data for [AlertBannersQuery].
   */
  data class AlertBannersData(
    val homepage: Homepage
  ) : Operation.Data {
      override fun marshaller() = ResponseDataMarshaller(this)
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is AlertBannersQuery.AlertBannersData) {
        return false
      }
      return this.homepage == other.homepage
    }

    override fun hashCode(): Int {
      val result : Int = this.homepage?.hashCode() ?: 0
      return result
    }

    override fun toString(): String {
      return "Data(homepage=${this.homepage})"
    }

    companion object {
      /**
       * The homepage field is marked non-optional, and its "gender" argument is a Variable
       * reference to the query variable of that name rather than a literal value.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject( "homepage", "homepage", mapOf(Pair("gender",
          mapOf(Pair("kind", "Variable"), Pair("variableName", "gender")))), false, emptyList()))
    }
  }

  /**
   * The homepage object.
   */
  data class Homepage(
    val __typename: String,
    val dynamicAlertBanners: ArrayList<DynamicAlertBanner?>?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is AlertBannersQuery.Homepage) {
        return false
      }
      if (this.__typename != other.__typename) {
        return false
      }
      // Both lists may be null; two null lists count as equal here.
      if (this.dynamicAlertBanners != other.dynamicAlertBanners) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      // The nullable list goes through Kotlin's Any?.hashCode(), which yields 0 for null. For
      // example, a null list gives __typename.hashCode() * 31 + 0.
      result = result * 31 + this.dynamicAlertBanners.hashCode()
      return result
    }

    override fun toString(): String {
      return "Homepage(__typename=${this.__typename}, dynamicAlertBanners=${this.dynamicAlertBanners})"
    }

    companion object {
      /**
       * Index 0 is the required __typename; index 1 is the nullable banner list, whose name keeps
       * the capital D used in the query document.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
          ResponseField.forList( "DynamicAlertBanners", "DynamicAlertBanners", emptyMap(), true, emptyList())
      )
    }
  }

  /**
   * Dynamic alert banner for GraphQL
   *
   * @param [type] type of Alert Banner
   * @param [position] position of display
   */
  data class DynamicAlertBanner(
    val position: Int,
    val __typename: String,
    val type: String,
    val `data`: ArrayList<AlertBannerData?>?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is AlertBannersQuery.DynamicAlertBanner) {
        return false
      }
      if (this.__typename != other.__typename) {
        return false
      }
      if (this.type != other.type) {
        return false
      }
      // Position is an Int, so this compares values, not boxes.
      if (this.position != other.position) {
        return false
      }
      if (this.`data` != other.`data`) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = result * 31 + this.type.hashCode()
      result = result * 31 + this.position.hashCode()
      result = result * 31 + this.`data`.hashCode()
      return result
    }

    override fun toString(): String {
      return "DynamicAlertBanner(__typename=${this.__typename}, type=${this.type}, position=${this.position}, data=${this.`data`})"
    }

    companion object {
      /**
       * The mapper reads these four fields by index, so this order (__typename, type, position,
       * data) is what fixes the constructor's argument mapping.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("type", "type", null, false, null),
          ResponseField.forInt("position", "position", null, false, null),
          ResponseField.forList("data", "data", null, true, null)
      )
    }
  }

  data class AlertBannerData(
    val __typename: String,
    val bg_color: String,
    val text_color: String,
    val content: String,
    val link: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is AlertBannersQuery.AlertBannerData) {
        return false
      }
      if (this.__typename != other.__typename) {
        return false
      }
      if (this.bg_color != other.bg_color) {
        return false
      }
      if (this.text_color != other.text_color) {
        return false
      }
      if (this.content != other.content) {
        return false
      }
      if (this.link != other.link) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = result * 31 + this.bg_color.hashCode()
      result = result * 31 + this.text_color.hashCode()
      result = result * 31 + this.content.hashCode()
      result = result * 31 + this.link.hashCode()
      return result
    }

    override fun toString(): String {
      return "Data1(__typename=${this.__typename}, bg_color=${this.bg_color}, text_color=${this.text_color}, content=${this.content}, link=${this.link})"
    }

    companion object {
      /**
       * All five strings are non-optional here, and the mapper force-unwraps each one, so a
       * missing colour, content or link fails the whole parse.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("bg_color", "bg_color", null, false, null),
          ResponseField.forString("text_color", "text_color", null, false, null),
          ResponseField.forString("content", "content", null, false, null),
          ResponseField.forString("link", "link", null, false, null)
      )
    }
  }

  /**
   * Serialises the query's variables: gender is written as a string under the key "gender",
   * matching $gender: String! in the document.
   */
  class AlertBannersVariablesWriter(val query: AlertBannersQuery) : InputFieldMarshaller {
    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) {
      writer.writeString("gender", this.query.gender)
    }
  }

  companion object {
    /**
     * trimMargin strips everything up to each "|" before minify runs. ${'$'} puts a literal dollar
     * sign into the raw string, so $gender stays a GraphQL variable and is not read as a Kotlin
     * template.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query AlertBannersQuery(${'$'}gender: String!) {
        |  homepage(gender: ${'$'}gender) {
        |    __typename
        |    DynamicAlertBanners {
        |      __typename
        |      type
        |      position
        |      data {
        |        __typename
        |        bg_color
        |        text_color
        |        content
        |        link
        |      }
        |    }
        |  }
        |}
        """.trimMargin("|"))

    /**
     * Returns the same name the query document declares after the query keyword.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "AlertBannersQuery"
      }
    }
  }
}
