package app.di;

import android.content.Context;
import android.content.res.Resources;

import app.remoteconfig.IntTransform;
import app.remoteconfig.LanguageManager;
import app.remoteconfig.PopupQueue;
import app.remoteconfig.SchedulerProvider;
import app.shop.AppPreferences;
import time.TimeProvider;

/**
 * The core component's members that the app graph reads (AppComponent3 builds them). A Java
 * interface, so that the graph reads each getter either as a call or as a property.
 */
public interface ShopRootComponent {
    TimeProvider createTracker();

    UserComponentProvider getSession();

    Context getContext();

    AppPreferences getDatabase();

    LanguageManager getApiClient();

    SchedulerProvider getRepository();

    Resources getResources();

    IntTransform getLogger();

    PopupQueue getProfile();
}
