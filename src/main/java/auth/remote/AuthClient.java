/*
 * Connects to the remote auth service through GmsClient: it supplies the service descriptor and
 * start action, turns the bound IBinder into a local AuthService or an AuthServiceProxy, and hands
 * back one extras Bundle from u().
 */
package auth.remote;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.TextUtils;

import s8.ApiOptions;
import s8.AuthApi;
import y8.ConnectionCallbacks;
import z8.ClientRecord;
import z8.ClientSettings;
import z8.GmsClient;

public final class AuthClient extends GmsClient {

	/**
	 * Created empty in the constructor and returned as the same instance by every u() call, so
	 * anything put into it is seen by later callers.
	 */
	public final Bundle extras;

	public AuthClient(Context context, Looper looper, ClientSettings gmsOptions, ApiOptions signInOptions, ConnectionCallbacks callbacks, ConnectionCallbacks onConnectionFailedListener) {
		super(context, looper, 16, gmsOptions, callbacks, onConnectionFailedListener, 0);
		// passing options is not supported by this client
		if (signInOptions != null) throw new NoSuchMethodError();
		this.extras = new Bundle();
	}


	@Override
	public final int getMinApkVersion() {
		return 12451000;
	}

	/**
	 * Returns true only when settings.a is an account with a non-empty name, settings.d holds no
	 * record for AuthApi.API and settings.b is not empty; a null account or an empty name gives
	 * false.
	 */
	@Override
	public final boolean n() {
		ClientSettings settings = this.y;
		Account account = settings.a;
		if (!TextUtils.isEmpty(account != null ? account.name : null)) {
			com.google.android.gms.common.api.a_2 api = AuthApi.API;
			if ((ClientRecord) settings.d.get(api) != null) {
				throw null;
			} else if (!settings.b.isEmpty()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final IInterface createServiceInterface(IBinder binder) {
		if (binder == null) {
			return null;
		}
		// A local Binder registered under this descriptor gives back its own interface, which is
		// used directly; any other binder is wrapped in a proxy under the same descriptor.
		IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.auth.api.internal.IAuthService");
		if (localInterface instanceof AuthService) {
			return localInterface;
		}
		return new AuthServiceProxy(binder, "com.google.android.gms.auth.api.internal.IAuthService");
	}

	@Override
	public final Bundle u() {
		return this.extras;
	}

	@Override
	public final String getServiceDescriptor() {
		return "com.google.android.gms.auth.api.internal.IAuthService";
	}

	@Override
	public final String getStartServiceAction() {
		return "com.google.android.gms.auth.service.START";
	}
}
