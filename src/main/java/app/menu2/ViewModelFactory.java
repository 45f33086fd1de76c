/*
 * Builds an AboutViewModelKey from six dependency providers on each get call. Fields keep the
 * providers rather than their values, so every get pulls fresh values and returns a new instance.
 */
package app.menu2;

import android.content.Context;

import app.di.providers.DependencyProvider;
import app.di.providers.ErrorMessageMapper;
import app.menu.di.MenuComponent;
import app.navigation4.RootRouter;
import app.remoteconfig.SchedulerProvider;
import app.repository.AccountRepository;

import app.feature.NotificationsAction;
import dagger.internal.Provider;

public final class ViewModelFactory implements Provider {
    public final MenuComponent.AppProvider presenterDependency;
    public final MenuComponent.NavigationProvider analyticsDependency;
    public final MenuComponent.ConfigProvider cartDependency;
    public final MenuComponent.SessionProvider themeDependency;
    public final DependencyProvider navigationDependency;
    public final MenuComponent.ContextProvider contextDependency;

    /**
     * Stores each provider unchanged; nothing is fetched until get runs, so construction does not
     * touch the dependencies.
     */
    public ViewModelFactory(MenuComponent.AppProvider appProvider, MenuComponent.NavigationProvider navigationProvider, MenuComponent.ConfigProvider configProvider, MenuComponent.SessionProvider sessionProvider, DependencyProvider dependencyProvider, MenuComponent.ContextProvider contextProvider) {
        presenterDependency = appProvider;
        analyticsDependency = navigationProvider;
        cartDependency = configProvider;
        themeDependency = sessionProvider;
        navigationDependency = dependencyProvider;
        contextDependency = contextProvider;
    }

    @Override
    public final Object get() {
        // Each provider's result is cast to the type its constructor slot needs; a provider that
        // yields another type makes get throw ClassCastException before anything is built.
        NotificationsAction presenter = (NotificationsAction) presenterDependency.get();
        AccountRepository accountRepository = analyticsDependency.get();
        RootRouter rootRouter = (RootRouter) cartDependency.get();
        SchedulerProvider schedulerProvider = (SchedulerProvider) themeDependency.get();
        ErrorMessageMapper errorMessageMapper = (ErrorMessageMapper) navigationDependency.get();
        Context context = (Context) contextDependency.get();
        // Arguments follow the order the values were fetched: the app provider's action first, the
        // context provider's Context last.
        return new AboutViewModelKey(presenter, accountRepository, rootRouter, schedulerProvider, errorMessageMapper, context);
    }
}
