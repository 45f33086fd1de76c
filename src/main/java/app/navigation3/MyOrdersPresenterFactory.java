/*
 * Assembles a MyOrdersPresenter each time providePresenter is called. Most dependencies come from
 * the app-wide AppComponent. The account repository and gender selection manager come from the
 * user scope, and the root router comes from the component registry's session store. The user
 * scope and registry are stored as their general types and cast when a presenter is built, so a
 * mismatched object shows up as a ClassCastException only at that moment. An ErrorMessageMapper is
 * built fresh on each call from four AppComponent values before the presenter is constructed.
 */
package app.navigation3;

import android.content.Context;
import android.content.res.Resources;

import app.account2.AccountRepository;
import app.auth.AuthCoordinator;
import app.di.providers.ErrorMessageMapper;
import app.feature.ProductCatalogAction;
import app.brandsearch.PresenterConsumer;
import app.di.AppComponent;
import app.di.ComponentRegistry;
import app.di.StoreComponent;
import app.di.UserScope;
import app.di.UserComponent;
import app.error.ErrorStateUpdater;
import com.dratero.shop.account.presentation.MyOrdersInteractor;
import app.navigation4.RootRouter;
import preconditions.Checks;
import app.remoteconfig.GenderSelectionManager;
import app.remoteconfig.LanguageManager;
import app.remoteconfig.RemoteConfigProvider;
import app.remoteconfig.SchedulerProvider;

import com.dratero.shop.account.presentation.MyOrdersPresenter;
import com.dratero.shop.core.analytics.AnalyticsManager;

public final class MyOrdersPresenterFactory implements MyOrdersComponent {
  public final AppComponent appComponent;

  public final UserScope userScope;

  public final ComponentRegistry componentRegistry;

  /**
   * The constructor only stores the three sources; nothing is resolved until providePresenter
   * runs.
   */
  public MyOrdersPresenterFactory(AppComponent appComponent, ComponentRegistry componentRegistry,
      UserScope userScope) {
    this.appComponent = appComponent;
    this.userScope = userScope;
    this.componentRegistry = componentRegistry;
  }

  @Override
  public MyOrdersPresenter providePresenter() {
    Context context = appComponent.context();
    Checks.checkNotNull(context);
    // The interactor stays behind the kotlin.Lazy and goes to PresenterConsumer unresolved, so
    // building the presenter does not force the interactor to be created.
    kotlin.Lazy<MyOrdersInteractor> callbacks = appComponent.presenterCallbacks();
    PresenterConsumer consumer = new PresenterConsumer(callbacks);
    // userScope must be a UserComponent; this one cast reference supplies both the account
    // repository here and the gender selection manager below.
    UserComponent scope = (UserComponent) userScope;
    AccountRepository accountRepository = scope.accountRepository();
    Checks.checkNotNull(accountRepository);
    // componentRegistry must be a StoreComponent; its session store is what the presenter receives
    // as its RootRouter.
    RootRouter rootRouter = ((StoreComponent) componentRegistry).getSessionStore();
    Checks.checkNotNull(rootRouter);
    RemoteConfigProvider remoteConfigProvider = appComponent.remoteConfigProvider();
    Checks.checkNotNull(remoteConfigProvider);
    LanguageManager languageManager = appComponent.languageManager();
    Checks.checkNotNull(languageManager);
    // catalogRouter, authCoordinator and errorStateUpdater are passed on without a
    // Checks.checkNotNull guard, unlike the values around them.
    ProductCatalogAction catalogRouter = appComponent.catalogRouter();
    AnalyticsManager analyticsManager = appComponent.analyticsManager();
    Checks.checkNotNull(analyticsManager);
    GenderSelectionManager genderSelectionManager = scope.genderSelectionManager();
    Checks.checkNotNull(genderSelectionManager);
    SchedulerProvider schedulerProvider = appComponent.schedulerProvider();
    Checks.checkNotNull(schedulerProvider);
    AuthCoordinator authCoordinator = appComponent.authCoordinator();
    ErrorStateUpdater errorStateUpdater = appComponent.errorStateUpdater();
    Resources resources = appComponent.resources();
    Checks.checkNotNull(resources);
    // A second languageManager() call feeds the mapper; whether it is the same instance as the one
    // above depends on how the component provides it.
    LanguageManager mapperLanguageManager = appComponent.languageManager();
    Checks.checkNotNull(mapperLanguageManager);
    ErrorMessageMapper errorMessageMapper = new ErrorMessageMapper(authCoordinator, errorStateUpdater, resources, mapperLanguageManager);
    // Arguments are positional and must follow MyOrdersPresenter's constructor order.
    return new MyOrdersPresenter(context, consumer, accountRepository, rootRouter, remoteConfigProvider, languageManager, catalogRouter, analyticsManager, genderSelectionManager, schedulerProvider, errorMessageMapper);
  }
}
