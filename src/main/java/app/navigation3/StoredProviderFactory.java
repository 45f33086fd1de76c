/*
 * Supplies a MainNavigator built around a RootRouter; each get() call wraps whatever the key
 * provider returns at that moment, cast to RootRouter.
 */
package app.navigation3;

import app.di2.AppComponent;
import inject.Provider;
import modules.MyOrdersModule;
import app.navigation4.RootRouter;

public final class StoredProviderFactory implements Provider {
  public final AppComponent.AppKeyProvider mainNavigatorHelperProvider;

  public StoredProviderFactory(MyOrdersModule module,
      AppComponent.AppKeyProvider mainNavigatorHelperProvider) {
    this.mainNavigatorHelperProvider = mainNavigatorHelperProvider;
  }

  @Override
  public Object get() {
    Object local = mainNavigatorHelperProvider.get();
    RootRouter r = (RootRouter)local;
    return new MainNavigator(r);
  }
}
