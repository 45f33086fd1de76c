/*
 * Identifies an embedded session by its optional start date and a random ID drawn once per
 * instance.
 */
package app.foreground

import java.util.Date
import java.util.UUID

/**
 * Each instance gets its own random UUID, so two sessions built separately are unequal even when
 * their start dates match.
 */
class EmbeddedSession(val startDate: Date?) {
  val sessionId: String

  init {
    this.sessionId = UUID.randomUUID().toString()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is EmbeddedSession) return false
    return startDate == other.startDate && sessionId == other.sessionId
  }

  override fun hashCode(): Int {
    var result = startDate?.hashCode() ?: 0
    // 31^3: end and impressions are always null and only add factors of 31
    result = 29791 * result + sessionId.hashCode()
    return result
  }

  override fun toString(): String {
    return "IterableEmbeddedSession(start=$startDate, end=null, impressions=null, id=$sessionId)"
  }
}
