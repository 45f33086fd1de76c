package app.graphql.input

/**
 * Country and postal code are required; the other parts are optional wrappers.
 */
data class AddressFilter(
    val country: String,
    val postalCode: String,
    val streetName: s4.j_2<String>,
    val streetNumber: s4.j_2<String>,
    val additionalStreetInfo: s4.j_2<String>,
    val city: s4.j_2<String>,
    val state: s4.j_2<String>,
) : s4.k
