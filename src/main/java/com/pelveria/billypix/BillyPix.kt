package com.pelveria.billypix

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import java.net.URL
import java.util.Date
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * BillyPix SDK - Event tracking library
 */
object BillyPix {
    private val coroutineScope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO
    )

    /** Shared preference object, for data persistence */
    private lateinit var sharedPreferences: SharedPreferences

    /** BillyPix's associated tracking id with an app */
    internal lateinit var trackingId: String

    /** BillyPix's network manager, for sending http requests */
    private lateinit var networkManager: NetworkManager

    /** BillyPix's pageload tracking type, compose or activity/fragment */
    private lateinit var pageloadTracking: PageloadTrackingType

    /** BillyPix's pageload tracker, tracks pageload views */
    private lateinit var pageloadTracker: PageloadTracker

    private lateinit var stage: String
    private var utmsManager:UtmManager? = null
    internal var pixelEndpoint = "https://events.example"

    /** Application Context for the external usage */
    internal var applicationContext: Context? = null

    internal lateinit var appVersion: String
    internal lateinit var libraryVesion: String
    internal lateinit var uid: String
    internal lateinit var sessionId: String
    internal lateinit var bundleIdentifier: String
    internal lateinit var userAgent: String
    internal lateinit var screenResolution: String
    /** URL that the app was opened with */
    internal var appOpenedWithUrl: String = ""

    /** Whether the Live Debugger should be attached */
    internal var isLiveDebug = false
    internal var devToken: String? = null

    private const val BASE_URL = "https://link.example"

    private fun constructUrlFromParams(parameters: Map<String, String>): String {
        if (parameters.isEmpty()) {
            return BASE_URL
        }

        val builder = Uri.parse(BASE_URL).buildUpon()
        for ((key, value) in parameters) {
            builder.appendQueryParameter(key, value)
        }
        return builder.build().toString()
    }

    /**
     * BillyPix SDK initialization function
     *
     * @param context Activity or Application context
     * @param trackingId Unique identifier for the app
     * @param pageloadTracking When using Activity or Fragments as the method to drive their UI, use
     *                         PageloadTrackingType.ACTIVITY_OR_FRAGMENT. If using Compose, call
     *                         [BillyPix.setUpComposeTracking] with the navigation controller.
     * @param billyLogLevel [BillyLogLevel] specifies what log statements will be shown
     * @param config Map of additional configuration options
     * @param stage Deployment stage (PROD, STAGING, DEV).
     */
    fun configure(
        context: Context,
        trackingId: String,
        pageloadTracking: PageloadTrackingType = PageloadTrackingType.COMPOSE,
        billyLogLevel: BillyLogLevel = BillyLogLevel.INFO,
        config: Map<String, Any>? = null,
        stage: String = "PROD"
    ) {
        // Only the first call takes effect; later calls return at once, so tracking id, stage, log
        // level and config cannot be changed after the first configure.
        if (applicationContext !=null){
            return
        }
        this.trackingId = trackingId;
        this.pageloadTracking = pageloadTracking
        this.stage = stage;
        this.pixelEndpoint = getPixelEndpoint(stage)
        this.applicationContext = context.applicationContext;

        sharedPreferences =
            context.applicationContext.getSharedPreferences("BillyPixPrefs", Context.MODE_PRIVATE)
        utmsManager = UtmManager(context);
        networkManager = NetworkManager();

        BillyPixLogger.setLogLevel(billyLogLevel);

        // Runs after applicationContext is assigned, which is what makes the !! hold here.
        this.bundleIdentifier = applicationContext!!.getPackageName();
        this.userAgent = getUserAgent()
        this.screenResolution = getScreenResolution()
        this.appVersion =getAppVersion()
        // Must be set before setupUid and createSessionId, because generateGuid reads
        // libraryVesion and a lateinit read before assignment throws.
        this.libraryVesion = "0.0.4"

        setupUid()
        createSessionId()

        // extract any additional configuration regarding Live Debug or a Development Token
        this.parseConfig(config)

        // Runs after parseConfig and the identity fields, since sendEvent builds a Pixel from this
        // object's uid, sessionId and other fields.
        this.trackFirstOpen()

        // setup tracking such that we catch view changes for activities, fragments and for compose
        if(pageloadTracking != PageloadTrackingType.NO_AUTO_TRACKING) {
            setupPageloadTracking(context, pageloadTracking)
        }

        BillyPixLogger.i("BillyPix (v$appVersion) initialized with tracking ID: $trackingId, stage: $stage, pageloadTracking: $pageloadTracking, log level: $billyLogLevel")
    }

    private fun createSessionId() {
        // Yields "v" plus a guid plus "_" plus epoch millis, so a session id looks like
        // "vv0.0.4-<8 chars>-<base36 time>_<millis>".
        this.sessionId = "v" + generateGuid() + "_" + System.currentTimeMillis()
    }

    private fun generateGuid(): String {
        val randomPart = StringBuilder()
        for (i in 1..8) {
            // nextInt(36) gives 0..35, and toString(36) makes that a single character 0-9 or a-z,
            // so the random part is always exactly 8 characters.
            val randomDigit = Random.nextInt(36).toString(36)
            randomPart.append(randomDigit)
        }
        // Epoch millis in base 36; for example 1700000000000 becomes "lp0r7x8w".
        val timestamp = Date().time.toString(36)
        return "v" + libraryVesion + "-" + randomPart + "-" + timestamp
    }


    private fun getAppVersion(): String {
        return try {
            applicationContext?.packageManager?.getPackageInfo(applicationContext!!.packageName, 0)?.versionName ?: "Unknown"
        } catch (e: Exception) {
            "Unknown"
        }
    }

    private fun getPixelEndpoint(stage: String): String {

        // Exact, case-sensitive match: "staging" or "Dev" falls through to the production
        // endpoint.
        when (stage) {
            "STAGING" -> return "https://staging.events.example"
            "DEV" -> return "https://dev.events.example"
        }

        // "PROD" or any other value will default to production endpoint
        return "https://events.example"
    }

    private fun getScreenResolution(): String {
        val context = applicationContext ?: return "Unknown"
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        // API 30 and above read currentWindowMetrics, whose bounds can include system bar areas.
        // Older versions use Display metrics, which may leave out the navigation bar, so values
        // can differ between versions on the same device.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics = windowManager.currentWindowMetrics
            val bounds = metrics.bounds
            "${bounds.width()}x${bounds.height()}"
        } else {
            val displayMetrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            "${displayMetrics.widthPixels}x${displayMetrics.heightPixels}"
        }
    }

    private fun getUserAgent(): String {
        return System.getProperty("http.agent") ?: "Unknown"
    }

    private fun parseConfig(config: Map<String, Any>?) {
        if(config == null) {
            return
        }

        (config["attachLiveDebugger"] as? Boolean)?.let { this.isLiveDebug = it }
        (config["devToken"] as? String)?.let { this.devToken = it }
    }

    /**
     * Sends an event out to BillyPix for tracking
     */
    private suspend fun sendEventImmediately(url: URL) {
        val result = this.networkManager.sendGetRequest(url);
        if(result.isSuccess){
            val response = result.getOrNull()
            BillyPixLogger.i("Successfully send event")
        }else{
            val error = result.exceptionOrNull()
            BillyPixLogger.e("Error in sending out event, error-> ${error?.message}")
        }
    }

    private fun setupPageloadTracking(context: Context, pageloadTracking: PageloadTrackingType) {
        // The tracker reports pages through sendEvent, so page views go through the same URL
        // building and logging as custom events.
        pageloadTracker = PageloadTracker({ eventName, pageName, className ->
            sendEvent(eventName, mapOf(
                "page_name" to pageName,
                "class_name" to className
            ))
        }, pageloadTracking)

        // Set up app lifecycle tracking if needed
        if (pageloadTracking == PageloadTrackingType.ACTIVITY_OR_FRAGMENT) {
            // Try to get application context from the passed context
            val appContext = when (context) {
                is Activity -> context.application
                is Application -> context
                else -> null
            }

            if (appContext != null) {
                appContext.registerActivityLifecycleCallbacks(pageloadTracker)

                // Manually track initial activity if it's an Activity
                if (context is Activity) {
                    // The activity that called configure is already running when the callbacks are
                    // registered, so it would otherwise be missed.
                    pageloadTracker.trackInitialActivity(context)
                }
            } else {
                BillyPixLogger.w("PageViewTracking not available. Initialize with Activity or Application context for automatic page view tracking.")
            }
        }
    }

    private fun setupUid() {
        // The uid stays the same across launches once stored, and is created only when the key is
        // missing.
        var uid = sharedPreferences.getString("__BillyPix_uid", null)

        if (uid == null) {
            uid = generateGuid()
            sharedPreferences.edit().putString("__BillyPix_uid", uid).apply()
        }

        this.uid = uid
    }

    private fun trackFirstOpen() {
        val hasAppBeenOpenBefore = sharedPreferences.getBoolean("__BillyPix_first_open", false)

        // The flag is written only after sendEvent returns, so it is set even if the network send
        // later fails, and the event is not retried.
        if (!hasAppBeenOpenBefore) {
            this.sendEvent("app_first_open")
            sharedPreferences.edit().putBoolean("__BillyPix_first_open", true).apply()
        } else {
            BillyPixLogger.i("Not sending app install event, app has already been installed");
        }
    }

    fun handleURLOpen(params: Map<String, String>, type: String = ""){
        // With empty params this stores BASE_URL alone, so appOpenedWithUrl is never empty after
        // this call.
        appOpenedWithUrl = constructUrlFromParams(params)
        utmsManager?.updateParametersFromMap(params)

        BillyPixLogger.d("$type parameters map updated to: ${appOpenedWithUrl}")

        sendEvent("app_open_link", mapOf(
            "type" to type
        ))
    }

    /**
     * Tracks a "custom user event" in BillyPix
     *
     * @param eventName custom event name to track (e.g. "feature_upsell")
     * @param parameters optional event parameters
     */
    fun sendEvent(eventName: String, parameters: Map<String, Any> = emptyMap()) {
        val currentTimeMillis = System.currentTimeMillis()
        val pixel = Pixel(this, eventName, currentTimeMillis, parameters)

        val url = pixel.getSourceUrl();
        // Skips sending when the pixel cannot build a URL; nothing is queued for a later try.
        if(url == null){
            BillyPixLogger.e("Failed to create valid URL, as its null")
            return;
        }

        BillyPixLogger.logParameters(BillyLogLevel.DEBUG, "Sending event: $eventName", parameters)

        // Runs on the IO dispatcher under a SupervisorJob, so one failed send does not cancel
        // other sends. The caller does not wait for the result.
        coroutineScope.launch {
            sendEventImmediately(url)
        }
    }

    /**
     * Sets up Jetpack Compose screen tracking
     * This allows automatic tracking of navigation in Compose apps
     */
    fun setUpComposeTracking(navHostController: Any) {
        // Guards against use before configure, or after configure with NO_AUTO_TRACKING, where the
        // tracker is never set up.
        if (!::pageloadTracker.isInitialized) {
            BillyPixLogger.w("PageloadTracker is not initialized. Make sure BillyPix.configure() is called first.")
            return
        }

        if (pageloadTracking != PageloadTrackingType.COMPOSE) {
            BillyPixLogger.w("pageloadTracking is set to: $pageloadTracking. Make sure to BillyPix.configure() with PageloadTrackingType.COMPOSE ")
            return
        }

        pageloadTracker.setUpComposeTracking(navHostController)
    }

    fun getURLParameters(): Map<String, String> {
        val params = utmsManager?.getParameters()
        if(params != null){
            return params
        }else{
            return emptyMap();
        }
    }

    /**
     * Handles a deep link received by the app
     *
     * @param openUrl The URL that opened the app
     * @param type label for the kind of link, used in logs and the sent event
     */
    fun handleURLOpen(openUrl: String, type: String = "") {
        // If Uri.parse or the UTM update throws, appOpenedWithUrl has already been set but no
        // app_open_link event is sent.
        try {
            appOpenedWithUrl = openUrl
            val uri = Uri.parse(openUrl)
            utmsManager?.updateParameters(uri)

            BillyPixLogger.d("$type parameters updated from URL: ${appOpenedWithUrl}")

            sendEvent("app_open_link", mapOf(
                "type" to type
            ))

        } catch (e: Exception) {
            BillyPixLogger.e("Error parsing $type URL: $openUrl", e)
        }
    }
}
