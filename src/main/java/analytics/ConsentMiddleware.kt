/*
 * Rewrites each outgoing Hightouch payload before passing it down the chain. It sets a consent
 * block in the context, with marketing taken from the stored preference and analytics and
 * functional fixed to true. It also adds a Google Universal Analytics clientId to the
 * integrations.
 */
package analytics

import com.hightouch.analytics.Middleware

class ConsentMiddleware(
    private val analyticsManager: HighTouchAnalyticsTracker
) : Middleware {

    override fun intercept(chain: Middleware.Chain) {
        val originalPayload = chain.payload()

        // get latest consent changes. This is captured in app - preferences
        val preferences = analyticsManager.config.preferences
        val marketingConsent = if (preferences.contains("TRACKING_CONSENT_MARKETING")) {
            preferences.getBoolean("TRACKING_CONSENT_MARKETING", false)
        } else {
            null
        }
        // An absent key and a stored false give the same payload, so marketing is reported false
        // unless consent was explicitly stored as true.
        val category = marketingConsent ?: false

        // build the consent object
        val consent = originalPayload.context().toMutableMap()
        // Any consent entry already in the context is replaced, not merged.
        consent["consent"] = mapOf(
            "categoryPreferences" to mapOf("marketing" to category, "analytics" to true, "functional" to true)
        )

        val integrations = originalPayload.integrations().toMutableMap()
        integrations["Google Universal Analytics"] = mapOf("clientId" to analyticsManager.lazyPrefs.value)

        // pass it through the chain
        chain.proceed(originalPayload.toBuilder().context(consent).integrations(integrations).build())
    }
}
