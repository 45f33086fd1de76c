package cart.ui;

import android.graphics.Rect;

import app.config.ConfigCache;

import util.crash.CrashShield;

import sdk.AppInfo;

import settings.ConfigManager;
import settings.ConfigResponse;
import settings.FeatureGate;

/**
 * On enable, fetches config once and marks the cache loaded when a config is present.
 */
public final class WidthAreaListener implements FeatureGate.ToggleCallback {

    public static int computeWidthArea(int hiddenItemsCount, Rect wrapHeightLayoutHolder) {
        // The absolute width times the hidden count, e.g. a width of -120 with 3 hidden items
        // gives 360.
        return Math.abs(wrapHeightLayoutHolder.width()) * hiddenItemsCount;
    }

    @Override
    public void onEnabled(boolean enabled) {
        if (enabled) {
            ConfigCache cacheInstance = ConfigCache.instance;
            // Work is skipped when CrashShield already tracks the class or instance; a throw is
            // recorded instead of escaping.
            if (!CrashShield.isTracked(ConfigCache.class)) {
                try {
                    ConfigCache cache = ConfigCache.instance;
                    if (!CrashShield.isTracked(cache)) {
                        try {
                            ConfigManager manager = ConfigManager.instance;
                            ConfigResponse response = ConfigManager.fetchConfig(AppInfo.getAppInfo(), false);
                            if (response != null) {
                                // A null response leaves any earlier config in place.
                                ConfigCache.config = response.config;
                            }
                        }
                        catch (Throwable e) {
                            CrashShield.trackCrash(cache, e);
                        }
                    }
                    if (ConfigCache.config != null) {
                        ConfigCache.loaded = true;
                    }
                }
                catch (Throwable e) {
                    CrashShield.trackCrash(ConfigCache.class, e);
                }
            }
        }
    }
}
