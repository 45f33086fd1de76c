package app.foreground;

/**
 * Simple holder for a {@link ForegroundMonitor}.
 */
public final class MonitorHolder {
    /**
     * Final, so the holder always refers to the monitor passed at construction.
     */
    public final ForegroundMonitor monitor;

    /**
     * Creates a holder around a monitor instance.
     *
     * @param monitor monitor instance
     */
    public MonitorHolder(ForegroundMonitor monitor) {
        this.monitor = monitor;
    }
}
