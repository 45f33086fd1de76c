/*
 * Client side of AuthInterface: marshals an account, a fixed scope string and the extras into one
 * synchronous binder call, then unmarshals the optional Bundle reply.
 */
package auth.remote;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public final class AuthProxy extends RemoteProxy implements AuthInterface {

	public AuthProxy(IBinder binder, String descriptor) {
		super(binder, descriptor);
	}

	/**
	 * account and extras must be non-null, because writeToParcel is called on each directly.
	 */
	@Override
	public final Bundle requestAuthBundle(Account account, Bundle extras) throws RemoteException {
		Parcel data = Parcel.obtain();
		data.writeInterfaceToken(this.descriptor);
		int flags = AuthConstants.DEFAULT_FLAGS;
		// 1 marks that a non-null parcelable follows
		data.writeInt(1);
		account.writeToParcel(data, 0);
		data.writeString("oauth2:email profile");
		data.writeInt(1);
		extras.writeToParcel(data, 0);
		Parcel reply = Parcel.obtain();
		try {
			// Flags 0 make this a two-way call that blocks until the reply arrives; readException
			// rethrows any exception the service wrote into the reply.
			this.binder.transact(5, data, reply, 0);
			reply.readException();
		} catch (RuntimeException e) {
			reply.recycle();
			throw e;
		} finally {
			data.recycle();
		}
		// The reply starts with an int: 0 means a null result, and any other value means a Bundle
		// follows.
		Bundle bundle = (Bundle) (reply.readInt() == 0 ? null : (Parcelable) Bundle.CREATOR.createFromParcel(reply));
		reply.recycle();
		return bundle;
	}
}
