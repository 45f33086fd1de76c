package app.deeplink2;

import android.content.Context;

import app.di2.AppComponent;
import app.favourites.FavouritesServiceImpl;
import app.flow.DependencyProvider;
import app.feature.MainAction;

/**
 * type 0 yields a BrandsRoute. Any other type yields a new FavouritesServiceImpl built from
 * the application-scope Context.
 */
public final class ContextBoundProvider implements inject.Provider {
  // Which binding get() serves, set by the constructor that was used.
  public final int type;

  public final inject.Provider provider;

  public ContextBoundProvider(DependencyProvider provider) {
    type = 0;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    switch (type) {
      case 0:
        {
          MainAction config = (MainAction) ((DependencyProvider) provider).get();
          return new BrandsRoute(config);
        }
      default:
        {
          // Only the two-argument constructor sets type 1. It stores the ContextProvider here and
          // ignores the mapper.
          Context context = (Context) ((AppComponent.ContextProvider) provider).get();
          return new FavouritesServiceImpl(context);
        }
    }
  }

  public ContextBoundProvider(MappingHelper mapper, AppComponent.ContextProvider manager) {
    type = 1;
    this.provider = manager;
  }
}
