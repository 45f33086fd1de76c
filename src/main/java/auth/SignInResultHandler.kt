/*
 * Handles the Google sign-in screen's activity result. It rebuilds a GoogleSignInResult from the
 * returned intent's extras and turns it into an already-completed Task. On success it runs
 * AccountTokenCallable for the account's email, and the string it yields or any failure goes to
 * the emitter in the manager's state. Any result code other than RESULT_OK is reported as
 * SignInCanceledException.
 */
package auth

import android.accounts.Account
import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import app.util.applySchedulersSingle
import app.util.subscribeSingle
import com.dratero.shop.core.exceptions.SignInCanceledException
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnError
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import io.reactivex.rxjava3.plugins.RxJavaPlugins

class SignInResultHandler(
    private val manager: GoogleSignInManager,
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            // An account extra wins and forces RESULT_SUCCESS; without one, the status extra is
            // used, or RESULT_INTERNAL_ERROR. A null intent also gives RESULT_INTERNAL_ERROR.
            val signInResult: GoogleSignInResult = data?.let { intent ->
                val status = intent.getParcelableExtra<Status>(
                    "googleSignInStatus",
                )
                val account = intent.getParcelableExtra<GoogleSignInAccount>(
                    "googleSignInAccount",
                )
                if (account != null) {
                    GoogleSignInResult(account, Status.RESULT_SUCCESS)
                } else {
                    GoogleSignInResult(null, status ?: Status.RESULT_INTERNAL_ERROR)
                }
            } ?: GoogleSignInResult(null, Status.RESULT_INTERNAL_ERROR)

            val status = signInResult.status
            val account = signInResult.signInAccount
            // Tasks.forResult and forException return finished tasks, so exception can be checked
            // right away without listeners. A status with a resolution becomes
            // ResolvableApiException, and any other failure becomes ApiException.
            val completedTask: Task<GoogleSignInAccount> = when {
                status.isSuccess && account != null -> Tasks.forResult(account)
                status.hasResolution() -> Tasks.forException(ResolvableApiException(status))
                else -> Tasks.forException(ApiException(status))
            }

            if (completedTask.exception == null) {
                try {
                    // This branch runs only when the task has no exception, so getResult returns
                    // the account here and does not throw.
                    val signInAccount = completedTask.getResult(ApiException::class.java)
                    val context = manager.context
                    val accountEmail = signInAccount?.email
                    // The email becomes an Android Account of type "com.google".
                    val androidAccount = if (accountEmail != null) {
                        Account(accountEmail, "com.google")
                    } else {
                        null
                    }
                    // A missing email makes requireNotNull throw IllegalArgumentException. The
                    // catch below sends it to the emitter.
                    requireNotNull(androidAccount)
                    // Runs AccountTokenCallable lazily on subscription. The string it yields goes
                    // to TokenSuccessConsumer, and its errors go to SignInErrorConsumer.
                    val tokenSingle = RxJavaPlugins.onAssembly(SingleFromCallable(AccountTokenCallable(context, androidAccount)))
                    RxJavaPlugins.onAssembly(SingleDoOnError(RxJavaPlugins.onAssembly(SingleDoOnSuccess(tokenSingle.applySchedulersSingle(), TokenSuccessConsumer(manager))), SignInErrorConsumer(manager))).subscribeSingle(
                        onSuccess = {},
                    )
                } catch (e: RuntimeException) {
                    // Catches only exceptions thrown synchronously while the account and chain are
                    // built. Errors raised later in the chain reach SignInErrorConsumer.
                    manager.state.emitter?.onError(e)
                    return
                }
            } else {
                val error = requireNotNull(completedTask.exception)
                manager.state.emitter?.onError(error)
            }
        } else {
            // Covers RESULT_CANCELED and every other non-OK code; signIn's error handler turns
            // this exception into completion.
            manager.state.emitter?.onError(SignInCanceledException())
        }
    }
}
