/*
 * Holds user preference data read from a GraphQL fragment. FIELDS gives each key and whether it
 * may be null, and the companion invoke reads the values by index straight into the constructor,
 * with no separate Mapper.
 */
package app.brand

import app.graphql.input.CustomType
import com.apollographql.apollo.api.ResponseField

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
     * The order here is the order in which invoke passes values to the constructor. Only
     * app_notification and first_name are optional, and any other null fails at its !! during
     * reading.
     */
    val FIELDS = arrayOf(
      ResponseField.forString(
        "__typename",
        "__typename",
        null,
        false
      , null),
      ResponseField.forCustomType(
        "member_id",
        "member_id",
        emptyMap(),
        false,
        CustomType.ID, emptyList()),
      ResponseField.forBoolean(
        "app_notification", "app_notification", null,
        true
      , null),
      ResponseField.forString(
        "user_name",
        "user_name",
        null,
        false
      , null),
      ResponseField.forString(
        "first_name",
        "first_name",
        null,
        true
      , null),
      ResponseField.forString(
        "language",
        "language",
        null,
        false
      , null)
    )

    /** Reads the UserPreferencesResult fragment from the object that spreads it. */
    operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader) = UserPreferencesResult(
      reader.readString(FIELDS[0])!!, reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
      reader.readBoolean(FIELDS[2]), reader.readString(FIELDS[3])!!, reader.readString(FIELDS[4]), reader.readString(FIELDS[5])!!)
  }
}
