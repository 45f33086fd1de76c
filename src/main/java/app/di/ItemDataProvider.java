package app.di;

import android.content.Context;

import androidx.room.Room;

import app.shop.AppPreferences;
import com.dratero.shop.core.model.data.DrateroDatabase;

import inject.Provider;

/**
 * Opens the app's Room database over the application context; the component memoizes it, so the
 * app holds one database. The migrations whose version ranges the database names are registered,
 * with the preferences whose brand refresh times the cached-brand migrations reset.
 */
public final class ItemDataProvider implements Provider {
    public final ProviderModule module;
    public final Provider<Context> contextProvider;
    public final Provider<?> preferencesProvider;

    public ItemDataProvider(ProviderModule module, Provider<Context> contextProvider, Provider<?> preferencesProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public final Object get() {
        DrateroDatabase.GenderCacheResetter resetter = new DrateroDatabase.GenderCacheResetter((AppPreferences) this.preferencesProvider.get());
        return Room.databaseBuilder(this.contextProvider.get(), DrateroDatabase.class, "dratero.db")
                .addMigrations(new DrateroDatabase.Companion.AddBrandDesignerMigration(resetter), new DrateroDatabase.FavouriteProductCurrencyMigration(resetter),
                        new DrateroDatabase.BrandGoodOnYouMigration(resetter), new DrateroDatabase.BrandRatingsMigration(resetter),
                        new DrateroDatabase.BrandLanguageMigration(resetter), new DrateroDatabase.BrandSaleTypeMigration(resetter))
                .build();
    }
}
