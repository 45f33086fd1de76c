package app.analytics;

/**
 * A unit of work to run.
 */
public interface Task {
    /**
     * Takes no arguments and returns nothing.
     */
    void execute();
}
