/*
 * Builds ForcedAppUpdatePresenter instances from an AppComponent. The constructor creates five
 * small InstanceProvider adapters and hands them to an AppStartupFactory. Each adapter reads one
 * dependency from the component on every get() and passes it through Checks.checkNotNull. The
 * factory is then wrapped with ProviderUtil.wrap to become the source of AppUpdateInteractor.
 * getPresenter takes an interactor from that source, reads its other collaborators straight from
 * the component, and assembles them into the presenter.
 */
package app.update;

import android.content.Context;
import android.content.res.Resources;

import app.account2.LanguageChangeMapper;
import app.auth.AuthCoordinator;
import app.brandsearch.BrandsSearchCallbacks;
import app.di.AppComponent;
import app.di.providers.ErrorMessageMapper;
import app.error.ErrorStateUpdater;
import app.remoteconfig.CompletableProvider;
import app.remoteconfig.LanguageManager;
import app.remoteconfig.RemoteConfigProvider;
import app.remoteconfig.SchedulerProvider;
import app.shop.AppPreferences;
import app.startup.AppStartupFactory;
import app.startup.AppUpdateInteractor;

import com.dratero.shop.appupdate.presentation.forcedupdatedialog.ForcedAppUpdatePresenter;
import com.dratero.shop.core.analytics.AnalyticsManager;

import inject.InstanceProvider;
import inject.ProviderUtil;

import preconditions.Checks;

public final class ForcedAppUpdatePresenterFactory implements ForcedAppUpdateHolder {
   /**
    * getPresenter calls get() on this source each time. Whether presenters share one interactor is
    * therefore decided by ProviderUtil.wrap and AppStartupFactory, not here.
    */
   public final InstanceProvider<AppUpdateInteractor> presenterProvider;
   /**
    * Kept so getPresenter can read its collaborators from the component when it is called, rather
    * than at construction.
    */
   public final AppComponent appComponent;

   public ForcedAppUpdatePresenterFactory(AppComponent app) {
      appComponent = app;
      // Creating an adapter calls nothing on the component. Each component getter runs only when
      // get() is called on its adapter.
      InstanceProvider<AppPreferences> shopRepositoryProvider = new CartProvider(app);
      InstanceProvider<CompletableProvider> currencyProvider = new NavigatorProvider(app);
      InstanceProvider<AnalyticsManager> analyticsProvider = new AnalyticsProvider(app);
      InstanceProvider<RemoteConfigProvider> themeProvider = new CheckoutProvider(app);
      InstanceProvider<Context> contextProvider = new ContextProvider(app);
      // The adapters implement the raw InstanceProvider, so the compiler does not check what each
      // get() returns. The generic types on these locals are the only record of that, so the
      // argument order must match the parameters of AppStartupFactory.
      AppStartupFactory appStartupFactory = new AppStartupFactory(shopRepositoryProvider, currencyProvider, analyticsProvider, themeProvider, contextProvider);
      presenterProvider = ProviderUtil.wrap(appStartupFactory);
   }

   @Override
   public ForcedAppUpdatePresenter getPresenter() {
      AppUpdateInteractor appUpdateInteractor = presenterProvider.get();
      BrandsSearchCallbacks preferences = appComponent.getBrandsSearchCallbacks();

      LanguageChangeMapper provider = new LanguageChangeMapper(appUpdateInteractor, preferences);
      SchedulerProvider schedulerProvider = appComponent.getSchedulerProvider();
      // The scheduler provider, resources and language manager pass through Checks.checkNotNull.
      // The brands-search callbacks, storage and preferences2 are used as the component returns
      // them.
      Checks.checkNotNull(schedulerProvider);
      SchedulerProvider schedulerProvider2 = schedulerProvider;
      AuthCoordinator storage = appComponent.getStorage();
      ErrorStateUpdater preferences2 = appComponent.getPreferences2();
      Resources resources = appComponent.getResources();
      Checks.checkNotNull(resources);
      LanguageManager languageManager = appComponent.getLanguageManager();
      Checks.checkNotNull(languageManager);
      // The presenter receives this mapper as its localization source, along with the interactor
      // and the scheduler provider.
      ErrorMessageMapper localizationProvider = new ErrorMessageMapper(storage, preferences2, resources, languageManager);
      return new ForcedAppUpdatePresenter(appUpdateInteractor, schedulerProvider2, localizationProvider);
   }

   /**
    * This and the four adapters below all read their value from the component on each get(), so a
    * value that changes in the component is picked up on the next call.
    */
   public static final class AnalyticsProvider implements InstanceProvider {
      public final AppComponent component;

      public AnalyticsProvider(AppComponent component) {
         this.component = component;
      }

      @Override
      public Object get() {
         AnalyticsManager analytics = this.component.getAnalytics();
         Checks.checkNotNull(analytics);
         return analytics;
      }
   }

   public static final class CartProvider implements InstanceProvider {
      public final AppComponent component;

      public CartProvider(AppComponent component) {
         this.component = component;
      }

      @Override
      public Object get() {
         AppPreferences appPreferences = this.component.getAppPreferences();
         Checks.checkNotNull(appPreferences);
         return appPreferences;
      }
   }

   public static final class CheckoutProvider implements InstanceProvider {
      public final AppComponent component;

      public CheckoutProvider(AppComponent component) {
         this.component = component;
      }

      @Override
      public Object get() {
         RemoteConfigProvider remoteConfigProvider = this.component.getRemoteConfigProvider();
         Checks.checkNotNull(remoteConfigProvider);
         return remoteConfigProvider;
      }
   }

   public static final class ContextProvider implements InstanceProvider {
      public final AppComponent component;

      public ContextProvider(AppComponent component) {
         this.component = component;
      }

      @Override
      public Object get() {
         Context context = this.component.getContext();
         Checks.checkNotNull(context);
         return context;
      }
   }

   public static final class NavigatorProvider implements InstanceProvider {
      public final AppComponent component;

      public NavigatorProvider(AppComponent component) {
         this.component = component;
      }

      @Override
      public Object get() {
         CompletableProvider completableProvider = this.component.getCompletableProvider();
         Checks.checkNotNull(completableProvider);
         return completableProvider;
      }
   }
}
