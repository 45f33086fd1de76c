/*
 * Holds the shared state a tracker is built from: the component's listener, a Dispatcher created
 * with this tracker and switched on, an empty pendingHits list, and a started flag that starts out
 * false.
 */
package app.analytics;

import java.util.ArrayList;

import app.common.Preconditions;
import app.data.ColorData;
import app.rx.AppComponent;

public class BaseTracker {

    public final AppComponent context;
    public final Dispatcher hitQueue;
    public final AppBarOffsetListener config;
    public final ArrayList<Hit> pendingHits;

    public boolean started;

    public BaseTracker(AppComponent context) {
        AppBarOffsetListener listener = context.appBarOffsetListener;
        // Only the listener is checked; colorData is passed to the Dispatcher without a check.
        Preconditions.checkNotNull(listener);
        ColorData colorData = context.colorData;
        this.config = listener;
        this.pendingHits = new ArrayList<>();
        Dispatcher typeName = new Dispatcher(this, colorData);
        typeName.enabled = true;
        this.hitQueue = typeName;
        this.context = context;
    }
}
