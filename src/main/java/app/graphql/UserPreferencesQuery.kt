/*
 * Defines the user preferences GraphQL query: a fixed minified document with no variables, request
 * body composition, and parsing of a response into preference and wishlist models. Every parse
 * overload ends in SimpleOperationResponseParser, which uses the UserPreferencesDataMapper that
 * responseFieldMapper returns. The mapper reads fields by their position in the companion field
 * arrays, so the order of those arrays, the document's selections and the mapper's indexes must
 * change together. wrapData returns the parsed data unchanged.
 */
package app.graphql

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.BufferedSource
import okio.Buffer
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import app.brand.UserPreferencesResult
import okio.ByteString

class UserPreferencesQuery : Query<UserPreferencesQuery.UserPreferencesData, UserPreferencesQuery.UserPreferencesData, Operation.Variables> {
    /**
     * The ByteString and no-adapter overloads all delegate here, wrapping bytes in a Buffer and
     * falling back to ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Without an explicit choice the body is composed with automatic persisting off and the full
     * query document included, the same flags used by the no-argument overload.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun operationId(): String {
        return "be4e7ea00ab254df4a81bd5ab4402bcba77ad2cdbb3bb3e7365e6394b9c6c8b9"
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun variables(): Operation.Variables {
        // The query takes no arguments, so the shared empty variables object is returned.
        return Operation.EMPTY_VARIABLES
    }

    override fun wrapData(data: UserPreferencesData?): UserPreferencesData? {
        return data
    }

    override fun responseFieldMapper(): ResponseFieldMapper<UserPreferencesData> {
        return UserPreferencesDataMapper()
    }

    override fun name(): OperationName {
        return operationName
    }

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters,
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Both root fields are declared optional, so either can be absent from a response without
     * failing the parse.
     */
    data class UserPreferencesData(
        val userPreferences: UserPreferences?,
        val userWishlistMetaData: UserWishlistMetaData?,
    ) : Operation.Data {
        override fun marshaller() = ResponseDataMarshaller(this)
        override fun toString(): String {
            return "Data(userPreferences=$userPreferences, userWishlistMetaData=$userWishlistMetaData)"
        }

        companion object {
            /**
             * Index 0 is userPreferences and index 1 is userWishlistMetaData; the mapper reads
             * them by these positions.
             */
            val fields = arrayOf(
                ResponseField.forObject(
                    "userPreferences",
                    "userPreferences",
                    emptyMap(),
                    true,
                    listOf()
                ),
                ResponseField.forObject(
                    "userWishlistMetaData",
                    "userWishlistMetaData",
                    emptyMap(),
                    true,
                    listOf()
                ),
            )
        }
    }

    data class UserPreferences(
        val typename: String,
        val fragments: Fragments,
    ) {
        override fun toString(): String {
            return "UserPreferences(__typename=$typename, fragments=$fragments)"
        }

        data class Fragments(
            val userPreferencesResult: UserPreferencesResult,
        ) {
            companion object {
                /**
                 * This single fragment field is what the mapper passes to readFragment to build
                 * UserPreferencesResult from the same object.
                 */
                val fields = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        null
                    ),
                )
            }
        }

        companion object {
            val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null),
            )
        }
    }

    /**
     * Both id lists may be absent and then stay null; a list that is present has each element
     * asserted non-null by the mapper.
     */
    data class UserWishlistMetaData(
        val typename: String,
        val wishlistProductIds: List<String>?,
        val wishlistBrandSlugs: List<String>?,
    ) {
        override fun toString(): String {
            return "UserWishlistMetaData(" +
                    "__typename=$typename, " +
                    "wishlist_product_ids=$wishlistProductIds, " +
                    "wishlist_brand_slugs=$wishlistBrandSlugs" +
                    ")"
        }

        companion object {
            /**
             * Positions 0, 1 and 2 match the typename, product id and brand slug reads in the
             * mapper.
             */
            val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList(
                    "wishlist_product_ids",
                    "wishlist_product_ids",
                    null,
                    true,
                    null
                ),
                ResponseField.forList(
                    "wishlist_brand_slugs",
                    "wishlist_brand_slugs",
                    null,
                    true,
                    null
                ),
            )
        }
    }

    class UserPreferencesDataMapper : ResponseFieldMapper<UserPreferencesData> {
        /**
         * Each root object is built only when its field is present; inside userPreferences the
         * typename and fragment are forced with !!, so a present object lacking either throws
         * NullPointerException. For the wishlist lists, a value such as ["a", null] fails at the
         * map step with NullPointerException, while an absent list stays null.
         */
        override fun map(reader: ResponseReader): UserPreferencesData {
            return UserPreferencesData(
                userPreferences = reader.readObject<UserPreferences>(
                    UserPreferencesData.fields[0]) { UserPreferences(it.readString(UserPreferences.fields[0])!!,
                        UserPreferences.Fragments(it.readFragment<UserPreferencesResult>(UserPreferences.Fragments.fields[0]) { r -> UserPreferencesResult(r) }!!)) } as UserPreferences?,
                userWishlistMetaData = reader.readObject(
                    UserPreferencesData.fields[1]
                ) { reader ->
                    UserWishlistMetaData(
                        typename = reader.readString(UserWishlistMetaData.fields[0])!!,
                        wishlistProductIds = reader.readList(UserWishlistMetaData.fields[1]) { reader ->
                            reader.readString()
                        }?.map { it!! },
                        wishlistBrandSlugs = reader.readList(UserWishlistMetaData.fields[2]) { reader ->
                            reader.readString()
                        }?.map { it!! },
                    )
                },
            )
        }
    }

    companion object {
        /**
         * Minified once when the companion is initialised; the document selects the
         * UserPreferencesResult fragment fields plus the two wishlist lists, matching the field
         * arrays above.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query UserPreferencesQuery {\n  userPreferences {\n    __typename\n    ...UserPreferencesResult\n  }\n  userWishlistMetaData {\n    __typename\n    wishlist_product_ids\n    wishlist_brand_slugs\n  }\n}\nfragment UserPreferencesResult on UserPreferences {\n  __typename\n  member_id\n  app_notification\n  user_name\n  first_name\n  language\n}"
        )

        /**
         * Returns the same name as the query declaration in QUERY_DOCUMENT.
         */
        val operationName = object : OperationName {
            override fun name(): String {
                return "UserPreferencesQuery"
            }
        }
    }
}
