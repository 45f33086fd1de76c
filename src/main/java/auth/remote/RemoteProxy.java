/*
 * Base for the binder proxies: stores the remote IBinder, which asBinder returns, and the
 * descriptor that AuthProxy writes as each call's interface token.
 */
package auth.remote;

import android.os.IBinder;
import android.os.IInterface;

public class RemoteProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public RemoteProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
