/*
 * Abstract BinderStub for AuthInterface, with TRANSACTION_CODE set to 0 in a static block.
 */
package auth.remote;

public abstract class AuthStub extends BinderStub implements AuthInterface {

	public static final int TRANSACTION_CODE;

	static {
		TRANSACTION_CODE = 0;
	}

}
