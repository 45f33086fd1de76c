package json

import com.apollographql.apollo.api.internal.InputFieldMarshaller

typealias JsonWriter = com.apollographql.apollo.api.internal.InputFieldWriter

/** A GraphQL input that writes its fields; Apollo marshals it through [writeTo]. */
interface JsonWritable : InputFieldMarshaller {
    fun writeTo(writer: JsonWriter)

    override fun marshal(writer: JsonWriter) = writeTo(writer)
}
