package app.di

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import timber.log.Timber

/**
 * Receives the result of applying the remote config settings (RemoteConfigProvider); the app goes
 * on with the defaults when it fails, so a failure is only logged.
 */
class RemoteConfigListener : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        if (!task.isSuccessful) {
            Timber.e(task.exception, "Remote config settings were not applied")
        }
    }
}
