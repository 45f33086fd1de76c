/*
 * Small shared utilities: a fragment-result listener for dialog dismiss requests and a row-change
 * count for an SQLite connection. It also has argument and null checks that throw standard
 * exceptions, and a formatter that only understands %s and tolerates a mismatched number of
 * arguments.
 */
package app.di.providers

import androidx.fragment.app.setFragmentResultListener
import androidx.sqlite.SQLiteConnection
import java.util.logging.Level
import java.util.logging.Logger

object Helpers {
    fun BaseDialogFragment.listenForDismissRequest(callback: () -> Unit) {
        // The key includes the fragment's class name, as BaseDialogFragment.onDismiss sends it, so
        // each dialog class listens on its own dismiss request.
        val requestKey = "DISMISS_REQUEST_${this::class.simpleName}"
        setFragmentResultListener(requestKey) { _, _ -> callback.invoke() }
    }

    /**
     * SQLite's changes() gives the rows modified by the most recent INSERT, UPDATE or DELETE on
     * this connection. step moves to its single result row, and the Long is narrowed to Int.
     */
    fun getChangedRowCount(connection: SQLiteConnection): Int =
        connection.prepare("SELECT changes()").use { result ->
            result.step()
            result.getLong(0).toInt()
        }

    fun checkArgument(expression: Boolean, errorMessage: String?) {
        if (!expression) {
            throw IllegalArgumentException(errorMessage)
        }
    }

    fun checkNotNull(reference: Any?, errorMessage: String?) {
        if (reference == null) {
            throw NullPointerException(errorMessage)
        }
    }

    /**
     * Throws an exception with no message when the value is below zero; zero passes.
     */
    fun checkNonNegative(sequenceNumber: Int) {
        if (sequenceNumber < 0) {
            throw IllegalArgumentException()
        }
    }

    /**
     * Example: template "a %s b %s" with args 1, 2, 3 gives "a 1 b 2 [3]". With fewer args than
     * placeholders, the leftover %s stay in the text unchanged.
     */
    fun lenientFormat(template: String, vararg args: Any?): String {
        // the arguments are replaced in place by their string forms
        @Suppress("UNCHECKED_CAST")
        val args = args as Array<Any?>
        for (index in args.indices) {
            args[index] = lenientToString(args[index])
        }

        // start substituting the arguments into the '%s' placeholders
        val builder = StringBuilder(template.length + 16 * args.size)
        var templateStart = 0
        var i = 0
        while (i < args.size) {
            val placeholderStart = template.indexOf("%s", templateStart)
            if (placeholderStart == -1) {
                break
            }
            builder.append(template, templateStart, placeholderStart)
            builder.append(args[i])
            templateStart = placeholderStart + 2
            i++
        }
        builder.append(template, templateStart, template.length)

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.size) {
            builder.append(" [")
            builder.append(args[i++])
            while (i < args.size) {
                builder.append(", ")
                builder.append(args[i++])
            }
            builder.append(']')
        }
        return builder.toString()
    }

    /**
     * A null argument becomes "null". If toString throws, the result names the class, its identity
     * hash and the exception class, and the exception is logged as a warning instead of being
     * thrown.
     */
    private fun lenientToString(o: Any?): String {
        return try {
            o.toString()
        } catch (e: Exception) {
            val objectToString =
                o!!.javaClass.name + '@' + Integer.toHexString(System.identityHashCode(o))
            Logger.getLogger("com.google.common.base.Strings")
                .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
            "<$objectToString threw " + e.javaClass.name.toString() + ">"
        }
    }
}
