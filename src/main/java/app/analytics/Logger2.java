/*
 * Deprecated logging callback that reports a log level and receives error and warning messages.
 */
package app.analytics;

/**
 * Deprecated logging callback.
 */
@Deprecated
public interface Logger2 {

    @Deprecated
    int getLogLevel();

    @Deprecated
    void error(String message);

    @Deprecated
    void warn(String message);
}
