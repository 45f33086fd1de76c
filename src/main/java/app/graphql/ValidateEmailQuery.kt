/*
 * Defines a GraphQL query that asks the server whether an email address is valid and returns its
 * Boolean answer. The single constructor argument becomes the email variable. It is exposed
 * through an anonymous Operation.Variables object whose marshaller writes it into the request
 * body. Replies go through SimpleOperationResponseParser and ValidateEmailDataMapper, which reads
 * the required validateEmail field into Data.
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
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.Collections.singletonMap
import okio.ByteString

class ValidateEmailQuery(
    val email: String
) : Query<ValidateEmailQuery.Data, ValidateEmailQuery.Data, Operation.Variables> {
    /**
     * Apollo's parser builds Data through responseFieldMapper(); the ByteString overloads wrap
     * their bytes in an okio Buffer and end up here.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  companion object {
    // The ${'$'} escape stops Kotlin from reading the GraphQL variable marker as a string
    // template.
    val QUERY_DOCUMENT = QueryDocumentMinifier.minify("""
      |query ValidateEmailQuery(${'$'}email: String!) {
        |  validateEmail(email: ${'$'}email)
        |}""".trimMargin())

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ValidateEmailQuery"
    }
  }

  @Transient
  val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("email", email)
    }

    override fun marshaller(): InputFieldMarshaller = ValidateEmailVariablesMarshaller(this@ValidateEmailQuery)
  }

  /**
   * A constant identifier that is not derived from QUERY_DOCUMENT at runtime, so a change to the
   * document needs a matching change here.
   */
  override fun operationId(): String = "30ad852bce361d5f3f853fdeef6a280926657536543974a9b98dd47695fa01e8"

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.ValidateEmailDataMapper()

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this,
      false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun toString(): String = """ValidateEmailQuery(email=$email)"""

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ValidateEmailQuery) return false
    // Equality rests on email alone, as does hashCode below, so equal queries always hash alike.
    return email == other.email
  }

  override fun hashCode(): Int = email.hashCode()

  class ValidateEmailVariablesMarshaller constructor(
      private val query: ValidateEmailQuery
  ) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // Writes the one variable under the same name that QUERY_DOCUMENT declares.
      writer.writeString("email", query.email)
    }
  }

  data class Data(
      val validateEmail: Boolean
  ) : Operation.Data {
      override fun marshaller() = ResponseDataMarshaller(this)

    class ValidateEmailDataMapper : ResponseFieldMapper<Data> {
      // validateEmail is not optional, so a null or missing value throws NullPointerException
      // through !! and Data never holds null.
      override fun map(responseReader: ResponseReader): Data = Data(responseReader.readBoolean(FIELDS[0])!!)
    }

    companion object {
      /**
       * Binds the email argument to the email variable; singletonMap gives an immutable map with
       * one entry.
       */
      val FIELDS = arrayOf(
          ResponseField.forBoolean(
              responseName = "validateEmail",
              fieldName = "validateEmail",
              arguments =
                  singletonMap("email", mapOf(
                          "kind" to "Variable",
                          "variableName" to "email")),
              optional = false,
              conditions = emptyList()
          )
      )
    }
  }
}
