/*
 * Binder interface with one call: an account and extras in, a Bundle out.
 */
package auth.remote;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface AuthInterface extends IInterface {
	Bundle requestAuthBundle(Account account, Bundle extras) throws RemoteException;
}
