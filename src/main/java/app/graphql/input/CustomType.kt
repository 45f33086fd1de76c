package app.graphql.input

import com.apollographql.apollo.api.ScalarType

/**
 * The custom scalars of the shop schema, with the Kotlin class that each is read into.
 */
enum class CustomType(private val typeName: String, private val className: String) : ScalarType {
    ID("ID", "kotlin.String"),
    UNIXTIMESTAMP("UnixTimestamp", "kotlin.Any");

    override fun typeName(): String = typeName

    override fun className(): String = className
}
