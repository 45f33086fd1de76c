// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which no
// registry here serves: traces are timed and logged on the device, not uploaded.
package com.google.firebase.perf.metrics

import android.util.Log

class Trace internal constructor(private val name: String) {
    private var startNanos = 0L

    @Synchronized
    fun start() {
        startNanos = System.nanoTime()
    }

    @Synchronized
    fun stop() {
        if (startNanos == 0L) return
        val millis = (System.nanoTime() - startNanos) / 1_000_000
        startNanos = 0L
        Log.d("FirebasePerformance", "trace $name took $millis ms")
    }
}
