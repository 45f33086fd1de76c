/*
 * Turns a response for the app-notification mutation into its data object by reading the single
 * top-level field and building UpdatedUserPreferences from its six subfields in FIELDS order.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseFieldMapper

class UpdateUserAppNotificationPreferencesDataMapper : ResponseFieldMapper<UpdateUserAppNotificationPreferencesMutation.UpdateUserAppNotificationPreferencesData> {
    override fun map(reader: ResponseReader): UpdateUserAppNotificationPreferencesMutation.UpdateUserAppNotificationPreferencesData {
        val r = reader!!.readObject<UpdateUserAppNotificationPreferencesMutation.UpdatedUserPreferences>(UpdateUserAppNotificationPreferencesMutation.UpdateUserAppNotificationPreferencesData.FIELDS[0]) {
            val f = UpdateUserAppNotificationPreferencesMutation.UpdatedUserPreferences.FIELDS
            // Only app_notification (index 2) and first_name (index 4) may be null; the other four
            // use !!, so a missing value throws.
            UpdateUserAppNotificationPreferencesMutation.UpdatedUserPreferences(it.readString(f[0])!!, it.readCustomType<String>(f[1] as com.apollographql.apollo.api.ResponseField.CustomTypeField)!!,
                it.readBoolean(f[2]), it.readString(f[3])!!, it.readString(f[4]), it.readString(f[5])!!)
        }!!

        return UpdateUserAppNotificationPreferencesMutation.UpdateUserAppNotificationPreferencesData(r)
    }
}
