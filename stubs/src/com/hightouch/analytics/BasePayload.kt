// Stand-in for the Hightouch events SDK for Android (com.hightouch.analytics), which no registry
// here serves: it keeps what the app sends in memory, in place of uploading it to Hightouch.
package com.hightouch.analytics

/**
 * One screen, track or identify call, as the middlewares see it.
 */
class BasePayload internal constructor(
    val type: String,
    val name: String?,
    val userId: String?,
    val properties: Map<String, Any?>,
    private val context: Map<String, Any?>,
    private val integrations: Map<String, Any?>,
) {
    fun context(): Map<String, Any?> = context

    fun integrations(): Map<String, Any?> = integrations

    fun toBuilder(): Builder = Builder(this)

    class Builder internal constructor(private val payload: BasePayload) {
        private var context = payload.context
        private var integrations = payload.integrations

        fun context(context: Map<String, Any?>): Builder {
            this.context = LinkedHashMap(context)
            return this
        }

        fun integrations(integrations: Map<String, Any?>): Builder {
            this.integrations = LinkedHashMap(integrations)
            return this
        }

        fun build(): BasePayload = BasePayload(
            payload.type,
            payload.name,
            payload.userId,
            payload.properties,
            context,
            integrations,
        )
    }
}
