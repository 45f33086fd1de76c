/*
 * Declares dispose and release for implementers; no behaviour is defined here.
 */
package app.di.providers

public interface SubscriptionHandle {
    public fun dispose()
    public fun release()
}
