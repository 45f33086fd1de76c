package app.cart.input

import com.apollographql.apollo.api.ScalarType

/**
 * The custom scalars of the cart schema, with the Kotlin class that each is read into.
 */
enum class CustomType(private val typeName: String, private val className: String) : ScalarType {
    COUNTRY("Country", "kotlin.String"),
    CURRENCY("Currency", "kotlin.String"),
    DATETIME("DateTime", "kotlin.Any"),
    JSON("Json", "kotlin.Any"),
    KEYREFERENCEINPUT("KeyReferenceInput", "kotlin.String"),
    LOCALE("Locale", "kotlin.String"),
    LONG("Long", "kotlin.Long");

    override fun typeName(): String = typeName

    override fun className(): String = className
}
