package app.graphql.input

/**
 * Only the language field can be changed here.
 */
data class UpdateAccountInput(
    val language: s4.j_2<String>,
) : s4.k
