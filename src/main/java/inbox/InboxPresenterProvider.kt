package inbox

import app.data.InboxDataSource
import app.di2.AppComponent
import app.inbox.InboxLayoutHolder
import app.inject.Provider
import app.module.InboxModule
import app.session2.InboxNotificationsManager

class InboxPresenterProvider(
    module: InboxModule,
    val dataSourceProvider: AppComponent.AppKeyProvider,
    val notificationsManagerProvider: Provider<InboxNotificationsManager>,
) : Provider<InboxLayoutHolder> {

    /**
     * Each call builds a new holder; module is unused. The cast fails if the key provider returns
     * anything other than an InboxDataSource.
     */
    override fun get(): InboxLayoutHolder {
        return InboxLayoutHolder(
            dataSourceProvider.get() as InboxDataSource,
            notificationsManagerProvider.get(),
        )
    }
}
