package com.dratero.shop

import android.app.Application
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import android.app.NotificationManager
import android.os.Build
import app.auth.AuthModule
import app.catalog.di.CatalogComponent
import app.catalog.di.CatalogComponent2
import app.catalog.di.CatalogComponentProvider
import app.di.AnalyticsComponent2
import app.di.AnalyticsServiceProvider
import app.di.AppComponent3
import app.di.CacheStoreProvider
import app.di.ComponentRegistry
import app.di.CurrentUserComponent
import app.di.DataComponent
import app.di.LocalStore
import app.di.LocalStoreHolder
import app.di.ModuleHolder
import app.di.MultiTypeConsumer
import app.di.ProviderModule
import app.di.SessionStoreProvider
import app.di.StoreComponent
import app.menu.di.UserRepositoryHolder as MenuModule
import app.mapping.ClassDiscriminatorTrigger
import app.deeplink2.MappingHelper as MappingModule
import app.mapping.ResponseMapper
import modules.MyOrdersModule as LazyKt
import checkout.HttpHeaderUtils
import com.dratero.shop.di.AppComponent
import app.di.MeasurementModule
import eo.ButtonText
import modules.ModuleProvider as ResourceModule
import app.module.InboxModule
import inject.Provider
import inject.ProviderUtil
import app.di.ListUtilsModule
import deeplink.DeepLinksModule as CoreModule
import lc.LifecycleModule
import mapping.ResponseHelper
import navigation.RouterHolder
import app.navigation4.RootRouter
import app.navigation4.ScreenRouter
import com.dratero.shop.core.infrastructure.AppInterface
import app.remoteconfig.Eppo
import app.remoteconfig.NotificationChannels
import logging.ExceptionFilterTree
import timber.log.Timber

/**
 * The application: builds the app-wide component once, on create, before any activity starts, so
 * that the activity and the screens inject from one graph.
 */
class App : Application(), AppInterface, CatalogComponentProvider {

    override fun onCreate() {
        super.onCreate()
        // The experiment client starts with the application, so it is set before anything
        // initializes the experiment flags.
        Eppo.app = this
        // The libraries' own start-up providers do these first on a device; they are no-ops then.
        FirebaseApp.initializeApp(this)
        FacebookSdk.sdkInitialize(this)
        component = buildComponent()
        // A guest's user session exists from the start; signing in or out replaces it.
        ModuleHolder.moduleInstance!!.sessionProvider.get().createUserComponent(getAppComponent())
        catalogComponent = buildCatalogComponent()
        createInboxChannel()
    }

    /** The catalog screens' component, built once on create. */
    private lateinit var catalogComponent: CatalogComponent2

    override fun getCatalogComponent(): CatalogComponent2 = catalogComponent

    /**
     * Builds the catalog component from the app component, the routers and the user scope (the
     * user component of the moment, a guest's before sign-in), and hands it to the catalog screens
     * that read it statically.
     */
    private fun buildCatalogComponent(): CatalogComponent2 {
        val userScope = CurrentUserComponent(ModuleHolder.moduleInstance!!.sessionProvider.get(), getAppComponent())
        val catalog = CatalogComponent(getAppComponent(), ComponentRegistry.NavigationComponentHolder.getComponent(), userScope)
        CatalogComponent2.set(catalog)
        return catalog
    }

    /** Registers the channel that inbox notifications are posted to (Android 8 and up). */
    private fun createInboxChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannels.createInboxChannel(getString(R.string.inbox_channel_name))
            getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
    }

    /** The app-wide component as the screens and features read it. */
    override fun getAppComponent(): app.di.AppComponent = component as app.di.AppComponent

    /**
     * Assembles the graph the way a generated component builder does: the application module and
     * the data component first, then the routers and analytics that the app graph reads from.
     */
    private fun buildComponent(): AppComponent {
        val appModule = MultiTypeConsumer(this)
        val coreComponent = AppComponent3(appModule)
        ModuleHolder.moduleInstance = coreComponent
        // Crashes are reported with the user's keys, then handed on to the earlier handler; error
        // logs reach the crash reporter through Timber.
        val crashReporter = coreComponent.crashReporterProvider.get()
        Thread.setDefaultUncaughtExceptionHandler(crashReporter.chainedExceptionHandler)
        Timber.plant(ExceptionFilterTree(crashReporter))
        val dataComponent = DataComponent(ProviderModule(), coreComponent)
        LocalStoreHolder.component = LocalStore(dataComponent)

        val routers = StoreComponent()
        val screenRouterHolder = ProviderUtil.memoize<RouterHolder<ScreenRouter>>(CacheStoreProvider())
        val rootRouterHolder = ProviderUtil.memoize<RouterHolder<RootRouter>>(SessionStoreProvider())
        routers.cacheProvider = screenRouterHolder
        routers.cacheFactory = Provider { screenRouterHolder.get().getNavigatorHolder() }
        routers.cacheStore = Provider { screenRouterHolder.get().router }
        routers.sessionFactory = rootRouterHolder
        routers.sessionStore = Provider { rootRouterHolder.get().router }
        ComponentRegistry.NavigationComponentHolder.setComponent(routers)

        val analyticsComponent = AnalyticsComponent2()
        analyticsComponent.analyticsProvider = ProviderUtil.memoize(
            AnalyticsServiceProvider(
                ClassDiscriminatorTrigger(),
                AnalyticsComponent2.DatabaseProvider(coreComponent),
                AnalyticsComponent2.ServicesProvider(dataComponent),
                AnalyticsComponent2.UserSessionProvider(coreComponent),
                AnalyticsComponent2.DatabaseHelperProvider(coreComponent),
                AnalyticsComponent2.HelperProvider(coreComponent),
                AnalyticsComponent2.ContextProvider(coreComponent),
            )
        )

        return app.di2.AppComponent(
            MeasurementModule(),
            AuthModule(),
            ResponseMapper(),
            HttpHeaderUtils(),
            LifecycleModule(),
            CoreModule(),
            ResponseHelper(),
            MappingModule(),
            InboxModule(),
            MenuModule(),
            LazyKt(),
            CoreModule(),
            ButtonText(),
            ResourceModule(),
            ListUtilsModule(),
            LazyKt(),
            routers,
            dataComponent,
            coreComponent,
            analyticsComponent,
        )
    }

    companion object {
        /** The app-wide component; set in onCreate. */
        private lateinit var component: AppComponent

        @JvmStatic
        fun getComponent(): AppComponent = component
    }
}
