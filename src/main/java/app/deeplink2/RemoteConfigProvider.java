/*
 * Serves one of two bindings, picked by which constructor ran. Type 0 wraps the provider's
 * MainAction in a new HomeRoute. Type 1 configures the default FirebaseRemoteConfig instance and
 * returns a new FirebaseRemoteConfigManager that holds it together with a LanguageManager.
 */
package app.deeplink2;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import app.di.AppModule;
import app.di.DataComponent;
import app.di.RemoteConfigListener;
import app.flow.DependencyProvider;
import app.remoteconfig.FirebaseRemoteConfigManager;
import app.remoteconfig.LanguageManager;
import app.feature.MainAction;

public final class RemoteConfigProvider implements inject.Provider {
  // Which binding get() serves, set by the constructor that was used.
  public final int type;

  /**
   * Holds a DependencyProvider when type is 0 and a DataComponent.ApiClientProvider when type is
   * 1. get() casts it to match the type.
   */
  public final inject.Provider provider;

  public RemoteConfigProvider(DependencyProvider provider) {
    type = 0;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    switch (type) {
      case 0:
        {
          MainAction config = (MainAction) ((DependencyProvider) provider).get();
          return new HomeRoute(config);
        }
      // Any type other than 0 lands here. Only the AppModule constructor sets a non-zero type, and
      // it also stores the provider this cast expects.
      default:
        {
          LanguageManager webhookConfig = (LanguageManager) ((DataComponent.ApiClientProvider) provider).get();
          FirebaseRemoteConfig instance = FirebaseRemoteConfig.getInstance();
          // Settings and defaults are reapplied to the shared instance on every call to this
          // branch. Both calls return Tasks that finish later, only the settings Task gets a
          // listener, and get() returns without waiting for either.
          instance.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder()
              .setMinimumFetchIntervalInSeconds(FirebaseRemoteConfigManager.FETCH_INTERVAL_SECONDS).build()).addOnCompleteListener(new RemoteConfigListener());
          instance.setDefaultsAsync(FirebaseRemoteConfigManager.DEFAULTS);
          return new FirebaseRemoteConfigManager(webhookConfig, instance);
        }
    }
  }

  /**
   * Sets type 1 so that get() builds the remote-config manager. Only the provider is kept.
   */
  public RemoteConfigProvider(AppModule module,
      DataComponent.ApiClientProvider webhookConfigProvider) {
    type = 1;
    this.provider = webhookConfigProvider;
  }
}
