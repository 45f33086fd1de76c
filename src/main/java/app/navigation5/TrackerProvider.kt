package app.navigation5

import com.google.android.gms.internal.measurement.l0_2

/**
 * Exposes the tracker object held with a screen.
 */
interface TrackerProvider {
    fun getTracker(): l0_2
}
