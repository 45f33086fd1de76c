package app.graphql.input

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Input

/**
 * Only the language field can be changed here.
 */
data class UpdateAccountInput(
    val language: Input<String>,
) : InputType
