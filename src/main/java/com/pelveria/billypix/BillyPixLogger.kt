/*
 * Sends SDK log messages to New Relic's LogInstrumentation wrappers under one tag, filtered by a
 * shared minimum level that starts at INFO. The level is kept in an AtomicReference that
 * setLogLevel can change at any time. The one-letter methods pass a fixed level to log, and
 * logParameters formats a key/value map before calling log. The two-argument e skips log so that
 * it can pass a throwable along. A message goes out only when the configured level's ordinal is at
 * most the message's, so NONE silences everything.
 */
package com.pelveria.billypix

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import java.util.concurrent.atomic.AtomicReference

@Instrumented
internal object BillyPixLogger {
    private const val TAG = "BillyPix"
    private val billyLogLevel: AtomicReference<BillyLogLevel> = AtomicReference(BillyLogLevel.INFO)

    /**
     * Renders each entry as an indented "key: value" line: strings are quoted, collections are
     * bracketed and nested maps are formatted recursively with two more spaces. Example: a map of
     * "a" to "x" and "b" to listOf(1, 2) gives '  a: "x"' and '  b: [1, 2]'.
     */
    private fun formatParameters(parameters: Map<String, Any?>): String {
        return parameters.entries.joinToString("\n") { (key, value) ->
            val formattedValue = when (value) {
                null -> "null"
                is String -> "\"$value\""
                is Collection<*> -> value.joinToString(", ", "[", "]")
                is Map<*, *> -> formatParameters(value as Map<String, Any?>).prependIndent("  ")
                else -> value.toString()
            }
            "  $key: $formattedValue"
        }
    }

    fun d(message: String) {
        log(BillyLogLevel.DEBUG, message)
    }

    fun e(message: String) {
        log(BillyLogLevel.ERROR, message)
    }

    fun i(message: String) {
        log(BillyLogLevel.INFO, message)
    }

    @Synchronized
    fun log(level: BillyLogLevel, message: String) {
        // Example: with WARN configured, a DEBUG message is dropped because WARN's ordinal 3 is
        // greater than DEBUG's ordinal 1.
        if (billyLogLevel.get().shouldLog(level)) {
            when (level) {
                BillyLogLevel.VERBOSE -> LogInstrumentation.v(TAG, message)
                BillyLogLevel.DEBUG -> LogInstrumentation.d(TAG, message)
                BillyLogLevel.INFO -> LogInstrumentation.i(TAG, message)
                BillyLogLevel.WARN -> LogInstrumentation.w(TAG, message)
                BillyLogLevel.ERROR -> LogInstrumentation.e(TAG, message)
                BillyLogLevel.NONE -> { /* Do nothing */ }
            }
        }
    }

    fun logParameters(level: BillyLogLevel, message: String, parameters: Map<String, Any?>) {
        // Checking here first avoids building the formatted string when the message would be
        // filtered anyway; log checks the level again.
        if (billyLogLevel.get().shouldLog(level)) {
            val formattedMessage = "$message\n${formatParameters(parameters)}"
            log(level, formattedMessage)
        }
    }

    fun setLogLevel(level: BillyLogLevel) {
        billyLogLevel.set(level)
    }

    fun v(message: String) {
        log(BillyLogLevel.VERBOSE, message)
    }

    fun w(message: String) {
        log(BillyLogLevel.WARN, message)
    }

    @Synchronized
    fun e(message: String, throwable: Throwable) {
        if (billyLogLevel.get().shouldLog(BillyLogLevel.ERROR)) {
            LogInstrumentation.e(TAG, message, throwable)
        }
    }
}
