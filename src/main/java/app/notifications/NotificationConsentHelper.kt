/*
 * Serves as consent error listener, fragment factory and toggle callback at once. onError ignores
 * errors, and create returns a new NotificationsConsentFragment whatever its argument. Turning the
 * toggle on schedules a TrackingTask, and the companion holds static helpers for protobuf sizes,
 * string joining and Ktor statements.
 */
package app.notifications

import androidx.fragment.app.y_2
import com.google.protobuf.CodedOutputStream
import com.dratero.shop.notifications.presentation.notificationsconsent.NotificationsConsentFragment
import h7.DesignerBrandItem.ToggleCallback
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import util.crash.CrashShield
import r6.AppInfo
import t6.NotificationTracker
import t6.TrackingTask
import w7.FragmentFactory
import z7.ConsentErrorListener

class NotificationConsentHelper : ConsentErrorListener, FragmentFactory, ToggleCallback {

    override fun onError(exception: Exception) {}

    override fun onToggled(isChecked: Boolean) {
        if (isChecked) {
            // Tracking is skipped while CrashShield marks NotificationTracker as crashing.
            if (!CrashShield.isCrashing(NotificationTracker::class.java)) {
                try {
                    try {
                        AppInfo.getExecutor().execute(TrackingTask())
                    } catch (e: Exception) {
                        // A task that cannot be scheduled is skipped
                    }
                } catch (e: Throwable) {
                    // The inner catch swallows every Exception, so only Errors reach this handler.
                    CrashShield.handle(NotificationTracker::class.java, e)
                }
            }
        }
    }

    override fun create(it: y_2): Any = NotificationsConsentFragment()

    companion object {
        @JvmStatic
        fun computeSizeWithUInt32(value: Int, size1: Int, size2: Int, size3: Int): Int =
            CodedOutputStream.computeUInt32SizeNoTag(value) + size1 + size2 + size3

        @JvmStatic
        fun appendLong(value: Long, prefix: String): String = StringBuilder(prefix).append(value).toString()

        @JvmStatic
        inline fun <reified T> prepareStatement(builder: HttpRequestBuilder, client: HttpClient): T =
            HttpStatement(builder, client) as T
    }
}
