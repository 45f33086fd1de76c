package app.foreground;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import app.utils.PackageChecks;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tracks the app's foreground/background lifecycle via Activity callbacks and offers a
 * debounced listener API (1000 ms delay before declaring background) to avoid rapid
 * triggers during quick activity transitions.
 */
public final class ForegroundMonitor {

    /** Callbacks for foreground/background transitions. */
    public interface ForegroundListener {
        void onForeground();
        void onBackground();
    }

    public static final ForegroundMonitor instance = new ForegroundMonitor();
    /**
     * Main looper, so the delayed background check runs on the same thread as the lifecycle
     * callbacks.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final LifecycleTracker lifecycleCallbacks = new LifecycleTracker();
    public final CopyOnWriteArrayList<WeakReference<ForegroundListener>> listeners =
        new CopyOnWriteArrayList<>();
    public final BackgroundNotifier backgroundCheck = new BackgroundNotifier();
    public WeakReference<Activity> resumedActivity;
    /** Count of started activities. */
    public int startedCount = 0;
    /** Whether we are currently in foreground state. */
    public boolean foreground = false;
    public static boolean enabled = false;

    /** Add listener; guards against duplicates. */
    public final void addListener(ForegroundListener listener) {
        // Add the listener for change in app foreground state
        boolean found = false;
        // Compares by identity; a cleared reference never matches, so dead entries stay in the
        // list and are skipped later.
        for (WeakReference<ForegroundListener> ref : listeners) {
            if (ref.get() == listener) {
                found = true;
                break;
            }
        }
        if (!found) {
            // Held weakly, so the list never keeps a listener alive; callers must hold their own
            // strong reference.
            listeners.add(new WeakReference<ForegroundListener>(listener));
        }
    }

    /** Declares background state and notifies the listeners. */
    private final class BackgroundNotifier implements Runnable {
        @Override
        public final void run() {
            // Cleared before notifying, so the next resume reports foreground again.
            ForegroundMonitor.this.foreground = false;
            for (WeakReference<ForegroundListener> ref : ForegroundMonitor.this.listeners) {
                if (ref.get() != null) {
                    ref.get().onBackground();
                }
            }
        }
    }

    /** Activity lifecycle tracker that counts started activities and notifies listeners. */
    private final class LifecycleTracker implements Application.ActivityLifecycleCallbacks {

        @Override
        public final void onActivityResumed(Activity activity) {
            // Kept weakly so the monitor never keeps a finished Activity alive.
            resumedActivity = new WeakReference<>(activity);
            // Notify when entering foreground, or again whenever the package check passes.
            if (!foreground || PackageChecks.check(activity.getPackageManager())) {
                foreground = true;
                for (WeakReference<ForegroundListener> ref : listeners) {
                    // get() is called twice, so the referent can be collected between the null
                    // check and the call.
                    if (ref.get() != null) {
                        ref.get().onForeground();
                    }
                }
            }
        }

        @Override
        public final void onActivityPaused(Activity activity) {
            // only remove the resumed activity if it's the same one
            final Activity current = (resumedActivity != null) ? resumedActivity.get() : null;
            // Identity check: when a new activity resumes before the old one pauses, clearing here
            // would drop the newer one.
            if (current == activity) {
                resumedActivity = null;
            }
        }

        @Override
        public final void onActivityStarted(Activity activity) {
            // Cancels a pending background notice, so a stop followed by a start within 1000 ms
            // never reports background.
            handler.removeCallbacks(backgroundCheck);
            startedCount += 1;
        }

        @Override
        public final void onActivityStopped(Activity activity) {
            // Clamped at zero, so a stop without a matching start (such as one that started before
            // the callbacks were registered) cannot drive the count negative.
            startedCount = (startedCount > 0) ? startedCount - 1 : startedCount;
            // Posts only while foreground, so background is declared at most once per foreground
            // period.
            if (startedCount == 0 && foreground) {
                // Use handler to make the background check small delay, to avoid repeated triggers
                // when the Activity goes through a rapid start, stop, start, stop, etc, cycle.
                handler.postDelayed(backgroundCheck, 1000L);
            }
        }

        @Override
        public final void
                onActivitySaveInstanceState(Activity activity, android.os.Bundle outState) {
        }

        @Override
        public final void onActivityDestroyed(Activity activity) { }

        @Override
        public final void onActivityCreated(Activity activity, android.os.Bundle savedInstanceState)
        { }
    }
}
