package app.deeplink3

import android.net.Uri
import io.reactivex.rxjava3.core.MaybeEmitter

/**
 * Receives the resolved target of a tracking link: a non-null URL is emitted as a Uri, no URL
 * completes the Maybe empty.
 */
class FilterFunction(private val emitter: MaybeEmitter<Uri>) {

    fun onResult(url: String?) {
        if (url != null) {
            emitter.onSuccess(Uri.parse(url))
        } else {
            emitter.onComplete()
        }
    }
}
