/*
 * Builds a NotificationsConsentPresenter from dependencies held by an AppComponent and a
 * ComponentRegistry. create() takes each constructor argument from the component and takes the
 * screen router from the registry viewed as a StoreComponent. It builds the push manager through
 * createConsentInteractor() and wraps storage, preferences, resources and the language manager in
 * a new ErrorMessageMapper. Some getters pass through Checks.requireNonNull; others (database,
 * storage, preferences, account repository) are handed on as returned.
 */
package app.di.notifications;

import android.content.Context;
import android.content.res.Resources;

import app.auth.AuthCoordinator;

import com.dratero.shop.core.analytics.AnalyticsManager;
import com.dratero.shop.notifications.presentation.notificationsconsent.NotificationsConsentPresenter;

import app.brandsearch.CompositeHandler;

import app.di.AppComponent;
import app.di.ComponentRegistry;
import app.di.StoreComponent;

import app.error.ErrorStateUpdater;

import app.navigation4.ScreenRouter;

import notifications.PushNotificationManager;

import app.di.providers.ErrorMessageMapper;

import app.remoteconfig.LanguageManager;
import app.remoteconfig.SchedulerProvider;

import app.repository.AccountRepository;

import preconditions.Checks;

public final class NotificationsConsentPresenterFactory implements NotificationsConsentComponent {
    public final AppComponent component;

    public final ComponentRegistry dependencies;

    public NotificationsConsentPresenterFactory(AppComponent component, ComponentRegistry dependencies) {
        this.component = component;
        this.dependencies = dependencies;
    }

    @Override
    public final NotificationsConsentPresenter create() {
        Context context = Checks.requireNonNull(component.getContext());
        // The registry must be a StoreComponent; any other implementation fails this cast with a
        // ClassCastException before the presenter is built.
        ScreenRouter cache = Checks.requireNonNull(((StoreComponent) dependencies).getCache());
        PushNotificationManager consentInteractor = createConsentInteractor();
        LanguageManager languageManager = Checks.requireNonNull(component.getLanguageManager());
        CompositeHandler database = component.getDatabase();
        SchedulerProvider schedulerProvider = Checks.requireNonNull(component.getSchedulerProvider());
        AuthCoordinator storage = component.getStorage();
        ErrorStateUpdater preferences = component.getPreferences2();
        Resources resources = Checks.requireNonNull(component.getResources());
        // The mapper gets its own getLanguageManager() result, fetched a second time instead of
        // reusing languageManager.
        return new NotificationsConsentPresenter(context, cache, consentInteractor, languageManager, database, schedulerProvider, new ErrorMessageMapper(storage, preferences, resources, Checks.requireNonNull(component.getLanguageManager())));
    }

    /**
     * Each call builds a new PushNotificationManager from the account repository and analytics
     * manager; create() calls it once per presenter.
     */
    public final PushNotificationManager createConsentInteractor() {
        AccountRepository accountRepository = component.getAccountRepository();
        AnalyticsManager analyticsManager = Checks.requireNonNull(component.getAnalyticsManager());
        return new PushNotificationManager(accountRepository, analyticsManager);
    }
}
