/*
 * Turns one deep-link routing call into a Single. It emits true when the router's callback reports
 * no error and false when it reports one. It emits false at once when no parser matches.
 */
package deeplink2

import android.net.Uri
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

class DeepLinkOnSubscribe(
    private val router: DeepLinkRouter,
    private val uri: Uri,
    private val fromExternal: Boolean
) : SingleOnSubscribe<Boolean> {

    override fun subscribe(emitter: SingleEmitter<Boolean>) {
        val deepLinkParserCallback: (Boolean) -> Unit = { error ->
            if (!emitter.isDisposed) {
                emitter.onSuccess(!error)
            }
        }
        if (!router.route(uri, fromExternal, null, deepLinkParserCallback)) {
            emitter.onSuccess(false)
        }
    }
}
