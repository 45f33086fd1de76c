/*
 * Connection that calls prepare on the session once the service connects, then unbinds itself from
 * the context it was built with.
 */
package browser.customtabs;

import android.content.ComponentName;
import android.content.Context;

public final class UnbindingServiceConnection extends CustomTabsServiceConnection {
    public final Context context3;

    public UnbindingServiceConnection(Context context) {
        this.context3 = context;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
    }

    @Override // browser.customtabs.CustomTabsServiceConnection
    public final void onSessionReady(ComponentName componentName, ServiceClient client) {
        // prepare runs while the binding is still held; unbindService is called only after it.
        client.prepare();
        this.context3.unbindService(this);
    }
}
