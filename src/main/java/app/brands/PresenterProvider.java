/*
 * Builds a ProductsPresenter on demand from five injected providers. Each provider's value is cast
 * to the type the presenter constructor expects.
 */
package app.brands;

import android.content.Context;

import app.di.providers.DependencyProvider;
import app.di.providers.ErrorMessageMapper;
import app.menu.di.MenuComponent;
import app.navigation4.RootRouter;
import app.remoteconfig.SchedulerProvider;
import app.session.AboutUsLoader;
import app.session.ViewModelFactoryInput;

import provision.InstanceProvider;

public final class PresenterProvider implements InstanceProvider {

    public final ViewModelFactoryInput repository;
    public final MenuComponent.ConfigProvider statsProvider;
    public final MenuComponent.SessionProvider presenterProvider;
    public final DependencyProvider viewModelProvider;
    public final MenuComponent.ContextProvider contextProvider;

    /**
     * Each call asks every provider again, in a fixed order, and returns a new presenter. Here
     * repository supplies the AboutUsLoader, statsProvider the RootRouter, presenterProvider the
     * SchedulerProvider, viewModelProvider the ErrorMessageMapper and contextProvider the Context.
     */
    @Override // provision.InstanceProvider
    public final Object get() {
        AboutUsLoader aboutUsLoader = (AboutUsLoader) this.repository.get();
        RootRouter rootRouter = (RootRouter) this.statsProvider.get();
        SchedulerProvider schedulerProvider = (SchedulerProvider) this.presenterProvider.get();
        ErrorMessageMapper errorMessageMapper = (ErrorMessageMapper) this.viewModelProvider.get();
        Context context = (Context) this.contextProvider.get();
        return new ProductsPresenter(aboutUsLoader, rootRouter, schedulerProvider, errorMessageMapper, context);
    }

    /**
     * The arguments arrive in the same order the presenter takes its dependencies: loader, router,
     * schedulers, error mapper, context.
     */
    public PresenterProvider(ViewModelFactoryInput viewModelFactoryInput, MenuComponent.ConfigProvider configProvider, MenuComponent.SessionProvider sessionProvider, DependencyProvider dependencyProvider, MenuComponent.ContextProvider contextProvider) {
        this.repository = viewModelFactoryInput;
        this.statsProvider = configProvider;
        this.presenterProvider = sessionProvider;
        this.viewModelProvider = dependencyProvider;
        this.contextProvider = contextProvider;
    }
}
