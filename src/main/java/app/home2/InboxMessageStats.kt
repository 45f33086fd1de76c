/*
 * Unread inbox message count, plus the latest unread message id, which may be null.
 */
package app.home2

data class InboxMessageStats(
    val unreadInboxMessageCount: Int,
    val latestUnreadMessageId: String?
)
