/*
 * Turns an incoming Intent into at most one Uri for a Maybe, or, in its other role, finishes the
 * dialog fragment's activity with the dialog's result. For VIEW intents it reads the link query
 * parameter on one host, passes links on a second host through LinkResolver, and emits the intent
 * data for any other host. For MAIN intents it prefers the app-link target_url over the intent
 * data. A null action or any other action completes the Maybe empty.
 */
package app.auth2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.facebook.FacebookException
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation
import app.deeplink3.DeepLinkRouter
import app.deeplink3.FilterFunction
import app.foreground.LinkResolver
import app.mapping.UrlValidator
import com.facebook.internal.FacebookDialogFragment
import com.facebook.internal.WebDialog
import io.reactivex.rxjava3.core.MaybeEmitter
import io.reactivex.rxjava3.core.MaybeOnSubscribe
import java.util.regex.Pattern

/**
 * source holds an Intent or a FacebookDialogFragment, depending on the constructor. subscribe works only with the
 * Intent constructor, and a only with the FacebookDialogFragment one.
 */
class DeepLinkResolver : WebDialog.OnCompleteListener, MaybeOnSubscribe<Uri> {
    val source: Any

    constructor(intent: Intent, deepLinkRouter: DeepLinkRouter) {
        this.source = intent
    }

    constructor(targetFragment: FacebookDialogFragment) {
        this.source = targetFragment
    }

    override fun onComplete(bundle: Bundle?, facebookException: FacebookException?) {
        // The cast throws when this instance was built from an Intent, and nothing happens when
        // the fragment is no longer attached to an activity.
        val activity: Activity? = (this.source as FacebookDialogFragment).activity
        if (activity != null) {
            val intent = Intent()
            // A null bundle still gives RESULT_OK with empty extras, and the exception argument is
            // never examined, so an error also finishes with RESULT_OK.
            intent.putExtras(bundle ?: Bundle())
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }

    override fun subscribe(emitter: MaybeEmitter<Uri>) {
        val intent: Intent = this.source as Intent
        val action = intent.action
        if (action != null) {
            // The hash code picks a candidate action, and the string comparison that follows
            // confirms it, so another action with a colliding hash is not mistaken for MAIN or
            // VIEW.
            val hashCode = action.hashCode()
            var parse: Uri? = null
            // -1173447682 and -1173171990 are the hash codes of the MAIN and VIEW actions
            if (hashCode != -1173447682) {
                if (hashCode == -1173171990 && action == "android.intent.action.VIEW") {
                    val data = intent.data
                    val host = data?.host
                    // On this host only the link query parameter counts. A missing parameter
                    // completes empty and does not fall back to the intent data.
                    if (host == "shop.example") {
                        val data2 = intent.data
                        if (data2 != null) {
                            val authTokenUrl = data2.getQueryParameter("link")
                            if (authTokenUrl != null) {
                                parse = Uri.parse(authTokenUrl)
                            }
                        }
                        if (parse != null) {
                            emitter.onSuccess(parse)
                            return
                        } else {
                            emitter.onComplete()
                            return
                        }
                    } else if (host == "go.shop.example") {
                        val dataUrl = data.toString()
                        // FilterFunction is built around the emitter, and every path below hands
                        // it the result instead of calling the emitter directly.
                        val filterFunction = FilterFunction(emitter)
                        val pattern: Pattern = LinkResolver.pattern
                        if (dataUrl != null) {
                            if (!UrlValidator.isValid(dataUrl)) {
                                return
                            }
                            // URLs that match LinkResolver.pattern are resolved off the calling
                            // thread by a RedirectTask, whose callback receives the result. Other
                            // valid URLs go to FilterFunction at once.
                            if (pattern.matcher(dataUrl).find()) {
                                val task = LinkResolver.RedirectTask()
                                task.callback = filterFunction
                                AsyncTaskInstrumentation.execute(task, *arrayOf(dataUrl))
                                return
                            }
                            filterFunction.onResult(dataUrl)
                            return
                        }
                        filterFunction.onResult(null)
                        return
                    } else if (data != null) {
                        emitter.onSuccess(data)
                        return
                    } else {
                        emitter.onComplete()
                        return
                    }
                }
            } else if (action == "android.intent.action.MAIN") {
                // target_url in the al_applink_data extra takes precedence and intent.data is the
                // fallback. For example, MAIN with no extra but data present emits that data, and
                // with neither present it completes empty.
                val bundleExtra = intent.getBundleExtra("al_applink_data")
                val authTokenUrl = bundleExtra?.getString("target_url")
                if (authTokenUrl != null) {
                    parse = Uri.parse(authTokenUrl)
                }
                if (parse == null) {
                    parse = intent.data
                }
                if (parse != null) {
                    emitter.onSuccess(parse)
                    return
                } else {
                    emitter.onComplete()
                    return
                }
            }
        }
        // Reached for a null action and for any action other than VIEW or MAIN.
        emitter.onComplete()
    }

}
