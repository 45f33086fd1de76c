/*
 * Builds the request for a GraphQL query that lists the shipping methods for one country, and
 * parses the JSON answer into nested data classes. The query carries two variables, language and
 * country, and writes both as custom scalars. Only country goes to shippingMethodsByLocation;
 * language picks the localized name and description. On the way back, responseFieldMapper reads
 * Data, which reads each ShippingMethod and then descends through ZoneRate, ShippingRate and the
 * Price and FreeAbove wrappers. Each class reads its fields by index in its own RESPONSE_FIELDS
 * array, so each array's order must match its read function.
 */
package app.cart

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.BufferedSource
import okio.Buffer
import app.graphql.ResponseDataMarshaller
import app.cart.input.CustomType
import app.cart2.Price as PriceFragment
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString

/**
 * The shipping methods that ship to a country, each with its zone rates; a rate that applies to
 * the cart's total is flagged isMatching. Names and descriptions come in the given language.
 */
data class ShippingMethodsByLocationQuery(
  val language: String,
  val country: String
) : Query<ShippingMethodsByLocationQuery.Data, ShippingMethodsByLocationQuery.Data, Operation.Variables> {
  /**
   * The ByteString overloads wrap the bytes in a fresh okio Buffer, and the overloads without
   * adapters pass ScalarTypeAdapters.DEFAULT. Every parse path therefore ends in
   * SimpleOperationResponseParser.parse with this operation.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * Passes autoPersistQueries = false and withQueryDocument = true, in the parameter order of the
   * three-argument overload below, so the body carries the full query text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  @Transient
  private val variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> = linkedMapOf("language" to language, "country" to country)

    // Both values go out as the custom scalars LOCALE and COUNTRY, which CustomType maps to
    // kotlin.String. The adapters passed in decide how they are encoded.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeCustom("language", CustomType.LOCALE, language)
      writer.writeCustom("country", CustomType.COUNTRY, country)
    }
  }

  /**
   * The id is String.hashCode of the minified document in hex, so any change to the query text
   * gives a new id. A negative hash keeps its minus sign: a hash of -1 gives "-1".
   */
  override fun operationId(): String = QUERY_DOCUMENT.hashCode().toString(16)

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  /**
   * Data is also the wrapped type, so the data passes through unchanged, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Reads the aliased list with Data.RESPONSE_FIELDS[0] and each element with ShippingMethod.read.
   * The two !! make a null list or a null element throw NullPointerException, while an empty list
   * gives a Data with no methods.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data(reader.readList<ShippingMethod>(Data.RESPONSE_FIELDS[0]) { item -> item.readObject<ShippingMethod> { ShippingMethod.read(it) } }!!.map { it!! })
  }

  /**
   * Its one field is read under the response name shippingMethods, the alias that QUERY_DOCUMENT
   * gives to shippingMethodsByLocation, with country bound to the country variable.
   */
  data class Data(val shippingMethods: List<ShippingMethod>) : Operation.Data {
    override fun marshaller() = ResponseDataMarshaller(this)

    companion object {
      @JvmField
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList("shippingMethods", "shippingMethodsByLocation",
            mapOf("country" to mapOf("kind" to "Variable", "variableName" to "country")), false, emptyList())
      )
    }
  }

  data class ShippingMethod(
    val __typename: String,
    val id: String,
    val key: String?,
    val name: String,
    val localizedName: String?,
    val localizedDescription: String?,
    val zoneRates: List<ZoneRate>
  ) {
    /**
     * key, localizedName and localizedDescription are the only optional entries. The two localized
     * fields take their locale argument from the language variable.
     */
    companion object {
      @JvmField
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forString("key", "key", null, true, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forString("localizedName", "localizedName", mapOf("locale" to mapOf("kind" to "Variable", "variableName" to "language")), true, null),
        ResponseField.forString("localizedDescription", "localizedDescription", mapOf("locale" to mapOf("kind" to "Variable", "variableName" to "language")), true, null),
        ResponseField.forList("zoneRates", "zoneRates", null, false, null)
      )

      /**
       * Required strings and the zoneRates list are forced with !!, so a missing id, name or list
       * entry throws. Optional strings pass through as null.
       */
      fun read(reader: ResponseReader) = ShippingMethod(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1])!!,
        reader.readString(RESPONSE_FIELDS[2]),
        reader.readString(RESPONSE_FIELDS[3])!!,
        reader.readString(RESPONSE_FIELDS[4]),
        reader.readString(RESPONSE_FIELDS[5]),
        reader.readList<ZoneRate>(RESPONSE_FIELDS[6]) { item -> item.readObject<ZoneRate> { ZoneRate.read(it) } }!!.map { it!! }
      )
    }
  }

  data class ZoneRate(val __typename: String, val shippingRates: List<ShippingRate>, val zone: Zone?) {
    companion object {
      @JvmField
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("shippingRates", "shippingRates", null, false, null),
        ResponseField.forObject("zone", "zone", null, true, null)
      )

      /**
       * A present zone must have its __typename, id and name, read inline through
       * Zone.RESPONSE_FIELDS. An absent zone leaves zone null, but shippingRates must still be
       * there.
       */
      fun read(reader: ResponseReader) = ZoneRate(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readList<ShippingRate>(RESPONSE_FIELDS[1]) { item -> item.readObject<ShippingRate> { ShippingRate.read(it) } }!!.map { it!! },
        reader.readObject<Zone>(RESPONSE_FIELDS[2]) { Zone(it.readString(Zone.RESPONSE_FIELDS[0])!!, it.readString(Zone.RESPONSE_FIELDS[1])!!, it.readString(Zone.RESPONSE_FIELDS[2])!!) }
      )
    }
  }

  data class Zone(val __typename: String, val id: String, val name: String) {
    companion object {
      @JvmField
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forString("name", "name", null, false, null)
      )
    }
  }

  /**
   * price is required, while isMatching and freeAbove may be null. Price and FreeAbove hold the
   * same fragment type.
   */
  data class ShippingRate(val __typename: String, val isMatching: Boolean?, val price: Price, val freeAbove: FreeAbove?) {
    companion object {
      @JvmField
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("isMatching", "isMatching", null, true, null),
        ResponseField.forObject("price", "price", null, false, null),
        ResponseField.forObject("freeAbove", "freeAbove", null, true, null)
      )

      /**
       * price and freeAbove each read their __typename with index 0 and then fill their fragments
       * through Price.Fragments.read. Only price is forced with !!.
       */
      fun read(reader: ResponseReader) = ShippingRate(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readBoolean(RESPONSE_FIELDS[1]),
        reader.readObject<Price>(RESPONSE_FIELDS[2]) { Price(it.readString(Price.RESPONSE_FIELDS[0])!!, Price.Fragments.read(it)) }!!,
        reader.readObject<FreeAbove>(RESPONSE_FIELDS[3]) { FreeAbove(it.readString(FreeAbove.RESPONSE_FIELDS[0])!!, Price.Fragments.read(it)) }
      )
    }
  }

  data class Price(val __typename: String, val fragments: Fragments) {
    data class Fragments(val money: PriceFragment) {
      companion object {
        @JvmField
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", emptyList()))

        /**
         * The fragment entry has no type conditions, so the app.cart2 Price mapper runs on the
         * current object whatever its type. A null result throws at !!.
         */
        fun read(reader: ResponseReader) = Fragments(reader.readFragment<PriceFragment>(RESPONSE_FIELDS[0]) { PriceFragment.Mapper.read(it) }!!)
      }
    }

    /**
     * Of the two identical __typename entries, only index 0 is read in this file.
     */
    companion object {
      @JvmField
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
    }
  }

  data class FreeAbove(val __typename: String, val fragments: Price.Fragments) {
    companion object {
      /**
       * Refers to the same array object as Price.RESPONSE_FIELDS, not a copy, so both classes read
       * __typename through one entry.
       */
      @JvmField
      val RESPONSE_FIELDS: Array<ResponseField> = Price.RESPONSE_FIELDS
    }
  }

  companion object {
    /**
     * Minified once when the class loads. The alias and field names here must match the response
     * names in the RESPONSE_FIELDS arrays. The Price fragment selects centAmount and currencyCode
     * on Money.
     */
    @JvmField
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query CTShippingMethodsByLocationQuery(\$language: Locale!, \$country: Country!) {\n" +
        "  shippingMethods: shippingMethodsByLocation(country: \$country) {\n" +
        "    __typename\n" +
        "    id\n" +
        "    key\n" +
        "    name\n" +
        "    localizedName(locale: \$language)\n" +
        "    localizedDescription(locale: \$language)\n" +
        "    zoneRates {\n" +
        "      __typename\n" +
        "      shippingRates {\n" +
        "        __typename\n" +
        "        isMatching\n" +
        "        price {\n" +
        "          __typename\n" +
        "          ...Price\n" +
        "        }\n" +
        "        freeAbove {\n" +
        "          __typename\n" +
        "          ...Price\n" +
        "        }\n" +
        "      }\n" +
        "      zone {\n" +
        "        __typename\n" +
        "        id\n" +
        "        name\n" +
        "      }\n" +
        "    }\n" +
        "  }\n" +
        "}\n" +
        "fragment Price on Money {\n" +
        "  __typename\n" +
        "  centAmount\n" +
        "  currencyCode\n" +
        "}"
    )

    @JvmField
    val OPERATION_NAME: OperationName = object : OperationName {
      // Must equal the operation name written in QUERY_DOCUMENT.
      override fun name(): String = "CTShippingMethodsByLocationQuery"
    }
  }
}
