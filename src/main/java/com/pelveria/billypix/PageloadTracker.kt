/*
 * Reports page events to the onPageEvent callback as (event name, first name, second name).
 * Activity lifecycle callbacks report each created activity in every mode and each resumed one in
 * ACTIVITY_OR_FRAGMENT mode. They also register fragment-resume tracking on each created
 * FragmentActivity. Compose tracking instead hooks a NavHostController through reflection and a
 * dynamic proxy. All pageload paths share lastTrackedPage, so a page equal to the one just
 * reported is skipped; pageclose events are not deduplicated.
 */
package com.pelveria.billypix

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import java.lang.reflect.Proxy

/**
 * Tracks pageloads from Activity and Fragment lifecycle events, and from Compose navigation destination changes.
 */
internal class PageloadTracker(
    private val onPageEvent: (String, String, String) -> Unit,
    private val trackingType: PageloadTrackingType
) : Application.ActivityLifecycleCallbacks {

    private var lastTrackedPage: PageIdentifier? = null

    /**
     * Reads (route, label) from a navigation destination by reflection. The label is looked up by
     * destination id in the controller's graph; if that lookup fails, the destination's class name
     * supplies a fallback.
     */
    private fun getPageInfo(destination: Any, navController: Any, arguments: Any?): Pair<String, String> {
        return try {
            // A missing getRoute method throws into the outer catch, while a null or non-string
            // route becomes "unknown".
            val route = destination.javaClass.getMethod("getRoute").invoke(destination) as? String ?: "unknown"
            val label = try {
                val destinationId = destination.javaClass.getMethod("getId").invoke(destination) as? Int ?: -1
                val graph = navController.javaClass.getMethod("getGraph").invoke(navController)
                val node = graph.javaClass.getMethod("findNode", Int::class.java).invoke(graph, destinationId)
                node?.javaClass?.getMethod("getLabel")?.invoke(node) as? String
            } catch (e: Exception) {
                null
            }
            val simpleName = destination.javaClass.simpleName
            // Example: "SettingsDestination" gives "Settings"; a class named just "Destination" is
            // excluded because it would leave an empty label.
            val fallbackLabel = if (simpleName.endsWith("Destination") && simpleName != "Destination") {
                simpleName.removeSuffix("Destination")
            } else {
                "unknown"
            }
            Pair(route, label ?: fallbackLabel)
        } catch (e: Exception) {
            BillyPixLogger.w("Unable to retrieve detailed page info: ${e.message}")
            BillyPixLogger.w("Destination: ${destination.javaClass.name}, NavController: ${navController.javaClass.name}")
            // The timestamp gives each failed lookup its own route, so consecutive failures in
            // different milliseconds are not merged by the duplicate check.
            Pair("unknown_" + System.currentTimeMillis(), "unknown")
        }
    }

    /**
     * Referencing the class literal throws NoClassDefFoundError when the androidx fragment library
     * is absent at runtime.
     */
    private fun isAndroidX(): Boolean {
        return try {
            FragmentActivity::class.java
            true
        } catch (e: NoClassDefFoundError) {
            false
        }
    }

    /**
     * Only FragmentActivity instances get callbacks, and the FragmentManager is reached and
     * registered through reflection.
     */
    private fun setupFragmentTracking(activity: Activity) {
        try {
            if (FragmentActivity::class.java.isInstance(activity)) {
                val fragmentManager = FragmentActivity::class.java.getMethod("getSupportFragmentManager").invoke(activity)
                val registerCallbacksMethod = FragmentManager::class.java.getMethod(
                    "registerFragmentLifecycleCallbacks",
                    FragmentManager.FragmentLifecycleCallbacks::class.java,
                    Boolean::class.java
                )

                // An anonymous subclass implements the callbacks; only onFragmentResumed is
                // handled. The true flag also covers nested child fragments.
                registerCallbacksMethod.invoke(fragmentManager, object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                        // The resumed fragment is passed alongside its FragmentManager.
                        trackPageViewFragment(f)
                    }
                }, true)
            }
        } catch (e: Exception) {
            // Any reflection failure is logged with its throwable, and fragment tracking is
            // skipped for that activity only.
            BillyPixLogger.e("Error setting up fragment tracking", e)
        }
    }

    /**
     * The route is used as pageName and the label as className. Example: route "home" with label
     * "Home" is reported once even if the listener fires twice in a row.
     */
    private fun trackComposePage(route: String?, label: String?) {
        val safeRoute = route ?: "unknown"
        val safeLabel = label ?: "unknown"
        try {
            PageIdentifier(safeRoute, safeLabel).also { currentPage ->
                if (currentPage != lastTrackedPage) {
                    onPageEvent("pageload", safeRoute, safeLabel)
                    lastTrackedPage = currentPage
                }
            }
        } catch (e: Exception) {
            BillyPixLogger.e("Error tracking Compose page view", e)
        }
    }

    /**
     * Sends the simple and fully qualified class names without a duplicate check. lastTrackedPage
     * is left unchanged, so if the page reported just before this close loads again next, it is
     * still suppressed.
     */
    private fun trackPageDestroyedActivity(activity: Activity) {
        try {
            val className = activity.javaClass.simpleName
            val fullName = activity.javaClass.name
            onPageEvent("pageclose", className, fullName)
        } catch (e: Exception) {
            BillyPixLogger.e("Error tracking Activity page close", e)
        }
    }

    /**
     * The identity is the class, not the instance. Example: onActivityCreated followed by
     * onActivityResumed for the same activity produces a single pageload.
     */
    private fun trackPageViewActivity(activity: Activity) {
        try {
            val className = activity.javaClass.simpleName
            val fullName = activity.javaClass.name
            PageIdentifier(className, fullName).also { currentPage ->
                if (currentPage != lastTrackedPage) {
                    onPageEvent("pageload", className, fullName)
                    lastTrackedPage = currentPage
                }
            }
        } catch (e: Exception) {
            BillyPixLogger.e("Error tracking Activity page view", e)
        }
    }

    /**
     * Fragments are identified by class just as activities are, so an activity and then a fragment
     * inside it both report because their names differ.
     */
    private fun trackPageViewFragment(fragment: Any) {
        try {
            val className = fragment.javaClass.simpleName
            val fullName = fragment.javaClass.name
            PageIdentifier(className, fullName).also { currentPage ->
                if (currentPage != lastTrackedPage) {
                    onPageEvent("pageload", className, fullName)
                    lastTrackedPage = currentPage
                }
            }
        } catch (e: Exception) {
            BillyPixLogger.e("Error tracking Fragment page view", e)
        }
    }

    /**
     * Runs in every tracking mode, COMPOSE and NO_AUTO_TRACKING included.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        trackPageViewActivity(activity)
        if (isAndroidX()) {
            setupFragmentTracking(activity)
        } else {
            BillyPixLogger.w("androidx.fragment.app.FragmentActivity not detected. Fragment tracking is not available.")
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        trackPageDestroyedActivity(activity)
    }

    override fun onActivityPaused(activity: Activity) {}
    /**
     * Returning to an activity after a fragment or another activity was reported sends a new
     * pageload, because lastTrackedPage has changed in between.
     */
    override fun onActivityResumed(activity: Activity) {
        if (trackingType == PageloadTrackingType.ACTIVITY_OR_FRAGMENT) {
            trackPageViewActivity(activity)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}

    /**
     * Used internally for tracking Compose applications.
     */
    internal fun setUpComposeTracking(navHostController: Any) {
        // Navigation is hooked only in COMPOSE mode; in any other mode the call only logs a
        // warning.
        if (trackingType != PageloadTrackingType.COMPOSE) {
            BillyPixLogger.w("Compose tracking setup called, but tracking type is not set to COMPOSE.")
            return
        }

        try {
            val navControllerClass = Class.forName("androidx.navigation.NavHostController")
            // The class must match exactly, so a subclass of NavHostController is rejected and
            // only logged.
            if (navHostController.javaClass == navControllerClass) {
                val addOnDestinationChangedListenerMethod = navControllerClass.getMethod(
                    "addOnDestinationChangedListener",
                    Class.forName("androidx.navigation.NavController\$OnDestinationChangedListener")
                )
                // A dynamic proxy implements the listener interface, which is resolved only by
                // name at runtime.
                val listener = Proxy.newProxyInstance(
                    Class.forName("androidx.navigation.NavController\$OnDestinationChangedListener").classLoader,
                    arrayOf(Class.forName("androidx.navigation.NavController\$OnDestinationChangedListener"))
                ) { _, method, args ->
                    if (method.name == "onDestinationChanged") {
                        // The arguments follow onDestinationChanged(controller, destination,
                        // arguments).
                        val navController = args[0]
                        val destination = args[1]
                        val arguments = args[2]
                        getPageInfo(destination, navController, arguments).let { (route, label) ->
                            trackComposePage(route, label)
                        }
                    }
                    // onDestinationChanged returns nothing, so null serves as the proxy's result.
                    null
                }
                addOnDestinationChangedListenerMethod.invoke(navHostController, listener)
                BillyPixLogger.d("Compose navigation tracking set up successfully")
            } else {
                BillyPixLogger.w("Provided navHostController is not of type NavHostController. It is of type: '${navHostController.javaClass}'")
            }
        } catch (e: ClassNotFoundException) {
            // Reached when any Class.forName lookup fails; this is treated as the navigation
            // library being absent and logged as a warning rather than an error.
            BillyPixLogger.w("Compose navigation library not found. Make sure to include the 'androidx.navigation:navigation-compose' dependency for this feature.")
        } catch (e: Exception) {
            BillyPixLogger.e("Error setting up Compose navigation tracking", e)
        }
    }

    /**
     * Reports a given activity directly, outside any lifecycle callback. It does nothing outside
     * ACTIVITY_OR_FRAGMENT, and the lastTrackedPage check still applies.
     */
    internal fun trackInitialActivity(activity: Activity) {
        if (trackingType == PageloadTrackingType.ACTIVITY_OR_FRAGMENT) {
            trackPageViewActivity(activity)
        }
    }
}
