package app.product;

import android.content.Context;

import app.account2.AccountRepository;
import app.account2.ProductAvailabilityChecker;
import app.di.providers.ErrorMessageMapper;
import cart.CartService;
import catalog.CatalogRouter;
import app.deeplink4.DeepLinkRouter;
import favourites.FavouritesService;
import login.AuthInteractor;
import app.navigation.args.ProductEntry;
import app.navigation4.RootRouter;
import app.brands3.ProductDependencies;
import app.brands3.ProductPromotionRepositories;
import app.remoteconfig.GenderSelectionManager;
import app.remoteconfig.IntTransform;
import app.remoteconfig.LanguageManager;
import app.remoteconfig.RemoteConfigProvider;
import app.remoteconfig.SchedulerProvider;
import shop.ShopRepository;

import com.dratero.shop.core.analytics.AnalyticsManager;

/**
 * Builds a ProductViewModel for one product entry and url, pulling every dependency from
 * AppDependencies at creation time.
 */
public final class PresenterFactory implements ProductViewModel.ProductViewModelFactory {
  public final AppDependencies appDependencies;

  public PresenterFactory(AppDependencies appDependencies) {
    this.appDependencies = appDependencies;
  }

  @Override
  public ProductViewModel create(ProductEntry navArguments, String url) {
    AnalyticsManager analyticsManager = appDependencies.analyticsProvider.get();
    // These services come from a component held by each provider rather than from get(), so they
    // are resolved through that component on each call.
    ShopRepository shopRepository = appDependencies.shopRepositoryProvider.component.shopRepository();
    CartService cartService = appDependencies.cartServiceProvider.component.cartService();
    FavouritesService favouritesService = appDependencies.favouritesServiceProvider.component.favouritesService();
    AuthInteractor authInteractor = appDependencies.authInteractorProvider.component.authInteractor();
    CatalogRouter router = appDependencies.catalogRouterProvider.component.catalogRouter();
    DeepLinkRouter deepLinkRouter = appDependencies.deepLinkRouterProvider.component.deepLinkRouter();
    // These providers return Object, so each cast must match the bound type or creation fails with
    // ClassCastException.
    ProductPromotionRepositories productPromotionRepository = (ProductPromotionRepositories) appDependencies.promotionRepositoryProvider.get();
    ProductDependencies productRepository = (ProductDependencies) appDependencies.productDependenciesProvider.get();
    ProductAvailabilityChecker productAvailabilityChecker = (ProductAvailabilityChecker) appDependencies.availabilityCheckerProvider.get();
    RemoteConfigProvider remoteConfigProvider = (RemoteConfigProvider) appDependencies.remoteConfigProvider.get();
    AccountRepository accountRepository = (AccountRepository) appDependencies.accountRepositoryProvider.get();
    LanguageManager languageManager = appDependencies.languageManagerProvider.get();
    GenderSelectionManager genderSelectionManager = (GenderSelectionManager) appDependencies.genderSelectionManagerProvider.get();
    RootRouter rootRouter = appDependencies.rootRouterProvider.get();
    IntTransform intTransform = (IntTransform) appDependencies.intTransformProvider.get();
    SchedulerProvider schedulerProvider = appDependencies.schedulersProvider.get();
    ErrorMessageMapper errorMessageMapper = appDependencies.errorMessageMapperProvider.get();
    Context applicationContext = appDependencies.contextProvider.get();
    // Argument order must match the ProductViewModel constructor exactly; several neighbours share
    // types only by interface, so a swap may still compile.
    return new ProductViewModel(navArguments,
        url,
        analyticsManager,
        shopRepository,
        cartService,
        favouritesService,
        authInteractor,
        router,
        deepLinkRouter,
        productPromotionRepository,
        productRepository,
        productAvailabilityChecker,
        remoteConfigProvider,
        accountRepository,
        languageManager,
        genderSelectionManager,
        rootRouter,
        intTransform,
        schedulerProvider,
        errorMessageMapper,
        applicationContext);
  }
}
