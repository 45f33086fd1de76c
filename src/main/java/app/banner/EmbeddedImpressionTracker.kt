package app.banner

import app.foreground.EmbeddedImpressionData
import app.foreground.EmbeddedMessage
import java.util.Date

/**
 * Counts the impressions of the embedded messages that a carousel shows: each message seen when the
 * carousel settles is one more display of it, from the first time it was seen.
 */
class EmbeddedImpressionTracker {
    val impressions = LinkedHashMap<String, EmbeddedImpressionData>()

    fun trackBanner(messages: List<EmbeddedMessage>, placementId: Long?, start: Date?) {
        messages.forEach { message ->
            impressions.getOrPut(message.metadata.messageId) {
                EmbeddedImpressionData(message.metadata.messageId, placementId ?: message.metadata.placementId, start = start ?: Date())
            }.displayCount++
        }
    }
}
