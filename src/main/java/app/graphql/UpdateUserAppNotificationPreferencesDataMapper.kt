package app.graphql

import app.brands.ModuleDispatcher
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseFieldMapper

/**
 * Maps the response root into UpdateUserAppNotificationPreferencesData.
 */
class UpdateUserAppNotificationPreferencesDataMapper : ResponseFieldMapper<UpdateUserAppNotificationPreferencesMutation.UpdateUserAppNotificationPreferencesData> {
    override fun map(reader: ResponseReader?): UpdateUserAppNotificationPreferencesMutation.UpdateUserAppNotificationPreferencesData {
        // Both !! assert that the reader exists and the object is present, which the schema
        // declares non-null. A null response fails here with an exception.
        val r = reader!!.readObject<UpdateUserAppNotificationPreferencesMutation.UpdatedUserPreferences>(UpdateUserAppNotificationPreferencesMutation.UpdateUserAppNotificationPreferencesData.FIELDS[0], ModuleDispatcher(4))!!

        return UpdateUserAppNotificationPreferencesMutation.UpdateUserAppNotificationPreferencesData(r)
    }
}
