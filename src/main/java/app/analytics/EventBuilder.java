/*
 * HitBuilder bound to itself, with no members of its own; all parameter, campaign and product
 * handling is inherited.
 */
package app.analytics;

public final class EventBuilder extends HitBuilder<EventBuilder> {
}
