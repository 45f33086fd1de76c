package app.deeplink2;

import android.content.Context;

import app.di2.AppComponent;
import app.flow.DependencyProvider;
import com.dratero.shop.core.utils.InstallReferrerManager;
import app.feature.MainAction;

/**
 * type 0 yields an AtoZLink. Any other type yields a new InstallReferrerManager on each call.
 */
public final class InstallReferrerProvider implements inject.Provider {
  // Which binding get() serves, set by the constructor.
  public final int type;

  public final inject.Provider provider;

  /**
   * The caller must pass a DependencyProvider with type 0, or else a ContextProvider. A mismatch
   * fails inside get().
   */
  public InstallReferrerProvider(inject.Provider provider, int type) {
    this.type = type;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    switch (type) {
      case 0:
        {
          MainAction config = (MainAction) ((DependencyProvider) provider).get();
          return new AtoZLink(config);
        }
      default:
        {
          Context context = (Context) ((AppComponent.ContextProvider) provider).get();
          return new InstallReferrerManager(context);
        }
    }
  }
}
