/*
 * Defines an Apollo query that sends one AddressFilterInput as the variable filter and maps the
 * shippingMethodDetails object into ShippingMethodDetails. That object holds a fietskoeriers flag
 * and an optional list of Pudo entries. The query object carries the filter, and variables exposes
 * it both as a value map and through VariablesMarshaller, which writes it when the request body is
 * composed. Responses pass through the parse overloads into SimpleOperationResponseParser, which
 * uses the mapper from responseFieldMapper to build Data. The companion holds the minified
 * document and the operation name that the request side reads.
 */
package app.graphql

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.BufferedSource
import okio.Buffer
import com.apollographql.apollo.api.Query
import okio.ByteString
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import app.graphql.input.AddressFilterInput
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import java.io.IOException

/**
 * Fetches ShippingMethodDetailsQuery.
 * It returns all pudos for given customer address and fietskoeriers information
 */
class ShippingMethodDetailsQuery(characterScheme: AddressFilterInput) : Query<ShippingMethodDetailsQuery.Data, ShippingMethodDetailsQuery.Data, Operation.Variables> {
    /**
     * The ByteString and no-adapter overloads all funnel into this one, copying bytes into a
     * Buffer and defaulting to ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * This overload and the no-argument one both pass false then true as the composer flags; only
     * the three-argument overload lets callers choose them.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    /**
     * Set once in init from the constructor argument; equals, hashCode, toString and both views of
     * the variables read it.
     */
    val filter: AddressFilterInput

    override fun operationId(): String {
        // Fixed identifier for this operation, returned unchanged on every call.
        return "85171711a2749277ce6d996478639e1f5e0db44ace0e650e36ffba47c439d5e8"
    }

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ShippingMethodDetailsMapper()
    }

    override fun queryDocument(): String {
        return document
    }

    override fun name(): OperationName {
        return operationName
    }

    override fun wrapData(data: Data?): Data? {
        return data
    }

    class ShippingMethodDetailsMapper : ResponseFieldMapper<Data> {
        override fun map(reader: ResponseReader): Data {
            val responseFields = Data.fields
            // Reads the nullable root object; if the response has null there, the lambda is
            // skipped and Data holds null. Inside, __typename and fietskoeriers are required and
            // pudos may be null, but a null entry inside a present pudos list throws at it!!.
            val data = reader.readObject<ShippingMethodDetails>(
                responseFields.get(0)) { details ->
                ShippingMethodDetails(details.readString(ShippingMethodDetails.fields[0])!!, details.readBoolean(ShippingMethodDetails.fields[1])!!,
                    details.readList<Pudo>(ShippingMethodDetails.fields[2]) { item -> item.readObject<Pudo> {
                        // Each Pudo reads its three strings in Pudo.fields order, and all three
                        // are required.
                        Pudo(it.readString(Pudo.fields[0])!!, it.readString(Pudo.fields[1])!!, it.readString(Pudo.fields[2])!!) } }?.mapTo(ArrayList()) { it!! })
            } as ShippingMethodDetails?
            return Data(data)
        }
    }

    class Data(shippingMethodDetails: ShippingMethodDetails?) : Operation.Data {
        override fun marshaller() = ResponseDataMarshaller(this)
        val shippingMethodDetails: ShippingMethodDetails?

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Data) {
                return false
            }
            val that: Data = other
            return shippingMethodDetails == that.shippingMethodDetails
        }

        override fun hashCode(): Int {
            // A null shippingMethodDetails hashes to 0, so two Data(null) instances share a hash
            // and compare equal.
            return if (shippingMethodDetails != null) shippingMethodDetails.hashCode() else 0
        }

        override fun toString(): String {
            return "Data(shippingMethodDetails=" + shippingMethodDetails + ")"
        }

        companion object {
            /**
             * The filter argument is a variable reference resolved from the operation variable
             * named filter rather than a literal, and true allows the object to come back null.
             */
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "shippingMethodDetails",
                    "shippingMethodDetails",
                    mapOf(
                        "filter" to mapOf(
                            Pair(
                                "kind",
                                "Variable"
                            ), Pair("variableName", "filter")
                        )
                    ),
                    true,
                    emptyList()
                )
            )
        }

        init {
            this.shippingMethodDetails = shippingMethodDetails
        }
    }

    class ShippingMethodDetails(typename: String, fietskoeriers: Boolean, pudos: ArrayList<Pudo>?) {
        val __typename: String
        val fietskoeriers: Boolean
        val pudos: List<Pudo>?
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ShippingMethodDetails) {
                return false
            }
            val that: ShippingMethodDetails = other
            if (__typename != that.__typename) {
                return false
            }
            if (fietskoeriers != that.fietskoeriers) {
                return false
            }
            // Null-aware list comparison: two null pudos lists are equal, while a null and a
            // non-null list are not.
            return if (pudos != null) pudos == that.pudos else that.pudos == null
        }

        override fun hashCode(): Int {
            // Uses the 31-multiplier mix; e.g. a typename hash of 1, fietskoeriers true (Boolean
            // hash 1231) and null pudos give 1*31+1231 = 1262, then 1262*31+0 = 39122.
            var result: Int = __typename.hashCode()
            result = 31 * result + fietskoeriers.hashCode()
            result = 31 * result + if (pudos != null) pudos.hashCode() else 0
            return result
        }

        override fun toString(): String {
            return "ShippingMethodDetails(" +
                    "__typename=" + __typename + ", " +
                    "fietskoeriers=" + fietskoeriers + ", " +
                    "pudos=" + pudos +
                    ")"
        }

        companion object {
            /**
             * The mapper reads these by index 0, 1 and 2, so reordering the array would pair
             * ResponseFields with the wrong reads and constructor arguments.
             */
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("fietskoeriers", "fietskoeriers", null, false, null),
                ResponseField.forList("pudos", "pudos", null, true, null)
            )
        }

        init {
            this.__typename = typename
            this.fietskoeriers = fietskoeriers
            this.pudos = pudos
        }
    }

    class Pudo(typename: String, name: String, value: String) {
        val __typename: String
        val name: String
        val value: String
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Pudo) {
                return false
            }
            val that: Pudo = other
            // All three strings must match; they are non-null, so plain == is enough.
            return __typename == that.__typename && name == that.name && value == that.value
        }

        override fun hashCode(): Int {
            var result: Int = __typename.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + value.hashCode()
            return result
        }

        override fun toString(): String {
            return "Pudo(" +
                    "__typename=" + __typename + ", " +
                    "name=" + name + ", " +
                    "value=" + value +
                    ")"
        }

        companion object {
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forString("value", "value", null, false, null)
            )
        }

        init {
            this.__typename = typename
            this.name = name
            this.value = value
        }
    }

    class VariablesMarshaller(characterScheme: ShippingMethodDetailsQuery) : InputFieldMarshaller {
        private val cardScheme: ShippingMethodDetailsQuery

        @Throws(IOException::class)
        override fun marshal(characterScheme: InputFieldWriter) {
            // Writes the filter under the name the document declares, using the filter's own
            // marshaller; any IOException from the writer propagates.
            characterScheme.writeObject("filter", cardScheme.filter.marshaller())
        }

        init {
            this.cardScheme = characterScheme
        }
    }

    @Transient
    val variables: Operation.Variables

    init {
        this.filter = characterScheme
        // The anonymous Variables reads filter through the outer instance each time it is called
        // instead of keeping its own copy.
        variables = object : Operation.Variables() {
            override fun valueMap(): Map<String, Any> {
                // A new LinkedHashMap is built on each call, which keeps insertion order and gives
                // callers no shared map to mutate.
                val result: MutableMap<String, Any> = LinkedHashMap()
                result["filter"] = this@ShippingMethodDetailsQuery.filter
                return result
            }

            override fun marshaller(): InputFieldMarshaller {
                return VariablesMarshaller(this@ShippingMethodDetailsQuery)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is ShippingMethodDetailsQuery) {
            return false
        }
        val that: ShippingMethodDetailsQuery = other
        // Equality and hashCode depend only on filter, so two queries built from equal filters
        // behave as the same key.
        return filter == that.filter
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    override fun hashCode(): Int {
        return filter.hashCode()
    }

    override fun toString(): String {
        return "ShippingMethodDetailsQuery(filter=" + filter + ")"
    }

    override fun composeRequestBody(
        useCache: Boolean,
        useAutoPersisted: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        // Forwards the caller's two flags unchanged to the composer.
        return OperationRequestBodyComposer.compose(this, useCache, useAutoPersisted, scalarTypeAdapters)
    }

    companion object {
        val operationName: OperationName = object : OperationName {
            override fun name(): String {
                return "ShippingMethodDetailsQuery"
            }
        }
        /**
         * ${"$"} and ${'$'} each emit a literal dollar sign so Kotlin does not treat $filter as a
         * template; the minifier then compacts the indentation and newlines.
         */
        val document: String = QueryDocumentMinifier.minify(
            """
            query ShippingMethodDetailsQuery(${"$"}filter: AddressFilter!) {
              shippingMethodDetails(filter: ${'$'}filter) {
                __typename
                fietskoeriers
                pudos {
                  __typename
                  name
                  value
                }
              }
            }
            """.trimIndent()
        )
    }
}
