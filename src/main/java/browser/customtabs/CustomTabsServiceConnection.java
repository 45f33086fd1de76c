/*
 * Turns a raw binder connection into a ServiceClient. onServiceConnected checks that a context was
 * supplied, resolves the binder to a SessionService either in-process or through a proxy, and
 * hands the client to the subclass through onSessionReady. Subclasses decide what to do with the
 * session and also implement onServiceDisconnected.
 */
package browser.customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import aidl.SessionService;

public abstract class CustomTabsServiceConnection implements ServiceConnection {
    /**
     * Must be assigned before the service connects; onServiceConnected throws
     * IllegalStateException while it is null.
     */
    public Context context2;

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        if (this.context2 == null) {
            throw new IllegalStateException("Custom Tabs Service connected before an applicationcontext has been provided.");
        }
        // Reading the field makes sure the stub class is initialized first.
        int i = SessionService.Stub.classInitTrigger;
        SessionService service;
        if (iBinder == null) {
            // A null binder is not rejected; it is passed on as a null service inside the
            // ServiceClient.
            service = null;
        } else {
            // Use the in-process implementation if there is one, otherwise talk through a proxy.
            IInterface localInterface = iBinder.queryLocalInterface(SessionService.DESCRIPTOR);
            if (localInterface != null && localInterface instanceof SessionService) {
                service = (SessionService) localInterface;
            } else {
                SessionService.Stub.Proxy proxy = new SessionService.Stub.Proxy();
                proxy.remote = iBinder;
                service = proxy;
            }
        }
        onSessionReady(componentName, new ServiceClient(service, componentName));
    }

    public abstract void onSessionReady(ComponentName componentName, ServiceClient session);
}
