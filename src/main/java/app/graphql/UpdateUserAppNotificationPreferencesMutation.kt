/*
 * Defines the Apollo mutation that sets a user's app-notification flag and returns the updated
 * preferences. The Boolean argument feeds the variables object, which lists it for the request and
 * hands the mutation to its variable marshaller for serialization. Request bodies are composed
 * from the operation itself, and responses are parsed by SimpleOperationResponseParser using the
 * mapper from responseFieldMapper. The query text, FIELDS arrays and data classes must stay in
 * step, because the mapper reads fields by array index and the response must carry those names.
 */
package app.graphql

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import okio.BufferedSource
import okio.Buffer
import app.graphql.input.CustomType as CustomTypes
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import okio.ByteString

class UpdateUserAppNotificationPreferencesMutation(val appNotification: Boolean) :
    Mutation<UpdateUserAppNotificationPreferencesMutation.UpdateUserAppNotificationPreferencesData, UpdateUserAppNotificationPreferencesMutation.UpdateUserAppNotificationPreferencesData, Operation.Variables> {
    /**
     * All four parse overloads funnel here: ByteString inputs are written into a Buffer and
     * missing adapters default to ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * false and true fill autoPersistQueries and withQueryDocument, as the three-argument overload
     * shows, so the query document is included and auto-persisting is off.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Transient keeps this anonymous object out of Java serialization. It captures the enclosing
     * mutation, and both the map key and the marshaller key must be app_notification to match the
     * declared variable.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            val valueMap = mutableMapOf<String, Any?>()
            valueMap["app_notification"] = appNotification
            return valueMap
        }

        override fun marshaller(): InputFieldMarshaller {
            return UpdateUserAppNotificationPreferencesVariableMarshaller(this@UpdateUserAppNotificationPreferencesMutation)
        }
    }

    /**
     * Returned as a fixed literal, not computed from QUERY_DOCUMENT here, so editing the query
     * text leaves it unchanged.
     */
    override fun operationId(): String = "3a751df7405edd5f6c3fae9f030f8b865f83f4dc75144a2a62686a451df1da64"

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data and wrapped data are the same type, so the parsed data is returned as is, null
     * included.
     */
    override fun wrapData(data: UpdateUserAppNotificationPreferencesData?): UpdateUserAppNotificationPreferencesData? = data

    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<UpdateUserAppNotificationPreferencesData> {
        return UpdateUserAppNotificationPreferencesDataMapper()
    }

    /**
     * Same defaults as the adapter-taking overload above, with ScalarTypeAdapters.DEFAULT.
     */
    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Equality and the hash depend only on appNotification, so two mutations with the same flag
     * are interchangeable as keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateUserAppNotificationPreferencesMutation) return false
        return appNotification == other.appNotification
    }

    override fun hashCode(): Int {
        return appNotification.hashCode()
    }

    override fun toString(): String = "UpdateUserAppNotificationPreferencesMutation(app_notification=$appNotification)"

    class UpdateUserAppNotificationPreferencesData(val updateUserAppNotificationPreferences: UpdatedUserPreferences) : Operation.Data {
        /**
         * Serialization back to response form is delegated to ResponseDataMarshaller.
         */
        override fun marshaller() = ResponseDataMarshaller(this)
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UpdateUserAppNotificationPreferencesData) return false
            if (updateUserAppNotificationPreferences != other.updateUserAppNotificationPreferences) return false
            return true
        }

        override fun hashCode(): Int {
            return updateUserAppNotificationPreferences.hashCode()
        }

        override fun toString(): String = "Data(updateUserAppNotificationPreferences=$updateUserAppNotificationPreferences)"

        companion object {
            /**
             * A single required object field whose app_notification argument is bound to the
             * variable of the same name rather than to a literal.
             */
            val FIELDS = arrayOf(
                ResponseField.forObject(
                    "updateUserAppNotificationPreferences",
                    "updateUserAppNotificationPreferences",
                    mapOf("app_notification" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "app_notification"
                    )),
                    false,
                    emptyList()
                )
            )
        }
    }

    /**
     * Holds the six fields selected in QUERY_DOCUMENT, in the same order as FIELDS and the
     * mapper's reads.
     */
    class UpdatedUserPreferences(
        val typename: String,
        val memberId: String,
        val appNotification: Boolean?,
        val userName: String,
        val firstName: String?,
        val language: String
    ) {
        override fun toString(): String =
            "UpdateUserAppNotificationPreferences(__typename=$typename, member_id=$memberId, app_notification=$appNotification, user_name=$userName, first_name=$firstName, language=$language)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UpdatedUserPreferences) return false
            if (typename != other.typename) return false
            if (memberId != other.memberId) return false
            if (appNotification != other.appNotification) return false
            if (userName != other.userName) return false
            if (firstName != other.firstName) return false
            if (language != other.language) return false
            return true
        }

        /**
         * Uses the usual 31-multiplier hash, and null fields contribute 0. Example: if every field
         * hashed to 1 and both nullable fields were null, result goes 1, 32, 992, 30753, 953343,
         * 29553634.
         */
        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + memberId.hashCode()
            result = 31 * result + (appNotification?.hashCode() ?: 0)
            result = 31 * result + userName.hashCode()
            result = 31 * result + (firstName?.hashCode() ?: 0)
            result = 31 * result + language.hashCode()
            return result
        }

        companion object {
            /**
             * Order is load-bearing because the data mapper reads these entries by index 0 to 5.
             * member_id is a custom ID scalar, and the fourth argument marks app_notification and
             * first_name as optional.
             */
            val FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forCustomType(
                    "member_id",
                    "member_id",
                    emptyMap(),
                    false,
                    CustomTypes.ID, emptyList()),
                ResponseField.forBoolean(
                    "app_notification",
                    "app_notification",
                    null,
                    true,
                    null
                ),
                ResponseField.forString(
                    "user_name",
                    "user_name",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "first_name",
                    "first_name",
                    null,
                    true,
                    null
                ),
                ResponseField.forString(
                    "language",
                    "language",
                    null,
                    false,
                    null
                )
            )
        }
    }

    companion object {
        /**
         * Minified once at class load; the Boolean! variable app_notification declared here is
         * what the variables object and marshaller fill in.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation UpdateUserAppNotificationPreferences(\$app_notification: Boolean!) {\n" +
                "  updateUserAppNotificationPreferences(app_notification: \$app_notification) {\n" +
                "    __typename\n" +
                "    member_id\n" +
                "    app_notification\n" +
                "    user_name\n" +
                "    first_name\n" +
                "    language\n" +
                "  }\n" +
                "}")

        /**
         * Operation name reported to Apollo, matching the name inside QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "UpdateUserAppNotificationPreferences"
            }
        }
    }
}
