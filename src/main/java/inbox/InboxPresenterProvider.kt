/*
 * Supplies an InboxLayoutHolder built from the current values of two injected providers.
 */
package inbox

import app.navigation4.RootRouter as InboxDataSource
import app.di2.AppComponent
import app.inbox.InboxLayoutHolder
import dagger.internal.Provider
import app.module.InboxModule
import app.session2.DependencyBundle as InboxNotificationsManager

class InboxPresenterProvider(
    module: InboxModule,
    val dataSourceProvider: AppComponent.AppKeyProvider,
    val notificationsManagerProvider: Provider<InboxNotificationsManager>,
) : Provider<InboxLayoutHolder> {

    /**
     * Each call asks both providers again and builds a new holder. The key provider's result is
     * cast to InboxDataSource, and any other type throws ClassCastException.
     */
    override fun get(): InboxLayoutHolder {
        return InboxLayoutHolder(
            dataSourceProvider.get() as InboxDataSource,
            notificationsManagerProvider.get(),
        )
    }
}
