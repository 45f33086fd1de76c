// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which no
// registry here serves: traces are timed and logged on the device, not uploaded.
package com.google.firebase.perf.network

object FirebasePerfUrlConnection {
    // Network requests are not monitored here, so the connection is handed back as it is.
    @JvmStatic
    fun instrument(connection: Any): Any = connection
}
