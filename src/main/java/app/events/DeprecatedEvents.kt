/*
 * Keeps a config-driven registry of deprecated analytics events and strips them from outgoing
 * event batches. loadDeprecatedEvents parses a JSON string from the app's config preferences into
 * a set of fully deprecated names and a list of per-event deprecated parameters.
 * filterDeprecatedEvents consults only the name set and does nothing while deprecatedFilterEnabled
 * is false. Both methods return at once when CrashShield disables them.
 */
package app.events

import analytics.CategoryData
import org.json.JSONObject
import sdk.AppInfo
import settings.ConfigManager
import settings.KeySetParser
import util.crash.CrashShield

object DeprecatedEvents {

    @JvmField
    var deprecatedFilterEnabled = false
    @JvmField
    val deprecatedEventList = ArrayList<DeprecatedEvent>()
    @JvmField
    val deprecatedEventNames = HashSet<String>()

    /**
     * 过滤被废弃的事件  <br></br>
     * 配置示例（json）：<br></br>
     * {<br></br>
     * # 第一种废弃<br></br>
     * "login": {"is_deprecated_event": true},<br></br>
     * # 第二种废弃<br></br>
     * "purchase_for_analysis": {<br></br>
     * "is_deprecated_event": false,<br></br>
     * "deprecated_param": ["param1","param2"]<br></br>
     * }<br></br>
     * }<br></br>
     */
    @JvmStatic
    fun filterDeprecatedEvents(events: ArrayList<CategoryData>) {
        if (CrashShield.isDisabled(DeprecatedEvents::class.java)) return
        try {
            if (!deprecatedFilterEnabled) {
                return
            }
            // Removing through the iterator avoids the ConcurrentModificationException that
            // removing from the list during a for-each loop would throw.
            val it = events.iterator()
            while (it.hasNext()) {
                val data = it.next()
                if (deprecatedEventNames.contains(data.name)) {
                    // 如果在第一种废弃列表中，直接废弃
                    it.remove()
                }
            }
        } catch (t: Throwable) {
            CrashShield.reportCrash(DeprecatedEvents::class.java, t)
        }
    }

    @Synchronized
    fun loadDeprecatedEvents() {
        if (CrashShield.isDisabled(this)) return
        try {
            val prefs = ConfigManager.getConfigPreferences(
                AppInfo.getAppId(), false
            ) ?: return
            val eventJson: String? = prefs.deprecatedEventsJson
            // A null or empty string, or JSON that fails to parse, returns before the clears, so
            // the previously loaded entries stay in effect.
            if (!eventJson.isNullOrEmpty()) {
                val deprecatedEventObj = JSONObject(eventJson)
                // The event list and deprecatedEventNames are both rebuilt on each load.
                deprecatedEventList.clear()
                deprecatedEventNames.clear()
                val deprecatedEventIter = deprecatedEventObj.keys()
                while (deprecatedEventIter.hasNext()) {
                    val key = deprecatedEventIter.next()
                    // A value that is not an object makes getJSONObject throw; the Exception catch
                    // then ends the load, keeping only the entries read so far.
                    val eventObject: JSONObject? = deprecatedEventObj.getJSONObject(key)
                    if (eventObject == null) {
                        continue
                    }
                    // 第一层判断，属于废弃事件
                    val isDeprecatedEvent = eventObject.optBoolean("is_deprecated_event")
                    if (isDeprecatedEvent) {
                        // 只整理出事件的名字就行
                        deprecatedEventNames.add(key)
                        continue
                    }
                    // 第二层，废弃事件中的无用参数
                    val deprecatedParamArray = eventObject.optJSONArray("deprecated_param")
                    // An entry with neither the flag nor deprecated_param still yields a
                    // DeprecatedEvent, with an empty parameter list.
                    val deprecatedParams = ArrayList<String>()
                    val event = DeprecatedEvent()
                    event.eventName = key
                    event.deprecatedParams = deprecatedParams
                    if (deprecatedParamArray != null) {
                        event.deprecatedParams = KeySetParser.toStringList(deprecatedParamArray)
                    }
                    deprecatedEventList.add(event)
                }
            }
        } catch (ignore: Exception) {
        } catch (t: Throwable) {
            // Exceptions are swallowed by the catch above; only Errors and other non-Exception
            // throwables are reported here.
            CrashShield.reportCrash(this, t)
        }
    }

    class DeprecatedEvent {
        lateinit var eventName: String
        lateinit var deprecatedParams: ArrayList<String>
    }
}
