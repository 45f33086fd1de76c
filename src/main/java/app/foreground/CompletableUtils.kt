/*
 * Gives the class a JSON form with a null addressKey entry and gathers static helpers in its
 * companion. The helpers pick a strategy by a flag, encode text into a buffer, add retries to a
 * Single, write to a channel and open openUrl deep links. Text appends go through encodeChars,
 * which reports any shortfall via throwInsufficientSpace. Deep-link handling reads the action's
 * JSON and the tracker's configuration, and a configured link handler is used before a system view
 * intent.
 */
package app.foreground

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import app.buffer.TextBuffer
import app.buffer.TextOutput
import app.input.JsonWritable
import app.input.JsonWriter
import app.log.AppLogger
import app.mapping.DeepLinkMatcher
import app.strategy.DisabledStrategy
import app.strategy.EnabledStrategy
import app.strategy.Strategy
import app.text.CharEncoder
import app.util.getLaunchIntent
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import io.ktor.utils.io.a0_2
import io.ktor.utils.io.core.BufferLimitExceededException
import io.reactivex.rxjava3.core.Single
import kotlin.jvm.internal.v_2
import org.json.JSONObject
import retry.RetryErrorsFlatMapper

class CompletableUtils : JsonWritable {
  /**
   * Writes only the addressKey entry, and its value is always null.
   */
  override fun removeAddressKey(jsonWriter: JsonWriter) {
    jsonWriter.writeString("addressKey", null as? String)
  }

  companion object {
    @JvmField
    var cachedResult: Boolean? = null

    @JvmStatic
    fun selectByFlag(flag: Boolean): Strategy {
      if (flag) {
        return EnabledStrategy()
      }
      return DisabledStrategy()
    }

    @JvmStatic
    infix fun TextBuffer.appendText(text: CharSequence?): TextOutput =
      if (text == null) {
        appendText("null")
      } else {
        encodeChars(this, text, 0, text.length)
      }

    @JvmStatic
    fun encodeChars(value: TextBuffer, str: CharSequence?, startIndex: Int, endIndex: Int): TextOutput {
      if (str == null) {
        return encodeChars(value, "null", startIndex, endIndex)
      }
      val buf = value.memory
      val rem = value.state
      // Low 16 bits: bytes written, high 16 bits: characters consumed
      val r = CharEncoder.encode(buf, str, startIndex, endIndex, rem.writePosition, rem.limit)
      // The written count is committed before the completeness check, so it is recorded even when
      // the call then throws.
      value.commitWritten(r and 0xffff)
      if (startIndex + ((r ushr 16) and 0xffff) != endIndex) {
        throwInsufficientSpace(endIndex - startIndex)
      }

      return value
    }

    /**
     * Reports that there is not enough space to write [count] number of characters
     */
    @JvmStatic
    fun throwInsufficientSpace(count: Int): Nothing =
      throw BufferLimitExceededException("Not enough free space available to write $count character(s).")

    @JvmStatic
    fun a0_2.flushChannel() {
      a(null)
    }

    @JvmStatic
    fun handleDeepLink(context: Context, action: IterableAction?): Boolean {
      if (action != null && (action.value as JSONObject).optString("type", null) != null && (action.value as JSONObject).optString(
          "type",
          null
        ).equals("openUrl")
      ) {
        val uri = Uri.parse((action.value as JSONObject).optString("data", null))
        if (DeepLinkMatcher.matches(uri.toString())) {
          if (EventTracker.instance.config.linkHandler != null) {
            val appContext: Context = EventTracker.instance.config.linkHandler.contextHolder.context
            val intent = getLaunchIntent(appContext)
            intent.flags = 872415232
            intent.data = uri
            return try {
              appContext.startActivity(intent)
              true
            } catch (e: ActivityNotFoundException) {
              AppLogger.dispatcher.e(e, "Failed to launch main activity")
              true
            }
          } else {
            val intent2 = Intent(Intent.ACTION_VIEW)
            intent2.data = uri
            if (context.packageManager == null) {
              EventLogger.error(
                "IterableActionRunner",
                "Could not find package manager to handle deep link:$uri"
              )
              return false
            }
            val queryIntentActivities =
              context.packageManager.queryIntentActivities(intent2, 0)
            // When more than one activity matches, the intent is pinned to this app's own package
            // if it is among them; a single match is left unpinned.
            if (queryIntentActivities.size > 1) {
              val iterator: Iterator<*> = queryIntentActivities.iterator()
              while (iterator.hasNext()) {
                val resolveInfo = iterator.next() as ResolveInfo
                if (resolveInfo.activityInfo.packageName
                    .equals(context.packageName)
                ) {
                  LogInstrumentation.d(
                    "IterableActionRunner",
                    "The deep link will be handled by the app: " + resolveInfo.activityInfo.packageName
                  )
                  intent2.setPackage(resolveInfo.activityInfo.packageName)
                  break
                }
              }
            }
            intent2.flags = 872415232
            // The intent is started only if it resolves; otherwise the link is logged and the
            // method returns false.
            if (intent2.resolveActivity(context.packageManager) != null) {
              context.startActivity(intent2)
              return true
            } else {
              EventLogger.error(
                "IterableActionRunner",
                "Could not find activities to handle deep link:$uri"
              )
            }
          }
        }
      } else if (action != null && (action.value as JSONObject).optString(
          "type",
          null
        ) != null && !(action.value as JSONObject).optString("type", null).isEmpty()
      ) {
        EventTracker.instance.config
      }
      return false
    }

    @JvmStatic
    fun <T : Any> Single<T>.retrySingle(): Single<T> {
      val index = v_2()
      return retryWhen(RetryErrorsFlatMapper(index))
    }

    @JvmStatic
    suspend inline fun a0_2.writeBytes(value: ByteArray) {
      e(value, value.size)
    }
  }
}
