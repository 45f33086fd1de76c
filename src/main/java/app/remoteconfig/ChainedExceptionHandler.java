/*
 * On an uncaught exception, first sets the crash reporter's keys, then passes the thread and
 * throwable to the reporter's saved default handler if there is one; with no saved handler,
 * nothing more happens here.
 */
package app.remoteconfig;

public final class ChainedExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final CrashReporter crashHandler;

    public ChainedExceptionHandler(CrashReporter crashHandler) {
        this.crashHandler = crashHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        CrashReporter crashReporter = this.crashHandler;
        crashReporter.setCrashKeys();
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = crashReporter.defaultHandler;
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(thread, throwable);
        }
    }
}
