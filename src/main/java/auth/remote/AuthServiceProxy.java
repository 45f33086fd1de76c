/*
 * Binder proxy for AuthService that AuthClient builds when the service's binder is not local.
 */
package auth.remote;

import android.os.IBinder;

public final class AuthServiceProxy extends RemoteProxy implements AuthService {
    public AuthServiceProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
