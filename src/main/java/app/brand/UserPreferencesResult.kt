package app.brand

import app.graphql.input.CustomType
import com.apollographql.apollo.api.ResponseField

/**
 * User preference data. Only app_notification and first_name may be null.
 */
data class UserPreferencesResult(
  val __typename: String,
  val member_id: String,
  val app_notification: Boolean?,
  val user_name: String,
  val first_name: String?,
  val language: String
) {
  companion object {
    /**
     * Each entry lines up with a constructor property in the same order, with id-like member_id
     * read as a custom ID type.
     */
    val FIELDS = arrayOf(
      ResponseField.b_2.g(
        "__typename",
        "__typename",
        null,
        false
      ),
      ResponseField.forCustomType(
        "member_id",
        "member_id",
        emptyMap(),
        false,
        CustomType.ID, emptyList()),
      ResponseField.b_2.a(
        "app_notification",
        "app_notification",
        true
      ),
      ResponseField.b_2.g(
        "user_name",
        "user_name",
        null,
        false
      ),
      ResponseField.b_2.g(
        "first_name",
        "first_name",
        null,
        true
      ),
      ResponseField.b_2.g(
        "language",
        "language",
        null,
        false
      )
    )
  }
}
