/*
 * Describes a GraphQL query for popular brands, filtered by a required gender and an optional
 * excluded value. It supplies the query text, the operation id and the name, writes the variables
 * into the request body, and parses the response into Data. Variables go from the constructor
 * through the variables object and Marshaller. Response data goes through DataMapper, which builds
 * each PopularBrand together with its summary fragment. Every parse overload ends in
 * SimpleOperationResponseParser and uses ScalarTypeAdapters.DEFAULT when no adapters are given.
 */
package app.graphql

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import okio.BufferedSource
import okio.Buffer
import app.brand.SummaryBrandResult
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import java.io.IOException
import okio.ByteString

/**
 * An excluded value that is not defined is left out of both the marshalled body and valueMap, but
 * a defined null is still written as null.
 */
data class PopularBrandsQuery(
    val gender: String,
    val excluded: Input<String>
) : Query<PopularBrandsQuery.Data, PopularBrandsQuery.Data, Operation.Variables> {
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * The ByteString is copied into a new Buffer so it can be read through the BufferedSource
     * overload.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Defaults to no persisted-query flag, with the query document included.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    data class Data(val popularBrands: List<PopularBrand>?) : Operation.Data {
        override fun marshaller() = ResponseDataMarshaller(this)
        companion object {
            // The popularBrands field binds its category argument to the gender variable and its
            // excluded argument to the excluded variable. Because the field is optional, the whole
            // list may come back null.
            val fields = arrayOf(
                ResponseField.forList(
                    responseName = "popularBrands",
                    fieldName = "popularBrands",
                    arguments = mapOf(
                        "category" to mapOf("kind" to "Variable", "variableName" to "gender"),
                        "excluded" to mapOf("kind" to "Variable", "variableName" to "excluded")
                    ),
                    optional = true,
                    conditions = emptyList()
                )
            )
        }
    }

    data class PopularBrand(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val fields = arrayOf(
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

        data class Fragments(val summaryBrandResult: SummaryBrandResult) {
            companion object {
                /**
                 * The fragment entry is keyed on __typename and has no type conditions.
                 */
                val fields = arrayOf(
                    ResponseField.forFragment(
                        responseName = "__typename",
                        fieldName = "__typename",
                        conditions = emptyList()
                    )
                )
            }
        }
    }

    class DataMapper : ResponseFieldMapper<Data> {
        /**
         * Each item must have a __typename and a SummaryBrandResult fragment, and if either is
         * missing, !! throws NullPointerException. The list itself may be null, which gives
         * Data(null).
         */
        override fun map(reader: ResponseReader): Data {
            return Data(
                reader.readList<PopularBrand>(
                    Data.fields[0]) { item -> item.readObject<PopularBrand> { PopularBrand(it.readString(PopularBrand.fields[0])!!,
                        PopularBrand.Fragments(it.readFragment<SummaryBrandResult>(PopularBrand.Fragments.fields[0]) { r -> SummaryBrandResult.Mapper.fromReader(r) }!!)) }
                } as List<PopularBrand>?
            )
        }
    }

    class Marshaller(private val query: PopularBrandsQuery) : InputFieldMarshaller {
        @Throws(IOException::class)
        override fun marshal(writer: InputFieldWriter) {
            writer.writeString("gender", query.gender)
            // Only a defined Input is written, so with Input.absent() the request carries no
            // excluded variable.
            if (query.excluded.defined) {
                writer.writeString("excluded", query.excluded.value)
            }
        }
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller {
            return Marshaller(this@PopularBrandsQuery)
        }

        // Builds a new map on each call using the same rule as Marshaller: gender is always
        // present and excluded only when defined. For example, gender "women" with Input.absent()
        // gives {gender=women}.
        override fun valueMap(): Map<String, Any?> {
            return mutableMapOf<String, Any?>().also { m ->
                m["gender"] = gender
                if (excluded.defined) {
                    m["excluded"] = excluded.value
                }
            }
        }
    }

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data already serves as the view type, so it is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return DataMapper()
    }

    /**
     * Constant identifier reported for this operation, separate from the query text.
     */
    override fun operationId() = "91d906b64cbaf371c9e2e61f7decbfb9f5b841f391a9460b07e21b4da633b813"

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        // The two flags control whether the persisted-query extension is added and whether the
        // query text is included in the body.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Same defaults as the adapter-taking overload above: no persisted-query flag, document
     * included, and the default scalar adapters.
     */
    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    companion object {
        /**
         * Minified once when the class loads. The document includes the SummaryBrandResult
         * fragment definition, so it can be sent on its own.
         */
        @JvmField
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query PopularBrandsQuery(\$gender: String!, \$excluded: String) {\n  popularBrands(category: \$gender, excluded: \$excluded) {\n    __typename\n    ...SummaryBrandResult\n  }\n}\nfragment SummaryBrandResult on SummaryBrand {\n  __typename\n  cover_image\n  discount\n  genders\n  id\n  image\n  labels {\n    __typename\n    color\n    priority\n    text_color\n    type\n    value\n    background_color\n  }\n  overlay_logo\n  name\n  slug\n  designer_brand\n}")

        val OPERATION_NAME = object : OperationName {
            override fun name(): String {
                return "PopularBrandsQuery"
            }
        }
    }
}
