/*
 * Dagger provider that assembles a new FavouritesManager each time get is called, pulling one
 * value from each of eight component providers. Seven values come from the providers' own get
 * results and are cast to the expected type, so a provider returning the wrong type fails with a
 * ClassCastException at get time rather than at wiring time. The time provider alone is read
 * through the fifth dependency provider's dependencies object.
 */
package app.favourites2;

import com.dratero.shop.core.analytics.AnalyticsManager;

import app.account2.AccountRepository;
import app.favourites.FavouritesPresentersComponent;
import app.remoteconfig.GenderSelectionManager;
import app.repository.FavouriteProductRepository;
import app.repository.ItemRepository;
import app.repository.ProductRepository;
import app.repository.SavedItemsRepository;
import time.TimeProvider;

public final class FavouritesViewModelProvider implements dagger.internal.Provider {
    /**
     * The field names do not describe what is supplied; the casts in get do: storeProvider gives
     * favourite products, eventsProvider items, ordersProvider products, profileProvider saved
     * items, sessionProvider the account repository, and productsProvider the gender selection
     * manager.
     */
    public final FavouritesPresentersComponent.AnalyticsProvider analyticsProvider;
    public final FavouritesPresentersComponent.FirstDependencyProvider storeProvider;
    public final FavouritesPresentersComponent.SecondDependencyProvider eventsProvider;
    public final FavouritesPresentersComponent.ThirdDependencyProvider ordersProvider;
    public final FavouritesPresentersComponent.FourthDependencyProvider profileProvider;
    public final FavouritesPresentersComponent.ParentStateProvider sessionProvider;
    public final FavouritesPresentersComponent.FifthDependencyProvider hostProvider;
    public final FavouritesPresentersComponent.ParentResultProvider productsProvider;

    public FavouritesViewModelProvider(FavouritesPresentersComponent.AnalyticsProvider analyticsProvider, FavouritesPresentersComponent.FirstDependencyProvider storeProvider, FavouritesPresentersComponent.SecondDependencyProvider eventsProvider, FavouritesPresentersComponent.ThirdDependencyProvider ordersProvider, FavouritesPresentersComponent.FourthDependencyProvider profileProvider, FavouritesPresentersComponent.ParentStateProvider sessionProvider, FavouritesPresentersComponent.FifthDependencyProvider hostProvider, FavouritesPresentersComponent.ParentResultProvider productsProvider) {
        this.analyticsProvider = analyticsProvider;
        this.storeProvider = storeProvider;
        this.eventsProvider = eventsProvider;
        this.ordersProvider = ordersProvider;
        this.profileProvider = profileProvider;
        this.sessionProvider = sessionProvider;
        this.hostProvider = hostProvider;
        this.productsProvider = productsProvider;
    }

    @Override
    public final Object get() {
        AnalyticsManager analyticsManager = (AnalyticsManager) analyticsProvider.get();
        FavouriteProductRepository favouriteProductRepository = (FavouriteProductRepository) storeProvider.get();
        ItemRepository itemRepository = (ItemRepository) eventsProvider.get();
        ProductRepository productRepository = (ProductRepository) ordersProvider.get();
        SavedItemsRepository savedItemsRepository = (SavedItemsRepository) profileProvider.get();
        AccountRepository accountRepository = (AccountRepository) sessionProvider.get();
        // Calls timeProvider on hostProvider's dependencies directly, without going through
        // hostProvider.get.
        TimeProvider timeProvider = hostProvider.dependencies.timeProvider();
        GenderSelectionManager genderSelectionManager = (GenderSelectionManager) productsProvider.get();
        // The manager's constructor takes the item repository before the favourite product
        // repository and the saved items repository before the product repository, which differs
        // from the order in which they are fetched above; keep these positions aligned with the
        // constructor.
        return new FavouritesManager(analyticsManager, itemRepository, favouriteProductRepository, savedItemsRepository, productRepository, accountRepository, timeProvider, genderSelectionManager);
    }
}
