/*
 * Holds DEFAULT_FLAGS, set to 0 in a static block and read by AuthProxy.
 */
package auth.remote;

public final class AuthConstants {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        AuthConstants.class.getClassLoader();
    }
}
