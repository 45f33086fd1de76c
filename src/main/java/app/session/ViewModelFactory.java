/*
 * Assembles an AppDependencies from nine injected providers each time get() is called. The
 * constructor only stores the providers, so nothing is resolved until get(). No result is cached:
 * two get() calls give two distinct AppDependencies, each with its own new IterableMessageManager,
 * while the provided members are whatever each provider returns at that moment.
 */
package app.session;

import com.dratero.shop.core.analytics.AnalyticsManager;

import app.account2.AccountRepository;

import app.menu.di.MenuComponent;

import app.remoteconfig.CompletableProvider;

import app.remoteconfig.ExperimentFlags;

import app.remoteconfig.LanguageManager;

import app.repository.SessionStore;

import app.repository.CartService;

import app.repository.CategoryRepository;

import app.repository.ItemRepository;

import inject.Provider;

public final class ViewModelFactory implements Provider {
    public final MenuComponent.AnalyticsProvider analyticsProvider;
    public final MenuComponent.PreferencesProvider userProvider;
    public final MenuComponent.LocaleProvider countryProvider;
    public final MenuComponent.CacheProvider currencyProvider;
    /**
     * This field uses the plain inject.Provider type, unlike the other eight, so nothing at
     * compile time ties it to the AccountRepository that get() casts its result to.
     */
    public final inject.Provider cartProvider;
    public final MenuComponent.ImageLoaderProvider wishlistProvider;
    public final MenuComponent.EventBusProvider localeProvider;
    public final MenuComponent.ThemeProvider navigationProvider;
    public final MenuComponent.TrackerProvider sessionProvider;

    /**
     * Each parameter is stored in the same-named field. get() depends on the position of each
     * field in the AppDependencies call, not on its name.
     */
    public ViewModelFactory(MenuComponent.AnalyticsProvider analyticsProvider, MenuComponent.PreferencesProvider userProvider, MenuComponent.LocaleProvider countryProvider, MenuComponent.CacheProvider currencyProvider, inject.Provider cartProvider, MenuComponent.ImageLoaderProvider wishlistProvider, MenuComponent.EventBusProvider localeProvider, MenuComponent.ThemeProvider navigationProvider, MenuComponent.TrackerProvider sessionProvider) {
        this.analyticsProvider = analyticsProvider;
        this.userProvider = userProvider;
        this.countryProvider = countryProvider;
        this.currencyProvider = currencyProvider;
        this.cartProvider = cartProvider;
        this.wishlistProvider = wishlistProvider;
        this.localeProvider = localeProvider;
        this.navigationProvider = navigationProvider;
        this.sessionProvider = sessionProvider;
    }

    /**
     * Java evaluates constructor arguments left to right, so the providers are read in the order
     * listed. Any provider whose get() has side effects sees that order.
     */
    @Override
    public final Object get() {
        // The arguments are positional, and the field names don't match what they supply.
        // userProvider supplies LanguageManager, countryProvider SessionStore,
        // currencyProvider CategoryRepository, cartProvider AccountRepository, wishlistProvider
        // CartService and localeProvider ItemRepository. navigationProvider supplies
        // CompletableProvider and sessionProvider ExperimentFlags. The eighth argument is a new
        // IterableMessageManager rather than a provided one. Each cast throws if a provider
        // returns another type.
        return new AppDependencies((AnalyticsManager) this.analyticsProvider.get(), (LanguageManager) this.userProvider.get(), (SessionStore) this.countryProvider.get(), (CategoryRepository) this.currencyProvider.get(), (AccountRepository) this.cartProvider.get(), (CartService) this.wishlistProvider.get(), (ItemRepository) this.localeProvider.get(), new IterableMessageManager(), (CompletableProvider) this.navigationProvider.get(), (ExperimentFlags) this.sessionProvider.get());
    }
}
