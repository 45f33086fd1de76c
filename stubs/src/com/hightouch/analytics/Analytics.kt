// Stand-in for the Hightouch events SDK for Android (com.hightouch.analytics), which no registry
// here serves: it keeps what the app sends in memory, in place of uploading it to Hightouch.
package com.hightouch.analytics

import android.content.Context
import java.util.UUID

/**
 * Builds payloads from the app's calls, runs them through the source middlewares and queues them;
 * flush empties the queue, as an upload would.
 */
class Analytics private constructor(
    private val application: Context,
    private val writeKey: String,
    private val apiHost: String?,
    private val projectSettings: ValueMap,
    private val middlewares: List<Middleware>,
) {
    private val traits = Traits().also { it[Traits.ANONYMOUS_ID_KEY] = UUID.randomUUID().toString() }

    private val queue = ArrayList<BasePayload>()

    val analyticsContext: AnalyticsContext
        get() = AnalyticsContext(traits)

    fun screen(category: String?, name: String?, properties: Properties?, options: Any?) {
        enqueue("screen", listOfNotNull(category, name).joinToString(" "), null, properties)
    }

    fun track(event: String, properties: Properties?, options: Any?) {
        enqueue("track", event, null, properties)
    }

    @Synchronized
    fun identify(userId: String?, newTraits: Traits?, options: Any?) {
        newTraits?.let { traits.putAll(it) }
        enqueue("identify", null, userId, traits)
    }

    @Synchronized
    fun flush() {
        queue.clear()
    }

    @Synchronized
    fun reset() {
        traits.clear()
        traits[Traits.ANONYMOUS_ID_KEY] = UUID.randomUUID().toString()
    }

    @Synchronized
    private fun enqueue(type: String, name: String?, userId: String?, properties: Map<String, Any?>?) {
        val context = LinkedHashMap<String, Any?>()
        context["traits"] = LinkedHashMap(traits)
        val integrations = LinkedHashMap<String, Any?>(projectSettings["integrations"] as? Map<String, Any?> ?: emptyMap())
        val payload = BasePayload(type, name, userId, LinkedHashMap(properties ?: emptyMap()), context, integrations)
        proceed(payload, 0)
    }

    private fun proceed(payload: BasePayload, index: Int) {
        if (index == middlewares.size) {
            queue.add(payload)
            return
        }
        middlewares[index].intercept(object : Middleware.Chain {
            override fun payload(): BasePayload = payload

            override fun proceed(payload: BasePayload) = proceed(payload, index + 1)
        })
    }

    class Builder(private val context: Context, private val writeKey: String) {
        private var apiHost: String? = null
        private var projectSettings = ValueMap()
        private val middlewares = ArrayList<Middleware>()

        fun defaultApiHost(apiHost: String): Builder {
            this.apiHost = apiHost
            return this
        }

        fun defaultProjectSettings(projectSettings: ValueMap): Builder {
            this.projectSettings = projectSettings
            return this
        }

        // Lifecycle events have no destination here, so this only keeps the builder's chain.
        fun trackApplicationLifecycleEvents(): Builder = this

        fun useSourceMiddleware(middleware: Middleware): Builder {
            middlewares.add(middleware)
            return this
        }

        fun build(): Analytics = Analytics(context.applicationContext ?: context, writeKey, apiHost, projectSettings, ArrayList(middlewares))
    }

    companion object {
        @Volatile
        private var singleton: Analytics? = null

        @JvmStatic
        fun setSingletonInstance(analytics: Analytics) {
            synchronized(this) {
                // One instance per application, as in a process; a test host's next application
                // may set its own.
                check(singleton?.application !== analytics.application) { "Singleton instance already exists." }
                singleton = analytics
            }
        }

        @JvmStatic
        fun with(context: Context): Analytics =
            singleton ?: synchronized(this) {
                singleton ?: Builder(context, "").build().also { singleton = it }
            }
    }
}
