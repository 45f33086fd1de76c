/*
 * Serializes the app-notification mutation's one variable, writing its Boolean under
 * app_notification, the name the query document declares.
 */
package app.graphql

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class UpdateUserAppNotificationPreferencesVariableMarshaller(private val mutation: UpdateUserAppNotificationPreferencesMutation) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
        writer.writeBoolean("app_notification", mutation.appNotification)
    }
}
