package vk

import app.optin.OptInPopupChecker
import app.remoteconfig.PopupQueue
import app.repository.AccountRepository
import app.shop.AppPreferences
import eo.ButtonText
import time.TimeProvider

/**
 * Builds the opt-in pop-up checker of the app graph from the providers that the graph hands in:
 * the preferences, the clock, the account repository and the pop-up queue.
 */
class OptInPopupFactory(
    private val module: ButtonText,
    private val preferencesProvider: dagger.internal.Provider<Any>,
    private val timeProvider: dagger.internal.Provider<Any>,
    private val accountRepositoryProvider: dagger.internal.Provider<Any>,
    private val popupQueueProvider: dagger.internal.Provider<Any>,
) : dagger.internal.Provider<OptInPopupChecker> {

    override fun get(): OptInPopupChecker =
        OptInPopupChecker(
            preferencesProvider.get() as AppPreferences,
            timeProvider.get() as TimeProvider,
            accountRepositoryProvider.get() as AccountRepository,
            popupQueueProvider.get() as PopupQueue,
        )
}
