/*
 * Holds one embedded message's impression counters for a single placement.
 */
package app.foreground

import java.util.Date

data class EmbeddedImpressionData(
    val messageId: String,
    val placementId: Long,
    var displayCount: Int = 0,
    var duration: Float = 0.0f,
    var start: Date? = null
)
