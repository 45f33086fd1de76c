/*
 * Holds URL helpers and a feature-usage logger. The URL helpers either parse a string into a
 * UrlBuilder or copy fields into one, then build a Url. logFeatureUsage runs only when
 * debugEnabled is set, and it fills the shared FeatureManager.featureRules map on first use.
 */
package app.instrumentation

import android.content.Context
import app.auth2.FeatureManager
import app.auth2.FeatureManager.Feature
import http.Url
import http.UrlBuilder
import java.util.concurrent.CancellationException
import org.json.JSONArray
import parsing.UrlParser
import sdk.AppInfo
import sdk.SdkSettings
import strings.StringUtils
import util.appendFrom

object InstrumentationUtils {
    /**
     * Must be set to true before logFeatureUsage does any work. It is false by default.
     */
    var debugEnabled: Boolean = false
    /**
     * CancellationException takes only a message, so initCause attaches the cause afterwards.
     */
    fun createCancellationException(message: String, cause: Throwable) =
            CancellationException(message).also { it.initCause(cause) }

    /**
     * The parser writes the parsed parts into the fresh builder, which then produces the Url.
     */
    fun urlFromString(urlString: String): Url {
        val builder = UrlBuilder()
        UrlParser.parse(builder, urlString)
        return builder.build()
    }

    /**
     * Copies the given builder's fields into a new builder and builds that one, so the given
     * builder is only read.
     */
    fun buildFromBuilder(builder: UrlBuilder): Url {
        return UrlBuilder().also { newUrl ->
            copyBuilderFields(newUrl, builder)
        }.build()
    }

    /**
     * True when both are the same reference, including both null, or when a is non-null and equal
     * to b. A null a with a non-null b gives false.
     */
    fun equalsNullSafe(a: Any?, b: Any?): Boolean {
        return a === b || a != null && a == b
    }

    /**
     * Multiplies by one constant, rotates the bits left by 15, then multiplies by a second
     * constant. Int multiplication wraps on overflow, so every input gives a result.
     */
    fun mixHash(a: Int): Int {
        var k1 = a
        k1 *= -862048943
        k1 = k1.rotateLeft(15)
        k1 *= 461845907
        return k1
    }

    /**
     * Overwrites each single-valued field of builder, but appends the parameters, so parameters
     * already in builder stay. The encoding option is set after appending.
     */
    fun copyBuilderFields(builder: UrlBuilder, url: UrlBuilder) {
        builder.scheme = url.scheme
        builder.host = url.host
        builder.port = url.port
        builder.encodedPath = url.encodedPath
        builder.encodedUsername = url.encodedUsername
        builder.encodedPassword = url.encodedPassword
        builder.parameters.appendFrom(url.parameters)
        builder.parameters.encodingOption = url.parameters.encodingOption
        builder.encodedFragment = url.encodedFragment
        builder.encodedState = url.encodedState
    }


    /**
     * Works like copyBuilderFields but reads from a built Url, using appendAll.
     */
    fun copyUrlFields(builder: UrlBuilder, url: Url) {
        builder.scheme = url.scheme
        builder.host = url.host
        builder.port = url.port
        builder.encodedPath = url.encodedPath
        builder.encodedUsername = url.encodedUsername
        builder.encodedPassword = url.encodedPassword
        builder.parameters.appendAll(url.parameters)
        builder.parameters.encodingOption = url.parameters.encodingOption
        builder.encodedFragment = url.encodedFragment
        builder.encodedState = url.encodedState
    }

    // Records the SDK features found in the stack trace and saves them as an analysis report.
    fun logFeatureUsage(e: Throwable) {
        if (!debugEnabled) return
        val features = HashSet<String>()
        e.stackTrace.forEach { element ->
            val className = element.className
            // The map is filled only when it is empty, under a lock on FeatureManager, so
            // concurrent callers fill it once. It is then read outside the lock.
            val rule = synchronized(FeatureManager) {
                val rules = FeatureManager.featureRules
                if (rules.isEmpty()) {
                    rules[Feature.AAM] = arrayOf("com.facebook.appevents.aam.")
                    rules[Feature.CodelessEvents] = arrayOf("com.facebook.appevents.codeless.")
                    rules[Feature.CloudBridge] = arrayOf("com.facebook.appevents.cloudbridge.")
                    rules[Feature.ErrorReport] = arrayOf("com.facebook.internal.instrument.errorreport.")
                    rules[Feature.AnrReport] = arrayOf("com.facebook.internal.instrument.anrreport.")
                    rules[Feature.PrivacyProtection] = arrayOf("com.facebook.appevents.ml.")
                    rules[Feature.SuggestedEvents] = arrayOf("com.facebook.appevents.suggestedevents.")
                    rules[Feature.RestrictiveDataFiltering] =
                            arrayOf("com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager")
                    rules[Feature.IntelligentIntegrity] =
                            arrayOf("com.facebook.appevents.integrity.IntegrityManager")
                    rules[Feature.ProtectedMode] =
                            arrayOf("com.facebook.appevents.integrity.ProtectedModeManager")
                    rules[Feature.MACARuleMatching] =
                            arrayOf("com.facebook.appevents.integrity.MACARuleMatchingManager")
                    rules[Feature.BlocklistEvents] =
                            arrayOf("com.facebook.appevents.integrity.BlocklistEventsManager")
                    rules[Feature.FilterRedactedEvents] =
                            arrayOf("com.facebook.appevents.integrity.RedactedEventsManager")
                    rules[Feature.FilterSensitiveParams] =
                            arrayOf("com.facebook.appevents.integrity.SensitiveParamsManager")
                    rules[Feature.EventDeactivation] = arrayOf("com.facebook.appevents.eventdeactivation.")
                    rules[Feature.OnDeviceEventProcessing] =
                            arrayOf("com.facebook.appevents.ondeviceprocessing.")
                    rules[Feature.IapLogging] = arrayOf("com.facebook.appevents.iap.")
                    rules[Feature.Monitoring] = arrayOf("com.facebook.internal.logging.monitor")
                }
                rules
            }
            // Takes the first entry, in the map's iteration order, that has any prefix found in
            // the frame's class name. If none matches, the result is Feature.Unknown.
            val feature = rule.entries.firstOrNull {
                it.value.any { prefix ->
                    StringUtils.contains(className, prefix, false)
                }
            }?.key ?: Feature.Unknown
            if (feature !== Feature.Unknown) {
                val sdkVersion = "17.0.0"
                val sharedPrefs = AppInfo.applicationContext.getSharedPreferences("com.facebook.internal.FEATURE_MANAGER", Context.MODE_PRIVATE)
                // This is written once for each matching frame, so a feature seen in several
                // frames rewrites the same key.
                sharedPrefs.edit().putString("${feature}FBSDKFeature", sdkVersion).apply()
                // The set keeps each feature name only once.
                features.add(feature.toString())
            }
        }
        // No report is saved when SDK settings are disabled or no frame matched a feature.
        if (SdkSettings.isEnabled && features.isNotEmpty()) {
            val jsonArray = JSONArray(features)
            // Milliseconds are converted to seconds: 12345678 ms becomes 12345, which gives the
            // file name analysis_log_12345.json.
            val timestampa = System.currentTimeMillis().div(1000)
            val report = AnalyticsReport()
            report.type = AnalyticsReport.ReportType.Analysis
            report.timestamp = timestampa
            report.features = jsonArray
            report.fileName = "analysis_log_$timestampa.json"
            report.save()
        }
    }
}
