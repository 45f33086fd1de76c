/*
 * Runs Google sign-in as an Rx chain whose first value comes from a Single built on
 * GoogleSignInIntentSource. SignInResultHandler, TokenSuccessConsumer and SignInErrorConsumer
 * report back through the emitter held in state. registerLauncher has to run while the fragment is
 * being created, so the activity result reaches SignInResultHandler. register then subscribes
 * signIn and keeps one Disposable, which onDestroy releases. SignInErrorHandler turns a cancelled
 * sign-in into plain completion.
 */
package auth

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.di.providers.BindingFragment2
import app.navigation.GoogleSignInIntentSource
import app.log.AppLogger
import app.repository.UserRepository
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.dratero.shop.core.analytics.AnalyticsAuthPlatform
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.core.exceptions.SignInCanceledException
import com.dratero.shop.core.model.UserGenderType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.single.SingleCreate
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Runs Google sign-in as one Completable. The emitted string is passed to getShippingAddress, analytics are
 * recorded, then the loaded user is marked authorized.
 */
class GoogleSignInManager @Inject constructor(
    val context: Context,
    private val authRepository: UserRepository,
    val authInteractor: AuthInteractor,
    val googleSignInClient: GoogleSignInClient,
    private val analyticsHelper: AnalyticsManager,
) {
    /**
     * Set only by registerLauncher; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var signInLauncher: ActivityResultLauncher<Intent>
    /**
     * One SignInState per manager, shared with the result handler and both consumers; while its
     * emitter is null, their `?.` calls do nothing.
     */
    val state: SignInState by lazy { SignInState() }

    fun signIn(): Completable {
        // Tracked when signIn() is called, at assembly, so the start event is logged even if the
        // returned Completable is never subscribed.
        analyticsHelper.trackEventWithParams(
            AnalyticsEvent.SignInStarted,
            mapOf(AnalyticsParam.SignInPlatformParam to AnalyticsAuthPlatform.Google.code),
        )

        // The string this Single emits is passed to getShippingAddress; both steps are subscribed
        // on the io scheduler.
        return RxJavaPlugins.onAssembly(SingleCreate(GoogleSignInIntentSource(this))).subscribeOn(Schedulers.io())
            .flatMap {
                authRepository.getShippingAddress(it).subscribeOn(Schedulers.io())
            }
            .doOnSuccess {
                val user = it.user
                // isNewUser picks sign-up or sign-in tracking; a null email is sent as "", and
                // only sign-up also sends the name.
                if (it.isNewUser) {
                    analyticsHelper.trackSignUp(
                        user.id,
                        user.email ?: "",
                        user.name,
                        UserGenderType.fromCode(user.gender),
                        AnalyticsAuthPlatform.Google,
                    )
                } else {
                    analyticsHelper.trackSignIn(
                        user.id,
                        user.email ?: "",
                        UserGenderType.fromCode(user.gender),
                        AnalyticsAuthPlatform.Google,
                    )
                }
            }
            .flatMap {
                // observeOn moves delivery of the loaded user to the main thread, so
                // UserSaveConsumer runs there; ignoreElement then drops the value and keeps only
                // completion or error.
                authInteractor.loadUser()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess(UserSaveConsumer(this, it))
            }
            .ignoreElement()
            .onErrorResumeNext(SignInErrorHandler)
    }

    fun registerLauncher(fragment: Fragment) {
        val target: Fragment? = WeakReference(fragment).get()
        if (target != null) {
            // AndroidX only allows this registration before the fragment is started; each call
            // replaces any earlier launcher.
            signInLauncher = target.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                SignInResultHandler(this),
            )
        }
    }

    /** The sign-in that [register] started; [onDestroy] drops it with its screen. */
    private var pendingSignIn: Disposable? = null

    /** The screens' name for [registerLauncher]: called from the fragment's onCreate. */
    fun requestView(fragment: Fragment) = registerLauncher(fragment)

    /** Starts Google sign-in from a button; a failure is logged. */
    fun register() {
        // Disposes any running chain first, so repeated taps leave only the newest sign-in
        // subscribed.
        pendingSignIn?.dispose()
        pendingSignIn = signIn().subscribe({}, { AppLogger.e(it, "Google sign-in failed") })
    }

    /**
     * Nulling after dispose lets a later register start without touching the old chain.
     */
    fun onDestroy() {
        pendingSignIn?.dispose()
        pendingSignIn = null
    }

    /**
     * SignInResultHandler sends SignInCanceledException when the result code is not RESULT_OK;
     * mapping it to complete() means a user who backs out sees no error. Any other throwable is
     * re-emitted unchanged.
     */
    object SignInErrorHandler : Function<Throwable, Completable> {
        override fun apply(t: Throwable): Completable =
            if (t is SignInCanceledException) {
                Completable.complete()
            } else {
                Completable.error(t)
            }
    }

    /**
     * emitter is a var, so whichever component holds the manager can replace or read it.
     */
    data class SignInState(
        var emitter: SingleEmitter<String>? = null,
    )
}
