/*
 * Runs one of two jobs chosen by kind: 0 dispatches a cart diff result's updates, and any other
 * value processes discount bucket data.
 */
package app.foreground

import util.crash.CrashShield
import discount.DiscountBucketData

    class TaskRunner(@JvmField val target: Any, @JvmField val kind: Int) :
        Runnable {
        override fun run() {
            when (kind) {
                0 -> {
                    (target as CartListDiffResult).dispatchUpdates()
                    return
                }

                else -> {
                    val bucketData = target as DiscountBucketData
                    // Processing is skipped while CrashShield reports this class as crashing, and
                    // any throwable is handed to CrashShield rather than rethrown.
                    if (!CrashShield.isCrashing(DiscountBucketData::class.java)) {
                        try {
                            bucketData.process()
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(DiscountBucketData::class.java, e)
                        }
                    }
                    return
                }
            }
        }
    }
