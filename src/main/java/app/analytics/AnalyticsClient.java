/*
 * Lazily builds the process-wide AppComponent on the first getInstance call, then runs and
 * discards any queued pendingTasks, and logs a timing message if creation took longer than the
 * slowInitMs flag. Every call returns the client held by that component. setLogger puts the given
 * logger into a static field on CartItem and logs a deprecation notice once per instance.
 */
package app.analytics;

import android.content.Context;
import android.os.SystemClock;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import app.common.Preconditions;
import app.config.ConfigFlag;
import app.di.UserComponentBuilder;
import app.logging.AnalyticsLogger;
import app.rx.AnalyticsFlags;
import app.rx.AppComponent;
import app.utils.AppUtils;
import app.rx.CartItem;

import java.util.ArrayList;

/**
 * Entry point that lazily creates the shared {@link AppComponent} and hands out its client.
 */
@Instrumented
public final class AnalyticsClient extends BaseTracker {

    // Run once the shared component has been created, then cleared.
    public static ArrayList<Runnable> pendingTasks = new ArrayList<>();

    /**
     * The outer null check skips locking once the component exists; the inner check under the
     * AppComponent.class lock ensures that only one of two racing threads builds it.
     */
    public static AnalyticsClient getInstance(Context context) {
        Preconditions.checkNotNull(context);
        if (AppComponent.instance == null) {
            synchronized (AppComponent.class) {
                if (AppComponent.instance == null) {
                    final long startMs = SystemClock.elapsedRealtime();
                    UserComponentBuilder builder = new UserComponentBuilder();
                    Preconditions.checkNotNull(context);
                    // The application context, not the caller's context, is stored in both builder
                    // fields, so the component holds the application-wide context.
                    Context applicationContext = context.getApplicationContext();
                    Preconditions.checkNotNull(applicationContext, "Application context can't be null");
                    builder.applicationContext = applicationContext;
                    builder.context = applicationContext;
                    // The static is assigned before the queued tasks run, so a task that reads
                    // AppComponent.instance sees the new component.
                    AppComponent appComponent = AppComponent.instance = new AppComponent(builder);
                    // Queued tasks run under the AnalyticsClient.class lock, in insertion order;
                    // afterwards pendingTasks is null rather than an empty list.
                    synchronized (AnalyticsClient.class) {
                        ArrayList<Runnable> tasks = AnalyticsClient.pendingTasks;
                        if (tasks != null) {
                            int size = tasks.size();
                            int index = 0;
                            while (index < size) {
                                Runnable t = tasks.get(index);
                                index++;
                                t.run();
                            }
                            AnalyticsClient.pendingTasks = null;
                        }
                    }
                    // The measured time covers both component construction and all queued tasks,
                    // e.g. start 1000 and end 1350 give 350; with a limit of 200 it is logged, and
                    // a time equal to the limit is not.
                    final long ms = SystemClock.elapsedRealtime() - startMs;
                    final Long maxMs = (Long) AnalyticsFlags.slowInitMs.get();
                    if (ms > maxMs) {
                        AppUtils logger = appComponent.logger;
                        AppComponent.checkInitialized(logger);
                        logger.logTiming("Slow initialization (ms)", ms, maxMs);
                    }
                }
            }
        }
        return AppComponent.instance.getAnalyticsClient();
    }

    public boolean dryRun;
    public boolean optedOut;
    /**
     * Set after the first deprecation message so that later setLogger calls on the same instance
     * stay quiet.
     */
    public boolean loggerWarned;

    @Deprecated
    public final void setLogger(AnalyticsLogger logger) {
        // The logger lands in a static field, so it affects every instance, not just this one.
        CartItem.logger = logger;
        if (!loggerWarned) {
            ConfigFlag logTag = AnalyticsFlags.logTag;
            // The flag value is read twice, once as the log tag and once inside the suggested adb
            // command.
            LogInstrumentation.i((String) logTag.get(), "GoogleAnalytics.setLogger() is deprecated. To " +
                  "enable debug logging, please run:\nadb shell setprop log.tag." +
                  (String) logTag.get() + " DEBUG");
            this.loggerWarned = true;
        }
    }

    public AnalyticsClient(AppComponent context) {
        super(context);
    }
}
