package inbox

import android.content.Context
import app.di2.AppComponent
import app.module.InboxModule
import app.remoteconfig.AppDependencies
import app.remoteconfig.ItemsRepository
import app.repository.AccountRepository
import app.session2.DependencyBundle
import dagger.internal.Provider

/**
 * Builds the inbox's dependency bundle from the app graph's providers on every get(); module is
 * unused. The casts fail if a provider gives another type than the bundle takes.
 */
class InboxDataSourceProvider(
    module: InboxModule,
    val contextProvider: AppComponent.ContextProvider,
    val sourceProvider: AppComponent.ConfigProvider,
    val cacheProvider: AppComponent.LocaleProvider,
    val handlerProvider: AppComponent.SettingsProvider,
) : Provider<DependencyBundle> {

    override fun get(): DependencyBundle {
        return DependencyBundle(
            contextProvider.get() as Context,
            sourceProvider.get() as AccountRepository,
            cacheProvider.get() as ItemsRepository,
            handlerProvider.get() as AppDependencies,
        )
    }
}
