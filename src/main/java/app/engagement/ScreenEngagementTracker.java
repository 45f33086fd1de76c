/*
 * Tracks how long a screen has been exposed and, when asked, logs an engagement event that carries
 * the elapsed milliseconds and the current screen parameters. The constructor takes start times
 * from SystemClock.elapsedRealtime, and later times come from the caller's now argument, so
 * callers must pass times on that same clock base. Each recorded engagement resets the start time
 * and restarts a one-hour timer.
 */
package app.engagement;

import android.os.Bundle;
import android.os.SystemClock;

import com.google.android.gms.internal.measurement.tb_2;

public final class ScreenEngagementTracker {
    public final EngagementTimer sendTimer;
    public long startTime;
    public final AppHolder appHolder;
    public long lastEventTime;

    public ScreenEngagementTracker(AppHolder appHolder) {
        this.appHolder = appHolder;
        this.sendTimer = new EngagementTimer(this, (AppComponent) appHolder.component);
        ((AppComponent) appHolder.component).clock.getClass();
        this.startTime = SystemClock.elapsedRealtime();
        this.lastEventTime = this.startTime;
    }

    /**
     * force skips the 1000 ms minimum. suppressEvent skips logging and leaves lastEventTime
     * unchanged, so the duration is then measured from startTime.
     */
    public final boolean recordEngagement(boolean force, boolean suppressEvent, long now) {
        AppHolder appHolder = this.appHolder;
        appHolder.checkThread();
        appHolder.checkInitialized();
        tb_2.l.get();
        AppComponent appComponent = (AppComponent) appHolder.component;
        // Stores the wall-clock time as the last engagement when the timestamp flag is off, or
        // when the flag is on and the component is active.
        if (!appComponent.config.isEnabled(null, MeasurementFlags.ENGAGEMENT_TIMESTAMP) || appComponent.isActive()) {
            LongPreference lastEngagementTime = appHolder.getStorage().lastEngagementTime;
            appComponent.clock.getClass();
            lastEngagementTime.set(System.currentTimeMillis());
        }
        long elapsed = now - this.startTime;
        // Example: startTime 5000 and now 5600 give elapsed 600, so without force nothing is
        // recorded and startTime is kept.
        if (!force && elapsed < 1000) {
            appHolder.getLog().verbose.logWithValue(Long.valueOf(elapsed), "Screen exposed for less than 1000 ms. Event not sent. time");
            return false;
        }
        if (!suppressEvent) {
            // When an event is sent, its duration runs from the last sent event; for example,
            // lastEventTime 2000 and now 8000 give 6000.
            elapsed = now - this.lastEventTime;
            this.lastEventTime = now;
        }
        appHolder.getLog().verbose.logWithValue(Long.valueOf(elapsed), "Recording user engagement, ms");
        Bundle bundle = new Bundle();
        bundle.putLong("_et", elapsed);
        // The flag passed to getScreenParams is the negation of hasScreenParamsOverride.
        boolean includeDefaults = !appComponent.config.hasScreenParamsOverride();
        Router.copyParams(appHolder.getScreenService().getScreenParams(includeDefaults), bundle, true);
        if (!suppressEvent) {
            appHolder.getEventLogger().logEvent("auto", "_e", bundle);
        }
        this.startTime = now;
        // Restart the timer so the next engagement is sent within an hour.
        EngagementTimer engagementTimer = this.sendTimer;
        engagementTimer.cancel();
        engagementTimer.schedule(3600000L);
        return true;
    }
}
