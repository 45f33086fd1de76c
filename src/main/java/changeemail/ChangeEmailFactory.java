/*
 * Creates the change-email view model from five providers of the menu graph. Each get asks every
 * provider afresh and passes the results to a new view model. Whether dependencies are shared
 * therefore depends on the providers, not on this class.
 */
package changeemail;

import android.content.Context;

import app.di.providers.DependencyProvider;
import app.di.providers.ErrorMessageMapper;
import app.menu.di.MenuComponent;
import app.navigation4.RootRouter;
import app.remoteconfig.SchedulerProvider;
import app.repository.AccountRepository;

import com.dratero.shop.menu.presentation.changeemail.ChangeEmailViewModel;

import dagger.internal.Provider;

/**
 * Builds a new ChangeEmailViewModel on every get, from the menu graph's providers.
 */
public final class ChangeEmailFactory implements Provider<ChangeEmailViewModel> {
    /**
     * The field names differ from the constructor parameters. The customer provider serves the
     * account repository, the config provider serves the router, and the session provider serves
     * the schedulers.
     */
    public final MenuComponent.CustomerProvider accountProvider;
    public final MenuComponent.ConfigProvider routerProvider;
    public final MenuComponent.SessionProvider schedulersProvider;
    public final DependencyProvider errorMapperProvider;
    public final MenuComponent.ContextProvider contextProvider;

    public ChangeEmailFactory(MenuComponent.CustomerProvider customerProvider, MenuComponent.ConfigProvider configProvider, MenuComponent.SessionProvider sessionProvider, DependencyProvider dependencyProvider, MenuComponent.ContextProvider contextProvider) {
        this.accountProvider = customerProvider;
        this.routerProvider = configProvider;
        this.schedulersProvider = sessionProvider;
        this.errorMapperProvider = dependencyProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public ChangeEmailViewModel get() {
        AccountRepository accountRepository = accountProvider.get();
        RootRouter router = routerProvider.get();
        SchedulerProvider schedulers = schedulersProvider.get();
        // The dependency provider gives an untyped value, so it is cast here. Any other type
        // throws ClassCastException before the view model is built.
        ErrorMessageMapper errorMapper = (ErrorMessageMapper) errorMapperProvider.get();
        Context context = contextProvider.get();
        return new ChangeEmailViewModel(accountRepository, router, schedulers, errorMapper, context);
    }
}
