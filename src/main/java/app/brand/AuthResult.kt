/*
 * Holds a parsed authentication response and builds it from an Apollo ResponseReader. The
 * companion's invoke reads RESPONSE_FIELDS by index and reads plain values directly. It passes
 * nested readers to lambdas that build UserToken2 and each Warning from their own RESPONSE_FIELDS
 * arrays, then hands all eleven values positionally to the constructor. AuthResultParser.read is a
 * second entry point into the same invoke. Equality, hashing and printing are written out by hand
 * over every property.
 */
package app.brand

import app.graphql.input.CustomType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

public data class AuthResult(
  public val __typename: String,
  public val email: String,
  public val name: String?,
  public val gender: String,
  public val opt_in: Boolean,
  public val user_id: String,
  public val member_id: String,
  public val user_token: UserToken2,
  public val warnings: List<Warning>?,
  public val shop_preference: List<String>?,
  public val new_signup: Boolean,
) {
  /**
   * Compares every property in declaration order and stops at the first difference; nullable ones
   * such as name and warnings match when both are null, and the lists compare element by element
   * in order.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AuthResult) return false
    if (__typename != other.__typename) return false
    if (email != other.email) return false
    if (name != other.name) return false
    if (gender != other.gender) return false
    if (opt_in != other.opt_in) return false
    if (user_id != other.user_id) return false
    if (member_id != other.member_id) return false
    if (user_token != other.user_token) return false
    if (warnings != other.warnings) return false
    if (shop_preference != other.shop_preference) return false
    if (new_signup != other.new_signup) return false
    return true
  }

  /**
   * Folds each property into a 31-based running hash in the same order equals compares them; a
   * null nullable property adds 0, and Int overflow wraps silently. For two properties hashing to
   * 1 and 2 the fold gives 31 * 1 + 2 = 33. A property added to equals must be added here too, so
   * that equal objects keep equal hashes.
   */
  public override fun hashCode(): Int {
    var __result = __typename.hashCode()
    __result = 31 * __result + email.hashCode()
    __result = 31 * __result + (name?.hashCode() ?: 0)
    __result = 31 * __result + gender.hashCode()
    __result = 31 * __result + opt_in.hashCode()
    __result = 31 * __result + user_id.hashCode()
    __result = 31 * __result + member_id.hashCode()
    __result = 31 * __result + user_token.hashCode()
    __result = 31 * __result + (warnings?.hashCode() ?: 0)
    __result = 31 * __result + (shop_preference?.hashCode() ?: 0)
    __result = 31 * __result + new_signup.hashCode()
    return __result
  }

  public override fun toString(): String =
      """AuthResult(__typename=$__typename, email=$email, name=$name, gender=$gender, opt_in=$opt_in, user_id=$user_id, member_id=$member_id, user_token=$user_token, warnings=$warnings, shop_preference=$shop_preference, new_signup=$new_signup)"""

  /**
   * One entry of the warnings list, built by invoke from a nested reader using
   * Warning.RESPONSE_FIELDS; all four strings are required and asserted with !!.
   */
  public data class Warning(
    public val __typename: String,
    public val code: String,
    public val message: String,
    public val type: String,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Warning) return false
      if (__typename != other.__typename) return false
      if (code != other.code) return false
      if (message != other.message) return false
      if (type != other.type) return false
      return true
    }

    public override fun hashCode(): Int {
      var __result = __typename.hashCode()
      __result = 31 * __result + code.hashCode()
      __result = 31 * __result + message.hashCode()
      __result = 31 * __result + type.hashCode()
      return __result
    }

    public override fun toString(): String =
        """Warning(__typename=$__typename, code=$code, message=$message, type=$type)"""

    public companion object {
      public val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.Companion.forString("__typename", "__typename", null, false, null),
        ResponseField.Companion.forString("code", "code", null, false, null),
        ResponseField.Companion.forString("message", "message", null, false, null),
        ResponseField.Companion.forString("type", "type", null, false, null)
      )
    }
  }

  /**
   * The object under user_token; both strings are required and are read through
   * UserToken2.RESPONSE_FIELDS.
   */
  public data class UserToken2(
    public val __typename: String,
    public val token: String,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UserToken2) return false
      if (__typename != other.__typename) return false
      if (token != other.token) return false
      return true
    }

    public override fun hashCode(): Int {
      var __result = __typename.hashCode()
      __result = 31 * __result + token.hashCode()
      return __result
    }

    public override fun toString(): String = """User_token(__typename=$__typename, token=$token)"""

    public companion object {
      public val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.Companion.forString("__typename", "__typename", null, false, null),
        ResponseField.Companion.forString("token", "token", null, false, null)
      )
    }
  }

  public companion object {
    /**
     * The fourth argument marks a field optional; the entries set to true (name, warnings,
     * shop_preference) are exactly the properties typed nullable. invoke reads this array by
     * index, so reordering or inserting entries shifts every read after it.
     */
    public val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.Companion.forString("__typename", "__typename", null, false, null),
      ResponseField.Companion.forString("email", "email", null, false, null),
      ResponseField.Companion.forString("name", "name", null, true, null),
      ResponseField.Companion.forString("gender", "gender", null, false, null),
      ResponseField.Companion.forBoolean("opt_in", "opt_in", null, false, null),
      ResponseField.forCustomType("user_id", "user_id", emptyMap(), false, CustomType.ID, emptyList()),
      ResponseField.forCustomType("member_id", "member_id", emptyMap(), false, CustomType.ID, emptyList()),
      ResponseField.Companion.forObject("user_token", "user_token", null, false, null),
      ResponseField.Companion.forList("warnings", "warnings", null, true, null),
      ResponseField.Companion.forList("shop_preference", "shop_preference", null, true, null),
      ResponseField.Companion.forBoolean("new_signup", "new_signup", null, false, null)
    )

    /**
     * Asserts each required read with !!, so a missing required value throws NullPointerException
     * instead of yielding a partial object. The constructor call is positional, so the argument
     * order must follow the property order.
     */
    public operator fun invoke(reader: ResponseReader): AuthResult {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val email = reader.readString(RESPONSE_FIELDS[1])!!
      val name = reader.readString(RESPONSE_FIELDS[2])
      val gender = reader.readString(RESPONSE_FIELDS[3])!!
      val opt_in = reader.readBoolean(RESPONSE_FIELDS[4])!!
      // The cast holds only because these two entries are built with forCustomType; the ID scalar
      // comes back as a String.
      val user_id = reader.readCustomType<String>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)!!
      val member_id = reader.readCustomType<String>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)!!
      // The lambda gets a reader scoped to the nested user_token object; a null object fails at
      // the trailing !!.
      val user_token = reader.readObject<UserToken2>(RESPONSE_FIELDS[7]) { tokenReader ->
        UserToken2(
          tokenReader.readString(UserToken2.RESPONSE_FIELDS[0])!!,
          tokenReader.readString(UserToken2.RESPONSE_FIELDS[1])!!
        )
      }!!
      // A null warnings list stays null because map is reached through ?., but a null element
      // inside a present list throws at it!!.
      val warnings = reader.readList<Warning>(RESPONSE_FIELDS[8]) { item ->
        item.readObject<Warning> { warningReader ->
          Warning(
            warningReader.readString(Warning.RESPONSE_FIELDS[0])!!,
            warningReader.readString(Warning.RESPONSE_FIELDS[1])!!,
            warningReader.readString(Warning.RESPONSE_FIELDS[2])!!,
            warningReader.readString(Warning.RESPONSE_FIELDS[3])!!
          )
        }
      }?.map { it!! }
      // Items are read as bare strings under the same null rule as warnings: an absent list gives
      // null, and a null element throws.
      val shop_preference = reader.readList<String>(RESPONSE_FIELDS[9]) { item ->
        item.readString()
      }?.map { it!! }
      val new_signup = reader.readBoolean(RESPONSE_FIELDS[10])!!
      return AuthResult(
        __typename,
        email,
        name,
        gender,
        opt_in,
        user_id,
        member_id,
        user_token,
        warnings,
        shop_preference,
        new_signup
      )
    }
  }

  /** Reads an AuthResult, under the name that the merged readers call. */
  public object AuthResultParser {
    /**
     * Delegates straight to the companion invoke, so it reads exactly as AuthResult(reader) does.
     */
    public fun read(reader: ResponseReader): AuthResult = AuthResult.invoke(reader)
  }
}
