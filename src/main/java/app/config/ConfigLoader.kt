/*
 * Fills two shared fields from the config object found for the current app key: a default string
 * set and a map from key to string set. load() swaps in fresh empty containers before parsing. A
 * call that finds no config keeps the previous contents, while a call that does find one keeps
 * only what it parsed. Entries come from a JSON array of objects with "key" and "value" fields;
 * one reserved key feeds the default set and every other key becomes a map entry.
 */
package app.config

import com.newrelic.agent.android.instrumentation.Instrumented
import h7.h0_2
import util.crash.a_2
import java.util.HashMap
import java.util.HashSet

@Instrumented

object ConfigLoader {

    @JvmField
    var initialized = false
    @JvmField
    var defaultSet = HashSet<String>()
    @JvmField
    var setsByKey = HashMap<String, HashSet<String>>()

    fun load() {
        // When a_2.b(this) returns true the whole load is skipped; any Throwable escaping the body
        // is passed to a_2.a together with this object.
        if (!a_2.b(this)) {
            try {
                val appKey = r6.t_2.b()
                // A null config returns here, before the fields are reset, so earlier results
                // survive.
                val config = h7.t_2.h(appKey, false) ?: return
                try {
                    // Reset happens before parsing, so if a later entry throws, the fields hold
                    // only the entries parsed before it and the exception is swallowed below.
                    defaultSet = HashSet()
                    setsByKey = HashMap()
                    val keySets = config.q
                    if (keySets != null && keySets.length() != 0) {
                        for (i in 0 until keySets.length()) {
                            val obj = keySets.getJSONObject(i)
                            val hasKey = obj.has("key")
                            val hasValue = obj.has("value")
                            if (hasKey && hasValue) {
                                val key = obj.getString("key")
                                val value = obj.getJSONArray("value")
                                if (key != null && value != null) {
                                    val keys = h0_2.f(value)
                                    if (keys != null) {
                                        if (key == "_MTSDK_Default_") {
                                            defaultSet = keys
                                        } else {
                                            // A repeated key overwrites the earlier set; entries
                                            // missing either field, or whose value converts to
                                            // null, are skipped.
                                            setsByKey[key] = keys
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // malformed settings are skipped
                }
            } catch (e: Throwable) {
                a_2.a(this, e)
            }
        }
    }
}
