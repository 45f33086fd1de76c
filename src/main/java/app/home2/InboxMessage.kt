/*
 * Holds one inbox message with its text, thumbnail, optional campaign and deep link, and read
 * flag, plus creation and expiry dates and a preformatted creation date.
 */
package app.home2

import app.remoteconfig.DateFormatState
import java.util.Date

data class InboxMessage(
    val id: String,
    val campaignId: Long?,
    val title: String,
    val subtitle: String,
    val thumbnailUrl: String,
    val deeplinkUrl: String?,
    val isRead: Boolean,
    val created: Date,
    val expired: Date,
    val createdDateFormatted: DateFormatState,
)
