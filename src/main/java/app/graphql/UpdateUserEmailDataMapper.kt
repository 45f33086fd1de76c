/*
 * Builds the email-update data from a response by reading the single updateUserEmail object, with
 * __typename required and the token optional; it throws if the object or the typename is missing.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseFieldMapper

class UpdateUserEmailDataMapper : ResponseFieldMapper<UpdateUserEmailMutation.UpdateUserEmailData> {
    override fun map(reader: ResponseReader): UpdateUserEmailMutation.UpdateUserEmailData {
        val r = reader!!.readObject<UpdateUserEmailMutation.UpdatedUserEmail>(UpdateUserEmailMutation.UpdateUserEmailData.FIELDS[0]) {
            UpdateUserEmailMutation.UpdatedUserEmail(it.readString(UpdateUserEmailMutation.UpdatedUserEmail.FIELDS[0])!!, it.readString(UpdateUserEmailMutation.UpdatedUserEmail.FIELDS[1]))
        }!!
        return UpdateUserEmailMutation.UpdateUserEmailData(r)
    }
}
