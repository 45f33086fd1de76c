/*
 * Component that serves app dependencies by casting the stored object back to AppComponent on
 * every access. getTracker and getRouter pass their field through AppComponent.checkComponent
 * before returning it. getScheduler, getRepository and flush use checkInitialized instead.
 * repository, getContext and getSettings return fields without a check. Each getter casts to
 * AppComponent, so all of them need an instance built from the AppComponent constructor.
 */
package app.common;

import android.content.Context;

import app.engagement.AppComponent;
import app.engagement.Component;
import app.engagement.Navigator;
import app.engagement.Repository;
import app.engagement.Router;
import app.engagement.Scheduler2;
import app.engagement.Tracker;

import app.settings.Settings;

import app.util.Preconditions;

public class ComponentWrapper implements Component {

    public final Object wrapped;

    public ComponentWrapper(AppComponent wrapped) {
        Preconditions.checkNotNull(wrapped);
        this.wrapped = wrapped;
    }

    @Override
    public Repository repository() {
        return ((AppComponent) wrapped).repository;
    }

    public Tracker getTracker() {
        Tracker tracker = ((AppComponent) wrapped).tracker;
        AppComponent.checkComponent(tracker);
        return tracker;
    }

    @Override
    public Scheduler2 getScheduler() {
        Scheduler2 scheduler = ((AppComponent) wrapped).scheduler;
        AppComponent.checkInitialized(scheduler);
        return scheduler;
    }

    @Override
    public Navigator getRepository() {
        // getRepository returns the component's navigator field, not its repository.
        Navigator navigator = ((AppComponent) wrapped).navigator;
        AppComponent.checkInitialized(navigator);
        return navigator;
    }

    public Router getRouter() {
        Router router = ((AppComponent) wrapped).router;
        AppComponent.checkComponent(router);
        return router;
    }

    public void flush() {
        Scheduler2 scheduler = ((AppComponent) wrapped).scheduler;
        AppComponent.checkInitialized(scheduler);
        // flush runs the same scheduler check as getScheduler before flushing.
        scheduler.flush();
    }

    @Override
    public Context getContext() {
        return ((AppComponent) wrapped).context;
    }

    @Override
    public Settings getSettings() {
        return ((AppComponent) wrapped).settings;
    }

    public ComponentWrapper(Bytes wrapped) {
        // The Bytes constructor stores its argument without the null check the other constructor
        // applies.
        this.wrapped = wrapped;
    }
}
