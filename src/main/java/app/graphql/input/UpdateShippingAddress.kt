package app.graphql.input

/**
 * All fields default to s4.j_2(null, false), so a caller sets only the address parts being
 * changed.
 */
data class UpdateShippingAddress(
    val firstName: s4.j_2<String> = s4.j_2(null, false),
    val lastName: s4.j_2<String> = s4.j_2(null, false),
    val streetName: s4.j_2<String> = s4.j_2(null, false),
    val streetNumber: s4.j_2<String> = s4.j_2(null, false),
    val houseAddition: s4.j_2<String> = s4.j_2(null, false),
    val additionalStreetInfo: s4.j_2<String> = s4.j_2(null, false),
    val additionalAddressInfo: s4.j_2<String> = s4.j_2(null, false),
    val postalCode: s4.j_2<String> = s4.j_2(null, false),
    val city: s4.j_2<String> = s4.j_2(null, false),
    val state: s4.j_2<String> = s4.j_2(null, false),
    val country: s4.j_2<String> = s4.j_2(null, false),
    val phone: s4.j_2<String> = s4.j_2(null, false),
) : s4.k
