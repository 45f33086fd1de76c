/*
 * Builds a Single that pushes the requested notification setting to the server, saves it locally,
 * then emits whether it differed from the cached value.
 */
package app.repository

import app.shop.AppPreferences
import app.shop.PushNotificationsSaveTask
import app.graphql.UpdateUserAppNotificationPreferencesMutation
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Supplier

class PushNotificationToggle(
    private val name: AppComponent,
    private val params: Boolean
) : Supplier<Single<Boolean>> {
    override fun get(): Single<Boolean> {
        val componentProvider = name.userLocalDataSource
        // The cached flag is read when get() runs, not at subscription, and reads as false when it
        // was never stored.
        val currentState = (componentProvider.payload as AppPreferences).preferences
            .getBoolean("USER_PUSH_NOTIFICATIONS_ENABLED", false)
        // For example, cached false and params true gives changed = true, while cached true and
        // params true gives false.
        val changed = currentState != params

        val graphqlUpdate = name.userRemoteDataSource.graphqlApi.updateAppNotificationPreferences(
            UpdateUserAppNotificationPreferencesMutation(params)
        )

        val cachePersist = Completable.fromCallable(
            PushNotificationsSaveTask(
                componentProvider,
                params
            )
        )

        // The remote mutation runs first, and the local save follows only if it succeeds. If the
        // mutation fails, the cache stays untouched and the error reaches the subscriber without a
        // Boolean.
        return graphqlUpdate
            .andThen(cachePersist)
            .andThen(Single.just(changed))
    }
}
