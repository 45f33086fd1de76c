/*
 * Runs Facebook sign-in as one Rx chain. The SDK login is wrapped in a Single whose emitter is
 * handed to a shared login callback. The access token is exchanged through authRepository, and a
 * sign-up or sign-in is tracked. Then AuthInteractor.loadUser loads the user, and
 * LoginSuccessConsumer finishes authorization on the main thread. The SDK only reaches the
 * callback if activity results are passed through onActivityResult. Cancelling ends quietly, while
 * other errors propagate.
 */
package auth

import android.content.Intent
import androidx.fragment.app.Fragment
import app.log.AppLogger
import app.repository.UserRepository as AuthRepository
import app.home2.SocialAuthResultData
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.dratero.shop.core.analytics.AnalyticsAuthPlatform
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.exceptions.FacebookNoEmailException
import com.dratero.shop.core.exceptions.SignInCanceledException
import com.dratero.shop.core.model.UserGenderType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Optional

class FacebookAuthInteractor(
        val facebookLoginManager: LoginManager,
        val authRepository: AuthRepository,
        val authInteractor: AuthInteractor,
        val analyticsHelper: AnalyticsManager
) {

    /**
     * signIn checks this flag, so the callback is registered with the SDK only once per instance.
     */
    var isCallbackRegistered = false

    val callbackManager: CallbackManager by lazy { CallbackManager.Factory.create() }

    /**
     * There is one shared callback, and each subscribed signIn replaces its emitter. Only the
     * latest sign-in therefore receives SDK results.
     */
    val loginCallback: FacebookLoginCallback by lazy { FacebookLoginCallback() }

    /** The signed-in Facebook account as (access token, email); empty until a sign-in succeeds. */
    val accountData = AccountData()

    /** Replays the latest Facebook account to each new observer. */
    class AccountData {
        // Starting with an empty Optional gives each new observer a value at once.
        private val subject = BehaviorSubject.createDefault(Optional.empty<Pair<String, String>>())

        // hide() stops observers from casting back to the subject and pushing values.
        fun observe(): Observable<Optional<Pair<String, String>>> = subject.hide()

        fun set(token: String, email: String) = subject.onNext(Optional.of(token to email))
    }

    fun registerCallback() {
        facebookLoginManager.registerCallback(callbackManager, loginCallback)
        isCallbackRegistered = true
    }

    /** The sign-in that [register] started. */
    private var pendingSignIn: Disposable? = null

    /** Starts Facebook sign-in from the screens' button; a failure is logged. */
    fun register(fragment: Fragment) {
        // Disposing the previous sign-in first keeps at most one sign-in started by register
        // running at a time.
        pendingSignIn?.dispose()
        pendingSignIn = signIn(fragment).subscribe({}, { AppLogger.e(it, "Facebook sign-in failed") })
    }

    /** Hands a result of the Facebook login activity to the SDK's callback manager. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The returned Completable completes only after the user is loaded and LoginSuccessConsumer
     * has run. If no user is stored, loadUser never emits, so it never completes.
     */
    fun signIn(fragment: Fragment): Completable {
        // This event is tracked when signIn is called, not when the Completable is subscribed.
        analyticsHelper.trackEventWithParams(
                AnalyticsEvent.SignInStarted, mapOf(
                AnalyticsParam.SignInPlatformParam to AnalyticsAuthPlatform.Facebook.code
        ))
        // The weak reference lets a pending sign-in avoid holding the fragment. If the fragment is
        // gone at subscription, no login starts and the Single stays pending.
        val fragmentReference = WeakReference(fragment)
        // starts the Facebook login; the access token arrives through the login callback
        return Single.create<AccessToken> { emitter ->
                    loginCallback.emitter = emitter
                    if (!isCallbackRegistered) {
                        registerCallback()
                    }
                    val currentFragment = fragmentReference.get()
                    if (currentFragment != null) {
                        facebookLoginManager.logInWithReadPermissions(currentFragment, callbackManager, PERMISSIONS)
                    }
                }
                .subscribeOn(Schedulers.io())
                .flatMap { accessToken ->
                    authRepository.getBillingAddress(accessToken.token)
                            .subscribeOn(Schedulers.io())
                            .doOnSuccess { accountData.set(accessToken.token, it.user.email.orEmpty()) }
                }
                .doOnSuccess { loginResult ->
                    if (loginResult.isNewUser) {
                        // isNewUser decides between sign-up and sign-in tracking. By this point
                        // accountData already holds the token, with the email replaced by an empty
                        // string when it is null.
                        analyticsHelper.trackSignUp(loginResult.user.memberId, loginResult.user.email
                                ?: "", loginResult.user.name, UserGenderType.fromCode(loginResult.user.gender), AnalyticsAuthPlatform.Facebook)
                    } else {
                        analyticsHelper.trackSignIn(loginResult.user.memberId, loginResult.user.email
                                ?: "", UserGenderType.fromCode(loginResult.user.gender), AnalyticsAuthPlatform.Facebook)
                    }
                }
                .flatMap { loginResult: SocialAuthResultData ->
                    authInteractor.loadUser()
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSuccess(LoginSuccessConsumer(this, loginResult))
                }
                .ignoreElement()
                .onErrorResumeNext(SignInErrorMapper)
    }

    class FacebookLoginCallback : FacebookCallback<LoginResult> {
        /**
         * The emitter stays null until a signIn is subscribed, and results arriving before then
         * are dropped.
         */
        var emitter: SingleEmitter<AccessToken>? = null

        override fun onError(error: FacebookException) {
            emitter?.onError(error)
        }

        override fun onSuccess(result: LoginResult) {
            // a declined email permission ends the sign-in with an error
            if (result.recentlyDeniedPermissions.contains("email")) {
                emitter?.onError(FacebookNoEmailException())
            } else {
                emitter?.onSuccess(result.accessToken)
            }
        }

        override fun onCancel() {
            // Cancelling is reported as SignInCanceledException, which SignInErrorMapper turns
            // into plain completion.
            emitter?.onError(SignInCanceledException())
        }
    }

    /**
     * Only SignInCanceledException is swallowed; every other error is passed on unchanged.
     */
    object SignInErrorMapper : Function<Throwable, CompletableSource> {
        override fun apply(throwable: Throwable): CompletableSource {
            return when (throwable) {
                is SignInCanceledException -> Completable.complete()
                else -> Completable.error(throwable)
            }
        }
    }

    companion object {
        /**
         * Asking for the email permission is what lets onSuccess check whether it was declined.
         */
        @JvmField
        val PERMISSIONS: List<String> = listOf("public_profile", "email")
    }
}
