/*
 * Creates a daemon thread for each runnable, so threads from this factory never keep the JVM
 * running once all non-daemon threads have ended.
 */
package app.threads;

import java.util.concurrent.ThreadFactory;

public final class DaemonThreadFactory implements ThreadFactory {
    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setDaemon(true);
        return thread;
    }
}
