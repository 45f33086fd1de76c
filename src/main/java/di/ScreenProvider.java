/*
 * Dagger provider that assembles a MainInteractor from nine injected providers plus a newly
 * created IterableMessageManager. The constructor only stores the providers. get resolves every
 * one of them on each call and casts each result to the type of the MainInteractor argument it
 * fills, so a provider that returns any other type causes a ClassCastException.
 */
package di;

import app.account2.AccountRepository;
import app.flow.FlowModule;
import app.remoteconfig.CompletableProvider;
import app.remoteconfig.ExperimentFlags;
import app.remoteconfig.LanguageManager;
import app.repository.CartService;
import app.repository.CategoryRepository;
import app.repository.ItemRepository;
import app.repository.SessionStore;
import com.dratero.shop.core.analytics.AnalyticsManager;

import app.session.IterableMessageManager;

public final class ScreenProvider implements dagger.internal.Provider {
    /**
     * The nine provider fields are named after FlowModule providers; get decides which
     * MainInteractor argument each one fills.
     */
    public final FlowModule.AnalyticsProvider analytics;
    public final FlowModule.SessionProvider session;
    public final FlowModule.CartProvider cart;
    public final FlowModule.WishlistProvider wishlist;
    public final FlowModule.CurrencyProvider currency;
    public final FlowModule.ProfileProvider profile;
    public final FlowModule.RegionProvider region;
    public final FlowModule.NavigatorProvider navigator;
    public final FlowModule.PreferencesProvider preferences;

    /**
     * Parameter order mirrors the field order and the provider order in get; the
     * IterableMessageManager slot has no parameter because get creates it itself.
     */
    public ScreenProvider(FlowModule.AnalyticsProvider analytics, FlowModule.SessionProvider session, FlowModule.CartProvider cart, FlowModule.WishlistProvider wishlist, FlowModule.CurrencyProvider currency, FlowModule.ProfileProvider profile, FlowModule.RegionProvider region, FlowModule.NavigatorProvider navigator, FlowModule.PreferencesProvider preferences) {
        this.analytics = analytics;
        this.session = session;
        this.cart = cart;
        this.wishlist = wishlist;
        this.currency = currency;
        this.profile = profile;
        this.region = region;
        this.navigator = navigator;
        this.preferences = preferences;
    }

    @Override
    public final Object get() {
        // Provider fields do not match the types they supply, for example session gives
        // LanguageManager and currency gives AccountRepository. Argument position is what matters,
        // so keep this order. A new IterableMessageManager is made on each call.
        return new MainInteractor((AnalyticsManager) analytics.get(), (LanguageManager) session.get(), (SessionStore) cart.get(), (CategoryRepository) wishlist.get(), (AccountRepository) currency.get(), (CartService) profile.get(), (ItemRepository) region.get(), new IterableMessageManager(), (CompletableProvider) navigator.get(), (ExperimentFlags) preferences.get());
    }
}
