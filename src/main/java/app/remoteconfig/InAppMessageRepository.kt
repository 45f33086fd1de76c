/*
 * Serves Iterable in-app messages as an inbox. Each list of messages is filtered to those whose
 * payload url is on the current language's base URL, labelled by date, sorted newest first and cut
 * to 25. A set of message ids is kept in preferences and mirrored in a behavior subject; it holds
 * what refresh last saw, and observeCount counts the unread messages outside it. Non-inbox
 * messages that have a known template, a link, an image and a title go to the shared popup queue
 * instead, under its lock.
 */
package app.remoteconfig

import app.shop.AppPreferences
import app.shop.DefaultCountryTask
import com.dratero.shop.core.model.InAppMessageData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.concurrent.withLock
import kotlinx.serialization.decodeFromString
import org.json.JSONException
import app.home2.InboxMessage
import app.home2.InboxMessageStats
import app.foreground.InAppMessage
import app.log.AppLogger
import com.iterable.iterableapi.IterableApi
import com.iterable.iterableapi.IterableInAppLocation

/**
 * Maps in-app messages to inbox messages of the current shop domain, counts the unread ones that
 * were not yet seen, and queues well-formed non-inbox messages as popups.
 */
class InAppMessageRepository(
    private val settings: LanguageManager,
    private val storage: PopupQueue,
    private val prefs: AppPreferences,
) : ItemsRepository {
    /**
     * Latest set of seen message ids. observeCount seeds it from preferences and refresh replaces
     * it.
     */
    private val newIdsSubject = BehaviorSubject.create<Set<String>>()

    /**
     * Deferred, so each subscriber gets its own flow from a fresh supplier.
     */
    override fun observeItems(): Observable<List<InboxMessage>> =
        InAppMessagesSupplier()
            .let { supplier ->
                Observable.defer(supplier).map { this.toInboxMessages(it) }
            }

    override fun applyFilter(message: InAppMessage) {
        if (message.isInboxMessage) {
            AppLogger.d("InAppMessage is an inbox message. Ignoring ${message.messageId}")
            return
        }
        val logger = AppLogger
        // A missing or undecodable payload is only logged at debug level, and is then reported as
        // an unknown type below.
        runCatching { parseData(message) }
            .onFailure { logger.d(it) }
            .getOrNull()
            .let { data ->
                if (data == null || InAppMessageData.Template.fromValue(data.type) == null) {
                    logger.e("Unknown inAppMessage type: ${data?.type}")
                    return
                }
                val title = data.title
                val deeplinkUrl = data.link
                // Only a message with a non-blank link, image URL and title is queued. Anything
                // short of that falls through to the error log.
                if (deeplinkUrl != null && !deeplinkUrl.isBlank()) {
                    val imageUrl = data.imageUrl
                    if (imageUrl != null && !imageUrl.isBlank() && title != null && !title.isBlank()) {
                        val popup = PopupState.InAppMessage(message)
                        val popups = storage.popups
                        // The offer and the re-emission of the same list happen together while the
                        // queue's lock is held, so subscribers receive the changed list.
                        storage.lock.withLock {
                            val list = requireNotNull(popups.value)
                            list.offer(popup)
                            popups.onNext(list)
                        }
                        return
                    }
                }
                logger.e("InAppMessageData is missing required data: $data")
            }
    }

    /**
     * An empty payload string fails requireNotNull. That IllegalArgumentException, like a decoding
     * error, is caught in applyFilter.
     */
    private fun parseData(message: InAppMessage): InAppMessageData =
        requireNotNull(
            message.customPayload.toString()
                .takeUnless { it.isNullOrEmpty() }
                ?.let {
                    JsonConfig.jsonSerializer.decodeFromString<InAppMessageData>(it)
                },
        )

    /**
     * An id with no matching message does nothing. A match is tracked as opened from the inbox
     * and, if it is unread, is marked read while holding the manager's monitor.
     */
    override fun setQuery(messageId: String) {
        val manager = IterableApi.getInstance().inAppManager
        manager.getMessages()
            .firstOrNull { it.messageId == messageId }
            .let { item ->
                if (item != null) {
                    IterableApi.getInstance().trackInAppOpen(item, IterableInAppLocation.INBOX)
                    if (!item.isRead) {
                        synchronized(manager) {
                            manager.setRead(item, true)
                        }
                    }
                }
            }
    }

    /**
     * Example: five messages, three of them unread, with one of those three already in the seen
     * set, give a count of two. Each call re-seeds the subject from preferences.
     */
    override fun observeCount(): Observable<Int> {
        val stringSet =
            prefs.preferences.getStringSet("NEW_INBOX_MESSAGES_IDS", null)
                ?: emptySet()
        newIdsSubject.onNext(stringSet)
        val observable = newIdsSubject.distinctUntilChanged()
        return Observables.combineLatest(observeItems(), observable)
            .map(UnreadCountMapper)
            .distinctUntilChanged()
    }

    /**
     * Marks every current inbox message as seen, storing the ids before pushing them. The count
     * then stays at zero until a new unread message arrives.
     */
    override fun refresh() {
        val manager = IterableApi.getInstance().inAppManager
        val inboxMessages = toInboxMessages(manager.getMessages())
        val ids = inboxMessages.map { it.id }
        val idSet = ids.toSet()
        val editor = prefs.preferences.edit()
        editor.putStringSet("NEW_INBOX_MESSAGES_IDS", idSet)
        editor.apply()
        newIdsSubject.onNext(idSet)
    }

    /**
     * Runs the task's callable on subscription and converts its result the same way as
     * observeItems.
     */
    override fun loadItems(): Single<List<InboxMessage>> =
        Single.fromCallable(DefaultCountryTask(1))
            .map { this.toInboxMessages(it as List<InAppMessage>) }

    /**
     * Items arrive newest first, so firstUnreadTime is the newest unread message's creation time
     * in epoch milliseconds, as a string. It is null when every message is read.
     */
    override fun observeState(): Observable<InboxMessageStats> {
        val unreadBadgeMapper = UnreadBadgeMapper
        return observeItems()
            .map(unreadBadgeMapper)
            .distinctUntilChanged()
    }

    fun toInboxMessages(embeddedMessages: List<InAppMessage>): List<InboxMessage> {
        val baseUrl = ShopConfig.buildBaseUrl(settings.language)
        val obj =
            embeddedMessages.mapNotNull { message ->
                val url =
                    try {
                        // getString throws when the payload has no url; such a message is logged
                        // and dropped.
                        message.customPayload.getString("url")
                    } catch (e: JSONException) {
                        AppLogger.e(e)
                        null
                    }
                url
                    ?.takeIf { it.startsWith(baseUrl, false) }
                    ?.let {
                        val inbox = message.inboxMetadata
                        val createdAt = message.createdAt
                        // Messages created today get a "today" label instead of their date.
                        val format = SimpleDateFormat("dd MMM yy", settings.language.locale)
                        val today = format.format(Calendar.getInstance().time)
                        val created = format.format(Date(createdAt.time))
                        val dateLabel =
                            if (created == today) DateFormatState.EmptyDate else DateFormatState.FormattedDate(created)
                        InboxMessage(
                            message.messageId,
                            message.campaignId,
                            inbox?.title.orEmpty(),
                            inbox?.subtitle.orEmpty(),
                            inbox?.icon.orEmpty(),
                            message.customPayload.getString("url"),
                            message.isRead,
                            createdAt,
                            message.expiresAt,
                            dateLabel,
                        )
                    }
            }
        return obj
            .sortedWith(InboxMessageComparator)
            .take(25)
    }

    companion object {
        private val UnreadCountMapper:
            Function<Pair<List<InboxMessage>, Set<String>>, Int> =
            Function { targetPair ->
                countNewMessages(targetPair)
            }

        private val UnreadBadgeMapper: Function<List<InboxMessage>, InboxMessageStats> =
            Function { inboxMessages ->
                val unreadCount = inboxMessages.count { !it.isRead }
                val firstUnreadTime =
                    inboxMessages.firstOrNull { !it.isRead }?.createdAt?.time?.toString()
                InboxMessageStats(unreadCount, firstUnreadTime)
            }

        // Newest messages first.
        private val InboxMessageComparator: Comparator<InboxMessage> =
            compareByDescending { it.createdAt }

        fun countNewMessages(targetPair: Pair<List<InboxMessage>, Set<String>>): Int {
            val list = targetPair.first
            val set = targetPair.second
            return list.count { !it.isRead && !set.contains(it.id) }
        }
    }
}

/** When the inbox message was created. */
private val InboxMessage.createdAt: Date get() = created
