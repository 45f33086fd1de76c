/*
 * Wraps an EventLogger that forwards events only while SdkSettings reports logging as enabled, and
 * adds UserDataStore for recording hashed user fields. storeUserData trims, normalizes and hashes
 * each incoming value, then merges it into the BackStackController.userData map, keeping at most
 * five comma-separated hashes per key. It then serializes the whole map to JSON and runs a
 * StringRunnable with that JSON on the AppInfo executor. Throwables are passed to CrashShield
 * instead of being thrown to the caller.
 */
package analytics3

import android.content.Context
import android.os.Bundle
import app.auth2.KeySetParser
import app.auth2.StringRunnable
import sdk.AppInfo
import sdk.SdkSettings
import util.crash.CrashShield

class AppEventLogger {
    @JvmField
    val logger: EventLogger

    constructor(context: Context) {
        // A null application id is passed here; the two-argument constructor lets the caller
        // supply one.
        logger = EventLogger(context, null)
    }

    constructor(context: Context, applicationId: String?) {
        logger = EventLogger(context, applicationId)
    }

    fun logEvent(eventName: String?, bundle: Bundle?) {
        // Events are dropped, not queued, while logging is disabled.
        if (SdkSettings.isLoggingEnabled()) {
            logger.logEvent(eventName, bundle)
        }
    }

    object UserDataStore {
        /**
         * Takes in raw user information, normalizes and hashes the values and persists them.
         * Skips a field whose hashed value is already stored for it.
         *
         * @param userDataMap Map of field names and their unhashed values.
         */
        @JvmStatic
        fun storeUserData(userDataMap: HashMap<String, String>) {
            val userData = BackStackController.userData
            // Returns early, storing nothing, once CrashShield has flagged BackStackController.
            if (CrashShield.isCrashing(BackStackController::class.java)) {
                return
            }
            try {
                // BackStackController is initialized on first use, only while its initialized flag
                // is still false.
                if (!BackStackController.initialized.get()) {
                    BackStackController.initialize()
                }
                for ((key, rawValue) in userDataMap) {
                    // Characters at or below a space are trimmed from both ends before
                    // normalizing, so surrounding whitespace never changes the hash.
                    val hashedValue = KeySetParser.hash(
                        BackStackController.normalize(key, rawValue.trim { it <= ' ' })
                    )
                    if (userData.containsKey(key)) {
                        val existing = userData[key]
                        // A stored value is a comma-separated list of hashes; a null entry yields
                        // an empty array.
                        val previousValues = existing?.split(",".toRegex())?.toTypedArray() ?: arrayOf()
                        val previousSet = mutableSetOf(*previousValues)
                        // A duplicate hash leaves the key's current list unchanged.
                        if (previousSet.contains(hashedValue)) {
                            continue
                        }
                        val builder = StringBuilder()
                        if (previousValues.isEmpty()) {
                            builder.append(hashedValue)
                        } else if (previousValues.size < 5) {
                            // With fewer than five stored hashes the new one is appended, e.g.
                            // "h1,h2" becomes "h1,h2,h3".
                            builder.append(existing).append(",").append(hashedValue)
                        } else {
                            // Keeps the four newest values and appends the new one
                            for (i in 1 until 5) {
                                // With "h1,h2,h3,h4,h5" stored and new hash h6, this writes
                                // "h2,h3,h4,h5," and the append below adds "h6".
                                builder.append(previousValues[i])
                                builder.append(",")
                            }
                            builder.append(hashedValue)
                            previousSet.remove(previousValues[0])
                        }
                        userData[key] = builder.toString()
                    } else {
                        userData[key] = hashedValue
                    }
                }
                // The whole map is serialized on every call, even when each incoming value was a
                // duplicate.
                val userDataJson = KeySetParser.toJsonString(userData)
                if (CrashShield.isCrashing(BackStackController)) {
                    return
                }
                try {
                    // The StringRunnable runs on the executor and this method does not wait for
                    // it.
                    AppInfo.getExecutor().execute(StringRunnable(userDataJson, 1))
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(BackStackController, e)
                }
            } catch (e: Throwable) {
                CrashShield.handleThrowable(BackStackController::class.java, e)
            }
        }
    }
}
