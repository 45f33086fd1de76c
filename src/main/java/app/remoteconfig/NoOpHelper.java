/*
 * Holds a static method that does nothing when called.
 */
package app.remoteconfig;

public final class NoOpHelper {
    public static void noop() {
    }
}
