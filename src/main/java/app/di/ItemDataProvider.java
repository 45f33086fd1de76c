package app.di;

import android.content.Context;

import androidx.room.Room;

import com.dratero.shop.core.model.data.DrateroDatabase;

import inject.Provider;

/**
 * Opens the app's Room database over the application context; the component memoizes it, so the
 * app holds one database. No migrations are registered (their version ranges are not all known),
 * so the preferences that the cached-brand migrations would reset are kept but not read.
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
        return Room.databaseBuilder(this.contextProvider.get(), DrateroDatabase.class, "dratero.db").build();
    }
}
