/*
 * Sends log calls to a set of output trees. Each public AppLogger method hands off to one
 * dispatcher, which loops over the current treesArray and calls the same level method on every
 * tree. A tree's level methods all go through prepareLog, which builds the final text from the
 * message, any format arguments and any throwable's stack trace, then passes it to that tree's own
 * log. The shared state is the volatile treesArray, which starts empty, and a per-tree
 * thread-local tag that the next call consumes.
 */
package app.log

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

object AppLogger {

    abstract class LogTree {
        /**
         * This is held per tree and per thread. prepareLog reads and clears it, so a tag set on a
         * thread applies only to that thread's next call through this tree, and later calls get a
         * null tag.
         */
        val explicitTag = ThreadLocal<String>()

        open fun d(t: Throwable?) {
            prepareLog(Log.DEBUG, t, null)
        }

        open fun d(message: String?, vararg args: Any?) {
            prepareLog(Log.DEBUG, null, message, *args)
        }

        open fun e(t: Throwable?) {
            prepareLog(Log.ERROR, t, null)
        }

        open fun e(t: Throwable?, message: String?, vararg args: Any?) {
            prepareLog(Log.ERROR, t, message, *args)
        }

        open fun e(message: String?, vararg args: Any?) {
            prepareLog(Log.ERROR, null, message, *args)
        }

        open fun i(message: String?, vararg args: Any?) {
            prepareLog(Log.INFO, null, message, *args)
        }

        open fun w(t: RuntimeException?) {
            prepareLog(Log.WARN, t, null)
        }

        open fun w(t: Throwable?, message: String?, vararg args: Any?) {
            prepareLog(Log.WARN, t, message, *args)
        }

        open fun w(message: String?, vararg args: Any?) {
            prepareLog(Log.WARN, null, message, *args)
        }

        fun prepareLog(priority: Int, t: Throwable?, message: String?, vararg args: Any?) {
            val tag = explicitTag.get()
            if (tag != null) {
                explicitTag.remove()
            }

            var logMessage: String

            // A null or empty message with no throwable logs nothing. With a throwable, the stack
            // trace alone becomes the text.
            if (message.isNullOrEmpty()) {
                if (t == null) {
                    return  // Swallow message if it's null and there's no throwable.
                }
                logMessage = t.getStackTraceString()
            } else {
                // Formatting happens only when arguments are given: d("%d items", 3) logs "3
                // items", while d("50% done") is passed through unchanged because format is never
                // called.
                if (args.isNotEmpty()) {
                    logMessage = message.format(*args)
                } else {
                    logMessage = message
                }

                // When there is both a message and a throwable, the trace follows the message on a
                // new line.
                if (t != null) {
                    logMessage += "\n" + t.getStackTraceString()
                }
            }

            log(priority, tag, logMessage, t)
        }

        abstract fun log(priority: Int, tag: String?, message: String, t: Throwable?)

        private fun Throwable.getStackTraceString(): String {
            // 256 is only the starting buffer size and the writer grows as needed. The PrintWriter
            // is flushed before reading so that no text stays buffered.
            val sw = StringWriter(256)
            val pw = PrintWriter(sw, false)
            printStackTrace(pw)
            pw.flush()
            return sw.toString()
        }
    }

    // Forwards every call to all trees in treesArray.
    internal class ErrorLogger : LogTree() {
        /**
         * The dispatcher never writes output itself. Every level method is overridden below to
         * loop over the trees instead, so those paths never reach prepareLog, which would end here
         * in an AssertionError.
         */
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            throw AssertionError()
        }

        override fun d(t: Throwable?) {
            // treesArray is read once per call, so an array assigned during the loop takes effect
            // from the next call. With an empty array the call does nothing.
            for (tree in treesArray) {
                tree.d(t)
            }
        }

        override fun d(message: String?, vararg args: Any?) {
            for (tree in treesArray) {
                tree.d(message, *args)
            }
        }

        override fun e(t: Throwable?) {
            for (tree in treesArray) {
                tree.e(t)
            }
        }

        override fun e(t: Throwable?, message: String?, vararg args: Any?) {
            for (tree in treesArray) {
                tree.e(t, message, *args)
            }
        }

        override fun e(message: String?, vararg args: Any?) {
            for (tree in treesArray) {
                tree.e(message, *args)
            }
        }

        override fun i(message: String?, vararg args: Any?) {
            for (tree in treesArray) {
                tree.i(message, *args)
            }
        }

        override fun w(t: RuntimeException?) {
            for (tree in treesArray) {
                tree.w(t)
            }
        }

        override fun w(t: Throwable?, message: String?, vararg args: Any?) {
            for (tree in treesArray) {
                tree.w(t, message, *args)
            }
        }

        override fun w(message: String?, vararg args: Any?) {
            for (tree in treesArray) {
                tree.w(message, *args)
            }
        }
    }

    /**
     * This single instance is created with AppLogger, and every public logging call below passes
     * through it.
     */
    internal val dispatcher = ErrorLogger()

    // Logging calls on AppLogger itself go to every planted tree, through the dispatcher.
    fun d(t: Throwable?) = dispatcher.d(t)

    fun d(message: String?, vararg args: Any?) = dispatcher.d(message, *args)

    fun e(t: Throwable?) = dispatcher.e(t)

    fun e(t: Throwable?, message: String?, vararg args: Any?) = dispatcher.e(t, message, *args)

    fun e(message: String?, vararg args: Any?) = dispatcher.e(message, *args)

    fun i(message: String?, vararg args: Any?) = dispatcher.i(message, *args)

    fun w(t: RuntimeException?) = dispatcher.w(t)

    fun w(t: Throwable?, message: String?, vararg args: Any?) = dispatcher.w(t, message, *args)

    fun w(message: String?, vararg args: Any?) = dispatcher.w(message, *args)

    // dWarn reports a runtime exception at warning level.
    fun dWarn(t: RuntimeException?) = dispatcher.w(t)

    // log reports a throwable at error level and a message at debug level; logError and error
    // report at error level.
    fun log(exception: Throwable?) = dispatcher.e(exception)

    /**
     * The message goes out with no format arguments, so any % in it is logged literally.
     */
    fun log(message: String?) = dispatcher.d(message)

    fun logError(exception: Throwable?) = dispatcher.e(exception)

    fun logError(message: String?) = dispatcher.e(message)

    fun error(exception: Throwable?) = dispatcher.e(exception)

    fun error(message: String?) = dispatcher.e(message)

    // debug reports a throwable or a message at debug level.
    fun debug(exception: Throwable?) = dispatcher.d(exception)

    fun debug(message: String?) = dispatcher.d(message)

    // Callers reach the same calls as AppLogger.errorLogger.
    val errorLogger get() = this
    /**
     * logger and instance are further aliases that return AppLogger itself.
     */
    val logger get() = this
    val instance get() = this

    fun logMessage(message: String?) = dispatcher.d(message)

    private val trees = mutableListOf<LogTree>()

    /**
     * Volatile, so an array assigned on one thread is seen by logging calls on other threads. It
     * starts empty, so all logging is dropped until an array is assigned.
     */
    @Volatile
    var treesArray = emptyArray<LogTree>()
}
