/*
 * Creates a ProductViewModel for one product screen from navigation arguments, a url and the
 * services held by AppDependencies. Each create call reads every provider once and casts most of
 * the results to the types the view model expects. A provider holding another type therefore fails
 * with a ClassCastException when a screen is created, not at startup. The twenty-one constructor
 * arguments are positional, so the reads follow ProductViewModel's parameter order.
 */
package app.product;

import android.content.Context;

import app.repository.AccountRepository;
import app.repository.MiscellaneousRepository;
import app.di.providers.ErrorMessageMapper;
import cartapi.CartService;
import app.feature.ProductCatalogAction;
import app.deeplink4.DeepLinkRouter;
import services.FavouritesService;
import app.review.FeatureReviewAction;
import app.navigation.args.ProductEntry;
import app.navigation4.RootRouter;
import app.brands3.ProductDependencies;
import app.brands3.ProductPromotionRepositories;
import app.remoteconfig.GenderSelectionManager;
import app.remoteconfig.IntTransform;
import app.remoteconfig.LanguageManager;
import app.remoteconfig.RemoteConfigProvider;
import app.remoteconfig.SchedulerProvider;
import app.feature.FeatureMainAction;

import com.dratero.shop.core.analytics.AnalyticsManager;

public final class PresenterFactory implements ProductViewModel.ProductViewModelFactory {
  /**
   * The only state; providers are read on every create call, never once at construction.
   */
  public final AppDependencies appDependencies;

  public PresenterFactory(AppDependencies appDependencies) {
    this.appDependencies = appDependencies;
  }

  @Override
  public ProductViewModel create(ProductEntry navArguments, String url) {
    // Six values come through without a cast: this one and those from routerProvider,
    // resourcesProvider, dispatchersProvider, imageLoaderProvider and contextProvider. Their
    // declared types already match, so only the remaining slots can fail at run time.
    AnalyticsManager analyticsManager = appDependencies.analyticsProvider.get();
    // The app graph's services, read from AppDependencies' slots in ProductViewModel's order
    // (the slot names do not describe them).
    FeatureMainAction shopRepository = (FeatureMainAction) appDependencies.cartRepository.get();
    // favouritesRepository holds the CartService and productRepository holds the
    // FavouritesService. Moving a value into the slot its name suggests would make these casts
    // fail.
    CartService cartService = (CartService) appDependencies.favouritesRepository.get();
    FavouritesService favouritesService = (FavouritesService) appDependencies.productRepository.get();
    FeatureReviewAction authInteractor = (FeatureReviewAction) appDependencies.userRepository.get();
    ProductCatalogAction router = (ProductCatalogAction) appDependencies.orderRepository.get();
    DeepLinkRouter deepLinkRouter = (DeepLinkRouter) appDependencies.ribbonRepository.get();
    ProductPromotionRepositories productPromotionRepository = (ProductPromotionRepositories) appDependencies.networkClient.get();
    ProductDependencies productRepository = (ProductDependencies) appDependencies.localStorage.get();
    MiscellaneousRepository productAvailabilityChecker = (MiscellaneousRepository) appDependencies.preferences.get();
    RemoteConfigProvider remoteConfigProvider = (RemoteConfigProvider) appDependencies.checkoutRepository.get();
    AccountRepository accountRepository = (AccountRepository) appDependencies.wishlistRepository.get();
    LanguageManager languageManager = appDependencies.routerProvider.get();
    GenderSelectionManager genderSelectionManager = (GenderSelectionManager) appDependencies.addressRepository.get();
    RootRouter rootRouter = appDependencies.resourcesProvider.get();
    IntTransform intTransform = (IntTransform) appDependencies.configRepository.get();
    SchedulerProvider schedulerProvider = appDependencies.dispatchersProvider.get();
    ErrorMessageMapper errorMessageMapper = appDependencies.imageLoaderProvider.get();
    Context applicationContext = appDependencies.contextProvider.get();
    // Each call builds a new view model; nothing here shares or caches it.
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
