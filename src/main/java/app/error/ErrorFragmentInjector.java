/*
 * Wires the error screen. inject fills an ErrorFragment's router, interactor and auth action.
 * providePresenter builds an ErrorPresenter with a freshly made ErrorMessageMapper. App-wide
 * dependencies come from appComponent, while the router comes from errorPresenterProvider used as
 * a StoreComponent.
 */
package app.error;

import android.content.res.Resources;

import app.auth.AuthCoordinator;
import app.di.AppComponent;
import app.di.ComponentRegistry;
import app.di.StoreComponent;
import app.di.providers.ErrorMessageMapper;
import app.navigation4.ScreenRouter;
import app.remoteconfig.LanguageManager;
import app.remoteconfig.SchedulerProvider;

import preconditions.Checks;

import com.dratero.shop.error.presentation.ErrorFragment;
import com.dratero.shop.error.presentation.ErrorPresenter;

public final class ErrorFragmentInjector implements ErrorComponent {
    public final AppComponent appComponent;

    /**
     * The field is typed as ComponentRegistry, but inject casts it to StoreComponent. The instance
     * passed in must also implement StoreComponent, or the cast throws ClassCastException.
     */
    public final ComponentRegistry errorPresenterProvider;

    public ErrorFragmentInjector(AppComponent appComponent, ComponentRegistry errorPresenterProvider) {
        this.errorPresenterProvider = errorPresenterProvider;
        this.appComponent = appComponent;
    }

    @Override
    public final void inject(ErrorFragment errorFragment) {
        ScreenRouter screenRouter = ((StoreComponent) this.errorPresenterProvider).getCache();
        Checks.checkNotNull(screenRouter);
        errorFragment.router = screenRouter;
        AppComponent appComponent = this.appComponent;
        // The interactor and the auth coordinator are assigned without a Checks.checkNotNull call,
        // unlike the router.
        errorFragment.interactor = appComponent.interactor();
        errorFragment.featureAuthAction = appComponent.authCoordinator();
    }

    @Override
    public final ErrorPresenter providePresenter() {
        AppComponent appComponent = this.appComponent;
        SchedulerProvider schedulerProvider = appComponent.schedulerProvider();
        Checks.checkNotNull(schedulerProvider);
        AuthCoordinator authCoordinator = appComponent.authCoordinator();
        ErrorStateUpdater errorStateUpdater = appComponent.errorStateUpdater();
        Resources resources = appComponent.resources();
        Checks.checkNotNull(resources);
        LanguageManager languageManager = appComponent.languageManager();
        Checks.checkNotNull(languageManager);

        // A new mapper is built on every call rather than taken from appComponent. It combines the
        // auth coordinator, error state updater, resources and language manager; only the last two
        // passed through Checks.checkNotNull above.
        ErrorMessageMapper errorMessageMapper = new ErrorMessageMapper(authCoordinator, errorStateUpdater, resources, languageManager);
        return new ErrorPresenter(schedulerProvider, errorMessageMapper);
    }
}
