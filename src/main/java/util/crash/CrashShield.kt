/*
 * Records objects that crashed while enabled is true, and passes the throwable to the SDK's
 * exception analysis and instrument report when automatic event logging is on.
 */
package util.crash

import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData

import java.util.Collections
import java.util.WeakHashMap

import com.facebook.FacebookSdk as SdkSettings

object CrashShield {

    /**
     * Keys are held weakly, so entries vanish once their objects are garbage collected.
     */
    val trackedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    var enabled = false

    fun trackCrash(obj: Any, e: Throwable) {
        if (!enabled) return
        trackedObjects.add(obj)
        if (SdkSettings.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(e)
            InstrumentData.Builder.build(e, InstrumentData.Type.CrashShield).save()
        }
    }

    fun isTracked(obj: Any): Boolean = trackedObjects.contains(obj)
}
